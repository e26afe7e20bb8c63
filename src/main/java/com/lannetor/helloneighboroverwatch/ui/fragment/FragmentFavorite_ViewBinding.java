/*
 * ButterKnife binding that adds FragmentFavorite's title and subtitle text views on top of the
 * base wall bindings.
 */
package com.lannetor.helloneighboroverwatch.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.helloneighboroverwatch.ui.base.BaseFragmentWall_ViewBinding;

public class FragmentFavorite_ViewBinding extends BaseFragmentWall_ViewBinding {
    private FragmentFavorite target;

    public FragmentFavorite_ViewBinding(FragmentFavorite target, View source) {
        // The base constructor binds the shared wall views first; this class then binds the two
        // text views.
        super(target, source);
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentFavorite target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subtitle = null;

        // This class's fields are cleared first, then the base class clears its own and keeps its
        // own already-cleared check.
        super.unbind();
    }
}
