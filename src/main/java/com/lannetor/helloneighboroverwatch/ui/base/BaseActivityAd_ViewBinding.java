/*
 * ButterKnife binding that fills BaseActivityAd.frameAd from the frame_ad view and clears it on
 * unbind; findRequiredViewAsType throws if the view is missing or has another type.
 */
package com.lannetor.helloneighboroverwatch.ui.base;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannetor.helloneighbor.overwatch.R;

public class BaseActivityAd_ViewBinding implements Unbinder {
    private BaseActivityAd target;

    public BaseActivityAd_ViewBinding(BaseActivityAd target, View source) {
        this.target = target;

        target.frameAd = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'frameAd'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BaseActivityAd target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameAd = null;
    }
}
