/*
 * Binds image URIs into RecyclerView rows using a caller-supplied item layout and tracks selected
 * positions in a SparseBooleanArray. When the global Constant.isMultiMode flag is on, each bound
 * row is dimmed and shows its select mark if its position is selected, and a touch refreshes that
 * look. Otherwise rows are drawn at full opacity with no mark and no touch listener.
 * toggleSelection and clearSelections change the set and ask for rebinding, while getSelectedItems
 * and getSelectedItemCount report it.
 */
package com.ValviBex.Govinda.Adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ValviBex.Govinda.CallBackInterface.DeletePhotoInterface;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumAdapter extends RecyclerView.Adapter<MyAlbumAdapter.ViewHolder> {

    ArrayList<Uri> imageUris;
    Context context;
    Utill utill;
    int itemLayoutId;
    /**
     * Keys are adapter positions; a key is present only while it is selected, because
     * toggleSelection deletes the key instead of storing false.
     */
    private SparseBooleanArray selectedItems;
    public DeletePhotoInterface deletePhotoInterface = null;

    public MyAlbumAdapter(ArrayList<Uri> imageUris, Context context, int itemLayoutId) {
        this.imageUris = imageUris;
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        utill = new Utill(context);
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public int getItemCount() {
        return imageUris.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Uri imageUri = imageUris.get(position);
        holder.imageView.setImageURI(imageUri);
        if (Constant.isMultiMode) {
            if (CheckIsValuePresent(position)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // An alpha of 150 out of 255 dims a selected image; setImageAlpha needs API 16
                    // (Jelly Bean), so older devices only get the select mark.
                    holder.imageView.setImageAlpha(150);
                }
                holder.iv_select.setVisibility(View.VISIBLE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.imageView.setImageAlpha(255);
                }
                holder.iv_select.setVisibility(View.INVISIBLE);
            }
            // On touch, the row's look is refreshed from the current selection; returning false
            // leaves the touch unconsumed for other handlers.
            holder.imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (CheckIsValuePresent(position)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.imageView.setImageAlpha(150);
                        }
                        holder.iv_select.setVisibility(View.VISIBLE);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.imageView.setImageAlpha(255);
                        }
                        holder.iv_select.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
            });
        }
        else
        {
            // The listener is cleared because a recycled holder may still carry the one set while
            // multi mode was on.
            holder.imageView.setOnTouchListener(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.imageView.setImageAlpha(255);
            }
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
        // The activated state follows this position's selection, defaulting to false.
        holder.itemView.setActivated(selectedItems.get(position, false));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutId, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Holds the photo view and the select-mark overlay, both looked up by id in the inflated item
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_single_raw);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }

    /**
     * Linear scan over the stored keys; since only selected keys are stored, this equals
     * selectedItems.get(value, false). Example: with keys {2, 5}, 5 gives true and 3 gives false.
     */
    public boolean CheckIsValuePresent(int value) {
        boolean result = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            int targetValue = selectedItems.keyAt(i);
            if (targetValue == value)
                result = true;
        }
        return result;
    }

    public void toggleSelection(int position)

    {
        // Flips a single position, removing it if selected and adding it if not, then rebinds only
        // that row.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Positions come out in ascending order, because SparseBooleanArray keeps its keys sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

}
