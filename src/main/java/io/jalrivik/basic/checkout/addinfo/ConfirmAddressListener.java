/*
 * Forwards a tap on the address dialog's confirm button to the fragment's confirmAddress, together
 * with every input, picker view, status view and the dialog itself, so all checking and saving
 * happens in the fragment.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.jalrivik.basic.rest.domain.AddressTemplate;

/** Confirms the address dialog (confirmAddress), writing the address into the fragment's address view. */
class ConfirmAddressListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final EditText line1Input;
    final EditText line2Input;
    final EditText cityInput;
    final TextView cityView;
    final EditText stateInput;
    final TextView stateView;
    final EditText zipInput;
    /**
     * The address template and delivery range are captured when the dialog is built, so a confirm
     * uses the settings the dialog was shown with.
     */
    final AddressTemplate addressTemplate;
    final String deliverySupportRange;
    final AlertDialog dialog;
    final TextView zipView;
    final LinearLayout errorView;
    final TextView errorText;
    final LinearLayout loadingView;
    final Button confirmButton;

    /**
     * Stores every argument as given, without checks.
     */
    ConfirmAddressListener(CheckoutDeliveryFragment fragment, EditText line1Input, EditText line2Input, EditText cityInput, TextView cityView,
                           EditText stateInput, TextView stateView, EditText zipInput, AddressTemplate addressTemplate,
                           String deliverySupportRange, AlertDialog dialog, TextView zipView, LinearLayout errorView,
                           TextView errorText, LinearLayout loadingView, Button confirmButton) {
        this.fragment = fragment;
        this.line1Input = line1Input;
        this.line2Input = line2Input;
        this.cityInput = cityInput;
        this.cityView = cityView;
        this.stateInput = stateInput;
        this.stateView = stateView;
        this.zipInput = zipInput;
        this.addressTemplate = addressTemplate;
        this.deliverySupportRange = deliverySupportRange;
        this.dialog = dialog;
        this.zipView = zipView;
        this.errorView = errorView;
        this.errorText = errorText;
        this.loadingView = loadingView;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onClick(View v) {
        // deliveryLocationView is read from the fragment at tap time rather than captured with the
        // other views.
        fragment.confirmAddress(line1Input, line2Input, cityInput, cityView, stateInput, stateView, zipInput, addressTemplate,
                deliverySupportRange, fragment.deliveryLocationView, dialog, zipView, errorView, errorText, loadingView, confirmButton);
    }
}
