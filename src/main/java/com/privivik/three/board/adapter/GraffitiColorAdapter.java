/*
 * Colour swatch list with one checked position. convert paints each swatch and shows the check
 * mark only on checkPosition. updateCheckPosition moves the mark and redraws just the old row and
 * the new one.
 */
package com.privivik.three.board.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.three.board.R;

import java.util.List;

/** Colour swatches; the checked one (first, white, at the start) shows its mark. */
public class GraffitiColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Index into the data, not an adapter position: the header count is added or subtracted
     * wherever it meets adapter positions.
     */
    private int checkPosition = 0;

    public GraffitiColorAdapter(List<Integer> colors) {
        super(R.layout.item_graffiti_color, colors);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer item) {
        holder.setBackgroundColor(R.id.v_color, item);
        holder.getView(R.id.v_check).setVisibility(
                holder.getAdapterPosition() - getHeaderLayoutCount() == checkPosition ? View.VISIBLE : View.INVISIBLE);
    }

    /** Moves the check to position; false when it is already there. */
    public boolean updateCheckPosition(int position) {
        if (position == checkPosition) {
            return false;
        }
        int old = checkPosition;
        checkPosition = position;
        // Both rows are rebound, so the old mark hides and the new one shows.
        notifyItemChanged(old + getHeaderLayoutCount());
        notifyItemChanged(position + getHeaderLayoutCount());
        return true;
    }
}
