/*
 * Stores the holder's position at tap time as the adapter's selection, then redraws every row so
 * the previous choice loses its mark.
 */
package io.jalrivik.basic.cartdialogs;

import android.view.View;

/** Makes the tapped seat count the chosen one. */
class SeatOptionClickListener implements View.OnClickListener {
    final SeatOptionAdapter adapter;
    final SeatOptionAdapter.SeatViewHolder holder;

    SeatOptionClickListener(SeatOptionAdapter adapter, SeatOptionAdapter.SeatViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
    }
}
