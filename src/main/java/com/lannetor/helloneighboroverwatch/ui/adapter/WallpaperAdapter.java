/*
 * Shows one ImageView per url in a grid and loads each image with Picasso. Each cell's size comes
 * from the parent width, the column count of the current layout mode and that mode's aspect ratio.
 * Items and mode are set from outside, and the caller must notify the adapter itself, because the
 * setters and clear do not. On each tap the view's current adapter position is put into its tag.
 * The view then goes to the given listener or, when none was given, its url is added to the
 * "Favorite" book.
 */
package com.lannetor.helloneighboroverwatch.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannetor.helloneighbor.overwatch.R;
import com.lannetor.helloneighboroverwatch.data.FavoriteStore;
import com.lannetor.helloneighboroverwatch.util.LayoutUtils;
import com.lannetor.support.widget.RecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * One image a url, shaped by the layout mode. A tapped item's tag is its position; with no
 * listener, the tap adds its url to the favorites.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final View.OnClickListener listener;
    private int layoutMode;
    /**
     * setItems keeps the caller's list itself, and getItems and clear act on that same list.
     */
    private List<String> items = new ArrayList<>();

    public WallpaperAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void clear() {
        items.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: a 1080 px parent with 2 landscape columns gives width 540 and height 540 * 9 /
        // 16 = 303 after integer division. Portrait uses 16 / 9. Square and stretch keep the width
        // as the height.
        int width = parent.getWidth() / LayoutUtils.getColumnCount(parent.getResources(), layoutMode);
        int height = layoutMode == LayoutUtils.PORTRAIT ? width * 16 / 9
                : layoutMode == LayoutUtils.LANDSCAPE ? width * 9 / 16 : width;

        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Only stretch scales the image to fill the cell exactly. The other modes crop its centre.
        view.setScaleType(layoutMode == LayoutUtils.STRETCH ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(this);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Picasso.with(holder.itemView.getContext()).load(items.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The position is read at the tap, since a removal moves the items after it.
        v.setTag(((RecyclerView) v.getParent()).getChildAdapterPosition(v));
        if (listener != null) {
            listener.onClick(v);
        } else {
            // The tag was set just above, so the url is the one at the tapped view's current
            // position.
            FavoriteStore.getInstance().add("Favorite", items.get((int) v.getTag()), R.string.notif_added_to_favorite);
        }
    }
}
