/*
 * Hosts two wall fragments in one container, wallpapers and favorites, and switches between them
 * from drawer entries by showing one and hiding the other. onCreate first initialises
 * FavoriteStore. It then either reuses the fragments the FragmentManager restored by tag or adds
 * both fresh with favorites hidden. A drawer tap reloads the screen it shows and closes the
 * drawer. onFavoriteRemoved reloads the wallpaper screen.
 */
package com.lannetor.helloneighboroverwatch.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.helloneighboroverwatch.data.FavoriteStore;
import com.lannetor.helloneighboroverwatch.ui.base.BaseActivityAd;
import com.lannetor.helloneighboroverwatch.ui.base.BaseFragmentWall;
import com.lannetor.helloneighboroverwatch.ui.fragment.FragmentFavorite;
import com.lannetor.helloneighboroverwatch.ui.fragment.FragmentWallpaper;

/**
 * Holds the wallpaper and favorites screens, one shown at a time, picked from the drawer.
 */
public class MainActivity extends BaseActivityAd {
    @BindView(R.id.drawer)
    DrawerLayout drawer;

    private BaseFragmentWall wallpapers;
    private BaseFragmentWall favorites;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, so each new activity replaces the store instance with one bound
        // to the application context.
        FavoriteStore.init(getApplicationContext());

        FragmentManager manager = getSupportFragmentManager();
        wallpapers = (BaseFragmentWall) manager.findFragmentByTag("wallpapers");
        favorites = (BaseFragmentWall) manager.findFragmentByTag("favorites");
        // Tags survive a recreation, so the restored fragments are reused instead of being added a
        // second time on top. Only wallpapers is checked, since the two are always added together.
        if (wallpapers == null) {
            manager.beginTransaction()
                    .add(R.id.content, wallpapers = new FragmentWallpaper(), "wallpapers")
                    .add(R.id.content, favorites = new FragmentFavorite(), "favorites")
                    .hide(favorites)
                    .commit();
        }
    }

    @OnClick({R.id.wallpapers, R.id.favorites})
    void onDrawerItemClick(View view) {
        // Any clicked id other than favorites shows the wallpaper screen.
        BaseFragmentWall shown = view.getId() == R.id.favorites ? favorites : wallpapers;
        getSupportFragmentManager().beginTransaction()
                .show(shown)
                .hide(shown == favorites ? wallpapers : favorites)
                .commit();
        shown.reload();
        drawer.closeDrawers();
    }

    public void openDrawer() {
        drawer.openDrawer(GravityCompat.START);
    }

    public void onFavoriteRemoved() {
        wallpapers.reload();
    }
}
