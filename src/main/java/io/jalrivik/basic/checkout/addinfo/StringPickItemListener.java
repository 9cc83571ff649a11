/*
 * Maps a tapped row to items by position, so items must match the adapter's order. The picked
 * string is shown in selectedView first. The fragment's fillStateFromPostalCode then receives the
 * same string, and the dialog closes last.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

/** A suburb of the typed postal code picked: shown, and its state taken. */
class StringPickItemListener implements AdapterView.OnItemClickListener {
    final CheckoutDeliveryFragment fragment;
    final List<String> items;
    final TextView selectedView;
    final AlertDialog dialog;

    StringPickItemListener(CheckoutDeliveryFragment fragment, List<String> items, TextView selectedView, AlertDialog dialog) {
        this.fragment = fragment;
        this.items = items;
        this.selectedView = selectedView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedView.setText(items.get(position));
        fragment.fillStateFromPostalCode(items.get(position));
        dialog.dismiss();
    }
}
