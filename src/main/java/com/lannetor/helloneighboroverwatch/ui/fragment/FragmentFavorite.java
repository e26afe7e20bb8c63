/*
 * Wall fragment that lists wallpapers stored under the "Favorite" key in FavoriteStore. Tapping an
 * item removes it from the store and from the grid, then tells MainActivity. When the list becomes
 * empty, the error child shows the no-favorites messages, and menu item 0 is hidden.
 */
package com.lannetor.helloneighboroverwatch.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.helloneighboroverwatch.data.FavoriteStore;
import com.lannetor.helloneighboroverwatch.util.Preferences;
import com.lannetor.helloneighboroverwatch.ui.activity.MainActivity;
import com.lannetor.helloneighboroverwatch.ui.base.BaseFragmentWall;

import java.util.List;

public class FragmentFavorite extends BaseFragmentWall {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The action view inside the pager is hidden on this screen, and the title and subtitle
        // show the no-favorites text.
        pager.findViewById(R.id.action).setVisibility(View.GONE);
        title.setText(R.string.notif_no_favorite);
        subtitle.setText(R.string.notif_no_favorite_body);

        toolbar.setTitle(R.string.action_favorite);
        toolbar.inflateMenu(R.menu.menu_favorite);
        toolbar.setOnMenuItemClickListener(this);

        // Loads once when the view is created; later reloads go through onRefresh.
        loadWallpapers();
    }

    @Override
    protected View.OnClickListener getClickListener() {
        return v -> {
            // The adapter must tag each clicked view with its Integer position; without it the
            // unboxing cast fails.
            int index = (int) v.getTag();
            // The store is updated first, while the item is still in the adapter list at this
            // index.
            FavoriteStore.getInstance().remove("Favorite",
                    adapter.getItems().get(index), R.string.notif_removed_from_favorite);

            adapter.getItems().remove(index);
            // Only the removed row is animated out; the rows after it keep their old tags until
            // they rebind.
            adapter.notifyItemRemoved(index);

            // Removing the last favorite switches to the empty state straight away.
            if (adapter.getItems().isEmpty()) {
                showError(null);
            }

            ((MainActivity) getActivity()).onFavoriteRemoved();
        };
    }

    @Override
    public void loadWallpapers() {
        // Reads from the store after 200 ms through the RecyclerView's handler, so the flipper's
        // loading child is shown briefly.
        recycler.postDelayed(() -> onWallpapersLoaded(FavoriteStore.getInstance().getAll("Favorite")), 200);
    }

    @Override
    public void showWallpapers(List<String> data) {
        super.showWallpapers(data);
        // Menu item 0 is shown only while favorites are listed.
        toolbar.getMenu().getItem(0).setVisible(true);
    }

    @Override
    public void showError(Exception e) {
        super.showError(e);
        toolbar.getMenu().getItem(0).setVisible(false);
    }

    @Override
    public void reload() {
        // Picks up a layout mode that may have been changed elsewhere, and applies it before
        // refreshing.
        adapter.setLayoutMode(Preferences.getInstance(getActivity()).getLayoutMode());
        onOrientationChanged(false);

        super.reload();
    }

    /**
     * These two fields are bound by FragmentFavorite_ViewBinding.
     */
    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;
}
