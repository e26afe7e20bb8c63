/*
 * ButterKnife binding that fills BaseFragmentWall's toolbar, pager, recycler and swipe fields from
 * the inflated view and clears them on unbind. Subclass bindings extend it and call into it from
 * their own constructor and unbind.
 */
package com.lannetor.helloneighboroverwatch.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.support.widget.RecyclerView;

public class BaseFragmentWall_ViewBinding implements Unbinder {
    private BaseFragmentWall target;

    public BaseFragmentWall_ViewBinding(BaseFragmentWall target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all four.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewFlipper.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BaseFragmentWall target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pager = null;
        target.recycler = null;
        target.swipe = null;
    }
}
