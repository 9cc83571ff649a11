/*
 * Reads the tapped row's position at click time, makes it the selection and redraws before
 * reporting, so the listener sees the new state.
 */
package io.jalrivik.basic.cartdialogs;

import android.view.View;

/** Marks the tapped tip preset and reports it to the adapter's listener. */
class TipPercentClickListener implements View.OnClickListener {
    final TipAmountAdapter adapter;
    final TipAmountAdapter.TipViewHolder holder;

    TipPercentClickListener(TipAmountAdapter adapter, TipAmountAdapter.TipViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.listener.onTipPercentSelected(adapter.percentages.get(position), position);
    }
}
