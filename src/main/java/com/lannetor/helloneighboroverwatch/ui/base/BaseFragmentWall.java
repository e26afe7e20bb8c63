/*
 * Shared wallpaper-grid fragment. It sets up a grid RecyclerView, pull-to-refresh, a toolbar menu
 * and a ViewFlipper that switches between loading, list and error states. Subclasses supply the
 * click handler and loadWallpapers, which the Loader interface declares, and feed results back
 * through onWallpapersLoaded. The adapter's layout mode drives the column count and is read from
 * and saved to Preferences.
 */
package com.lannetor.helloneighboroverwatch.ui.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.helloneighboroverwatch.data.FavoriteStore;
import com.lannetor.helloneighboroverwatch.util.LayoutUtils;
import com.lannetor.helloneighboroverwatch.util.Navigator;
import com.lannetor.helloneighboroverwatch.util.Preferences;
import com.lannetor.helloneighboroverwatch.ui.adapter.WallpaperAdapter;
import com.lannetor.helloneighboroverwatch.ui.activity.MainActivity;
import com.lannetor.support.widget.RecyclerView;

import java.util.List;

public abstract class BaseFragmentWall extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener, RecyclerView.Loader {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wall;
    }

    /**
     * Returns null by default; subclasses override it to react to item clicks.
     */
    protected View.OnClickListener getClickListener() {
        return null;
    }

    @BindView(R.id.pager)
    protected ViewFlipper pager;

    @BindView(R.id.recycler)
    protected RecyclerView recycler;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    protected WallpaperAdapter adapter;
    protected GridLayoutManager layoutManager;

    /**
     * Needs adapter to be set first, because the count comes from the adapter's layout mode.
     */
    protected int getColumnCount() {
        return LayoutUtils.getColumnCount(getResources(), adapter.getLayoutMode());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is created before the layout manager because getColumnCount reads its layout
        // mode.
        adapter = new WallpaperAdapter(getClickListener());
        adapter.setLayoutMode(Preferences.getInstance(getActivity()).getLayoutMode());

        recycler.setAdapter(adapter);
        recycler.setLayoutManager(layoutManager = new GridLayoutManager(getActivity(), getColumnCount()));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                // Items with a negative view type take the whole row
                return adapter.getItemViewType(pos) <= -1 ? layoutManager.getSpanCount() : 1;
            }
        });

        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        toolbar.setNavigationIcon(R.drawable.ic_menu);
        // Assumes the host activity is MainActivity; the cast fails under any other activity.
        toolbar.setNavigationOnClickListener(v -> {
            ((MainActivity) getActivity()).openDrawer();
        });
    }

    @Override
    public void onRefresh() {
        // Child 0 is shown while loading, child 1 holds the grid and child 2 the empty or error
        // state.
        pager.setDisplayedChild(0);
        // Any pull-to-refresh spinner is stopped at once, since the flipper's loading child stands
        // in for it.
        if (swipe != null) {
            swipe.setRefreshing(false);
        }

        loadWallpapers();
    }

    public void showWallpapers(List<String> data) {
        adapter.setItems(data);
        adapter.notifyDataSetChanged();

        // The grid child is shown only after the adapter has been given its new items.
        pager.setDisplayedChild(1);
    }

    public void showError(Exception e) {
        pager.setDisplayedChild(2);
    }

    /**
     * Null or empty data goes to the error child, and nothing is done once the view is gone.
     */
    public void onWallpapersLoaded(List<String> data) {
        if (isViewReady()) {
            if (data != null && !data.isEmpty()) {
                showWallpapers(data);
            } else {
                showError(null);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                onRefresh();
                break;

            case R.id.clear:
                // Clears the "Favorite" store, then refreshes so the grid reloads from it.
                FavoriteStore.getInstance().clear("Favorite");
                onRefresh();
                break;

            case R.id.about:
            case R.id.update:
                Navigator.openAppPage(getActivity());
                break;

            case R.id.portrait:
            case R.id.landscape:
            case R.id.square:
            case R.id.stretch:
                // Choosing the mode that is already checked does nothing, so no relayout or
                // preference write happens.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    adapter.setLayoutMode(LayoutUtils.modeFromMenuId(item.getItemId()));
                    // The flag is unused by this class's override, which only recomputes columns
                    // and rebinds.
                    onOrientationChanged(false);
                    Preferences.getInstance(getActivity()).setLayoutMode(adapter.getLayoutMode());
                }
                break;
        }

        // Returns false for every item, including the ones handled above.
        return false;
    }

    public void reload() {
        onRefresh();
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        // The span count is recomputed from the current layout mode.
        layoutManager.setSpanCount(getColumnCount());

        // Detaching and reattaching the adapter forces every row to rebind with the new span
        // count.
        recycler.setAdapter(null);
        recycler.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Scrolling is stopped and the adapter emptied before super.onDestroyView clears the bound
        // views.
        recycler.stopScroll();
        adapter.clear();

        super.onDestroyView();
    }
}
