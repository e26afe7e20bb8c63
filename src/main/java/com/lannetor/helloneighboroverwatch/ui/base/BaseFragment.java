/*
 * Base fragment that inflates a subclass layout without attaching it, binds views with
 * ButterKnife, and maps configuration changes to an orientation callback. The Unbinder kept from
 * onCreateView is released in onDestroyView.
 */
package com.lannetor.helloneighboroverwatch.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is stored so onDestroyView can clear exactly these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected boolean isViewReady() {
        // Callbacks that run late, such as after a network reply, use this to skip UI work once
        // the fragment is detached or its view is gone.
        return getActivity() != null && getView() != null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape and portrait reach subclasses; other orientation values are dropped.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public void onOrientationChanged(boolean isLandscape) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment no longer holds the destroyed view hierarchy.
        unbinder.unbind();
    }
}
