/*
 * Maps a tapped row of the state list to its State. The states list must follow the adapter's row
 * order, since the position indexes it directly. The State object goes to fragment.selectedState
 * and its name to stateView, and then the dialog closes.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import io.jalrivik.basic.rest.domain.State;

import java.util.List;

/** A state picked in the world-wide dialog becomes the selected state. */
class StatePickItemListener implements AdapterView.OnItemClickListener {
    final CheckoutDeliveryFragment fragment;
    final List<State> states;
    final TextView stateView;
    final AlertDialog dialog;

    StatePickItemListener(CheckoutDeliveryFragment fragment, List<State> states, TextView stateView, AlertDialog dialog) {
        this.fragment = fragment;
        this.states = states;
        this.stateView = stateView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedState = states.get(position);
        stateView.setText(fragment.selectedState.getState());
        dialog.dismiss();
    }
}
