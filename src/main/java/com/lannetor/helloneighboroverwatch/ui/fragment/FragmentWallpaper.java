/*
 * Wall fragment that fetches the wallpaper list over the network with Retrofit through ApiClient
 * and feeds it into the shared grid. The request URL is decoded in onViewCreated, and
 * loadWallpapers starts a fresh call after a short delay, cancelling any earlier one. The fragment
 * is itself the Retrofit callback, so both success and failure end in onWallpapersLoaded or
 * showError.
 */
package com.lannetor.helloneighboroverwatch.ui.fragment;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import butterknife.OnClick;

import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.helloneighboroverwatch.api.ApiClient;
import com.lannetor.helloneighboroverwatch.model.WallpaperResponse;
import com.lannetor.helloneighboroverwatch.util.LayoutUtils;
import com.lannetor.helloneighboroverwatch.ui.base.BaseFragmentWall;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentWallpaper extends BaseFragmentWall implements Callback<WallpaperResponse> {

    private String url;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Decoded once per view creation.
        url = new String(Base64.decode(
                "aHR0cHM6Ly9kcml2ZS5nb29nbGUuY29tL3VjP2V4cG9ydD1kb3dubG9hZCZpZD0xSlZDWV9XeHpXVDBieC1IZlVfZHpTQzc0dkxqYmxRLWM=", Base64.DEFAULT));

        toolbar.setTitle(R.string.app_name);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(this);
        // Checks the menu entry that matches the layout mode read from Preferences in the base
        // onViewCreated.
        toolbar.getMenu().findItem(LayoutUtils.menuIdFromMode(adapter.getLayoutMode())).setChecked(true);

        loadWallpapers();
    }

    @Override
    @OnClick(R.id.action)
    public void onRefresh() {
        super.onRefresh();
    }

    private Call<WallpaperResponse> currentCall;

    @Override
    public void loadWallpapers() {
        // Cancelling the earlier call stops a stale response from overwriting a newer one.
        if (currentCall != null) currentCall.cancel();
        recycler.postDelayed(() -> {
            currentCall = ApiClient.getInstance().getWallpapers(url);
            currentCall.enqueue(this);
        }, 200);
    }

    @Override
    public void onResponse(Call<WallpaperResponse> call, Response<WallpaperResponse> response) {
        try {
            // A null body throws a NullPointerException here, which is caught and shown as the
            // error state.
            onWallpapersLoaded(response.body().getWallpapers());
        } catch (NullPointerException e) {
            showError(null);
        }
    }

    @Override
    public void onFailure(Call<WallpaperResponse> call, Throwable t) {
        // Failures after the view is gone are ignored.
        if (isViewReady()) {
            showError(null);
        }
    }

    @Override
    public void reload() {
        // Unlike the base reload, this makes no new request and only rebinds the current rows
        // after 100 ms.
        recycler.postDelayed(() -> adapter.notifyItemRangeChanged(0, adapter.getItemCount()), 100);
    }
}
