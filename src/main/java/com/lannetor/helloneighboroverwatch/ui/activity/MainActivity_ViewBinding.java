/*
 * Binds MainActivity's drawer field and the clicks of its two drawer entries after the base class
 * bindings are made. One debouncing listener serves both entry views and forwards the clicked view
 * to onDrawerItemClick, which tells them apart by id. unbind clears the listeners and references
 * before handing over to the base unbind, and may run only once.
 */
package com.lannetor.helloneighboroverwatch.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.helloneighboroverwatch.ui.base.BaseActivityAd_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivityAd_ViewBinding {
    private MainActivity target;

    private View wallpapersView;
    private View favoritesView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws, naming the field, if the layout has no view with this id of type DrawerLayout.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);

        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDrawerItemClick(view);
            }
        };
        // Both entries are required views, so a layout missing either fails here rather than at
        // the first tap.
        wallpapersView = Utils.findRequiredView(source, R.id.wallpapers, "method 'onDrawerItemClick'");
        wallpapersView.setOnClickListener(listener);
        favoritesView = Utils.findRequiredView(source, R.id.favorites, "method 'onDrawerItemClick'");
        favoritesView.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawer = null;
        wallpapersView.setOnClickListener(null);
        wallpapersView = null;
        favoritesView.setOnClickListener(null);
        favoritesView = null;

        super.unbind();
    }
}
