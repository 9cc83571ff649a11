/*
 * Shows tip presets as single-choice rows. The caller gives the initially selected position, and
 * TipPercentClickListener moves the selection, redraws and reports the pick to the
 * TipPercentSelectListener. Each percentage is formatted through the tip_percent string resource.
 */
package io.jalrivik.basic.cartdialogs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.callbacks.TipPercentSelectListener;

import java.util.List;

/** The tip presets as percentages; the selected one is marked, and a pick is reported to the listener. */
public class TipAmountAdapter extends RecyclerView.Adapter<TipAmountAdapter.TipViewHolder> {

    final List<Double> percentages;
    final Context context;
    final TipPercentSelectListener listener;
    int selectedPosition;

    public TipAmountAdapter(List<Double> percentages, Context context, int selectedPosition, TipPercentSelectListener listener) {
        this.percentages = percentages;
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TipViewHolder(LayoutInflater.from(context).inflate(R.layout.tip_percent_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TipViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(context.getString(R.string.tip_percent, percentages.get(position)));
        // Every bind sets or clears the selected state, so recycled rows never keep an old mark; a
        // selectedPosition outside the list marks no row.
        view.setSelected(position == selectedPosition);
        // The listener keeps the holder rather than the position, so a tap reports the row's
        // position at tap time.
        view.setOnClickListener(new TipPercentClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return percentages.size();
    }

    static class TipViewHolder extends RecyclerView.ViewHolder {

        TipViewHolder(View itemView) {
            super(itemView);
        }
    }
}
