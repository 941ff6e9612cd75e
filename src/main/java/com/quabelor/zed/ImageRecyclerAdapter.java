/*
 * Binds a list of SkinItem objects to rows inflated from skin_item, each showing a preview image
 * and a button whose activated state mirrors the item's selected flag. updateItems replaces the
 * whole list. Every bind stores the item on its holder, so a row tap passes the currently shown
 * item to the listener given at construction.
 */
package com.quabelor.zed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabelor.zed.models.SkinItem;

import java.util.ArrayList;
import java.util.List;

public class ImageRecyclerAdapter extends RecyclerView.Adapter<ImageRecyclerAdapter.ViewHolder> {

    /**
     * The row at this position is drawn in the selected state. It starts at the first row.
     */
    private int selectedPos = 0;
    private final List<SkinItem> items = new ArrayList<>();
    private final OnItemClickedListener listener;

    interface OnItemClickedListener {
        void onItemClicked(final SkinItem item);
    }

    public ImageRecyclerAdapter(OnItemClickedListener listener) {
        this.listener = listener;
    }

    /**
     * The new elements are copied into the adapter's own list, so later changes to the caller's
     * list do not reach it until the next call.
     */
    public void updateItems(final List<SkinItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_item, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // holder.item is set only in onBindViewHolder. A click before the first bind would
                // pass null.
                listener.onItemClicked(holder.item);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SkinItem item = items.get(position);

        // Because holders are recycled, the selected state is set on every bind, not only when
        // true.
        holder.itemView.setSelected(selectedPos == position);
        holder.item = item;
        holder.ivView.setImageResource(item.getPicPreview());

        if (item.isSelected()) {
            holder.butSelected.setActivated(true);
        } else {
            holder.butSelected.setActivated(false);
        }

        // This replaces the listener set at creation with one of the same effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(holder.item);
            }
        });


    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Clears every item's flag, then rebinds all rows so each button loses its activated state.
     */
    private void unselectAllItems() {
        for (int i = 0; i < getItemCount(); i++) {
            items.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivView;
        TextView tvName;
        TextView tvTitle;
        TextView butSelected;
        SkinItem item;


        /**
         * Only the image and the button are looked up from the row layout.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ivView = itemView.findViewById(R.id.iv_image);
            butSelected = itemView.findViewById(R.id.bg_button);

        }
    }
}
