/*
 * Reads and writes the chosen layout mode in the "settings" SharedPreferences file, defaulting to
 * portrait. getInstance builds a new wrapper on each call, and the stored value outlives the
 * activity.
 */
package com.lannetor.helloneighboroverwatch.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private final SharedPreferences prefs;

    private Preferences(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static Preferences getInstance(Context context) {
        return new Preferences(context);
    }

    public int getLayoutMode() {
        return prefs.getInt("layout_mode", LayoutUtils.PORTRAIT);
    }

    public void setLayoutMode(int mode) {
        prefs.edit().putInt("layout_mode", mode).apply();
    }
}
