/*
 * Shows seat counts as single-choice rows. selectedPosition starts at 0, SeatOptionClickListener
 * changes it and redraws, and getSelectedSeats reads the chosen option. The rows reuse the tip
 * percentage item layout.
 */
package io.jalrivik.basic.cartdialogs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

import java.util.List;

/** The seat counts of a dine-in area; the first is chosen until another is tapped. */
public class SeatOptionAdapter extends RecyclerView.Adapter<SeatOptionAdapter.SeatViewHolder> {

    final List<String> options;
    final Context context;
    int selectedPosition;

    public SeatOptionAdapter(List<String> options, Context context) {
        this.options = options;
        this.context = context;
    }

    public String getSelectedSeats() {
        // Throws for an empty options list, since position 0 does not exist.
        return options.get(selectedPosition);
    }

    @Override
    public SeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeatViewHolder(LayoutInflater.from(context).inflate(R.layout.tip_percent_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SeatViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(options.get(position));
        // Every bind sets or clears the selected state, so a recycled row never keeps an old mark.
        view.setSelected(position == selectedPosition);
        // The listener keeps the holder rather than the position, so it reads the row's position
        // at the moment of the tap.
        view.setOnClickListener(new SeatOptionClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class SeatViewHolder extends RecyclerView.ViewHolder {

        SeatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
