/*
 * Hands the address dialog's input and picker views to the fragment's loadCachedAddress when the
 * last-address view is tapped, so the stored address can be written into them.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/** Fills the address dialog from the last address kept (loadCachedAddress). */
class LastAddressClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final EditText line1Input;
    final EditText line2Input;
    final EditText cityInput;
    final TextView cityView;
    final EditText stateInput;
    final TextView stateView;
    final TextView zipView;
    final EditText zipInput;

    /**
     * Stores the views as given, both the typed inputs and the picker views for city, state and
     * zip.
     */
    LastAddressClickListener(CheckoutDeliveryFragment fragment, EditText line1Input, EditText line2Input, EditText cityInput, TextView cityView,
                             EditText stateInput, TextView stateView, TextView zipView, EditText zipInput) {
        this.fragment = fragment;
        this.line1Input = line1Input;
        this.line2Input = line2Input;
        this.cityInput = cityInput;
        this.cityView = cityView;
        this.stateInput = stateInput;
        this.stateView = stateView;
        this.zipView = zipView;
        this.zipInput = zipInput;
    }

    @Override
    public void onClick(View v) {
        // The argument order, zipView before zipInput, must match loadCachedAddress's parameters.
        fragment.loadCachedAddress(line1Input, line2Input, cityInput, cityView, stateInput, stateView, zipView, zipInput);
    }
}
