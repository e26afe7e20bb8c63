/*
 * ButterKnife binding that adds a click handler on the action view, which calls
 * FragmentWallpaper.onRefresh, on top of the base wall bindings.
 */
package com.lannetor.helloneighboroverwatch.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.helloneighboroverwatch.ui.base.BaseFragmentWall_ViewBinding;

public class FragmentWallpaper_ViewBinding extends BaseFragmentWall_ViewBinding {
    private FragmentWallpaper target;

    private View actionView;

    public FragmentWallpaper_ViewBinding(final FragmentWallpaper target, View source) {
        super(target, source);
        this.target = target;

        // The action view is kept in a field so unbind can detach its listener.
        actionView = Utils.findRequiredView(source, R.id.action, "method 'onRefresh'");
        // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
        // refreshes.
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws before the base bindings are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        actionView.setOnClickListener(null);
        actionView = null;

        // The base unbind then clears the shared wall views.
        super.unbind();
    }
}
