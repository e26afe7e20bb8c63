/*
 * Maps the four layout modes to menu item ids and back. Each mode's column count is read from the
 * column_count resource array, using the mode number as the index.
 */
package com.lannetor.helloneighboroverwatch.util;

import android.content.res.Resources;

import com.lannetor.helloneighbor.overwatch.R;

/**
 * Layout modes of the grid, in the order of the column_count arrays.
 */
public final class LayoutUtils {
    public static final int PORTRAIT = 0, LANDSCAPE = 1, SQUARE = 2, STRETCH = 3;

    private static final int[] MENU_IDS = {R.id.portrait, R.id.landscape, R.id.square, R.id.stretch};

    public static int modeFromMenuId(int menuId) {
        for (int mode = 0; mode < MENU_IDS.length; mode++) {
            if (MENU_IDS[mode] == menuId) return mode;
        }
        // An unknown menu id falls back to portrait. menuIdFromMode has no fallback: a mode
        // outside 0 to 3 throws.
        return PORTRAIT;
    }

    public static int menuIdFromMode(int mode) {
        return MENU_IDS[mode];
    }

    public static int getColumnCount(Resources resources, int mode) {
        return resources.getIntArray(R.array.column_count)[mode];
    }
}
