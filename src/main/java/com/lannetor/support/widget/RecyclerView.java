package com.lannetor.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's recycler, inflated from layouts. Loader is what a screen implements to fill it.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface Loader {
        void loadWallpapers();
    }
}
