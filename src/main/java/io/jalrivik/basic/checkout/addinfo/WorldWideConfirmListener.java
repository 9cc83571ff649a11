/*
 * Checks the world-wide address dialog, stores the address in the fragment and starts the
 * quotation request. Inputs are read when the click happens. Once the checks pass, the fragment's
 * deliveryAddress, saved fields and addressSaved are set and the shown address is updated, all
 * before the request starts. The request runs on the io scheduler. Its answer is handled on the
 * main thread by the fragment's DeliveryQuotationObserver, which receives the dialog, the confirm
 * button and the loading view.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.rest.domain.Country;
import io.jalrivik.basic.rest.domain.DeliveryLocation;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Confirms the world-wide address in the selected country (the city typed or, where suburbs are
 * picked, the suburb), then asks the server for shipping quotations; picking one closes the dialog.
 */
class WorldWideConfirmListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final EditText line1Input;
    final EditText line2Input;
    final TextView countryView;
    final Country defaultCountry;
    final AlertDialog dialog;
    final Button confirmButton;
    final LinearLayout loadingView;

    WorldWideConfirmListener(CheckoutDeliveryFragment fragment, EditText line1Input, EditText line2Input, TextView countryView, Country defaultCountry,
                             AlertDialog dialog, Button confirmButton, LinearLayout loadingView) {
        this.fragment = fragment;
        this.line1Input = line1Input;
        this.line2Input = line2Input;
        this.countryView = countryView;
        this.defaultCountry = defaultCountry;
        this.dialog = dialog;
        this.confirmButton = confirmButton;
        this.loadingView = loadingView;
    }

    @Override
    public void onClick(View v) {
        String line1 = line1Input.getText().toString();
        String line2 = line2Input.getText().toString();
        // Picked from the selected country at click time: editCityInput where the city is typed,
        // the suburb view otherwise. Switching country therefore switches which view supplies the
        // city.
        TextView cityView = fragment.selectedCountry.isCityEditableCountry() ? fragment.editCityInput : fragment.cityWithSelectedItemsView;
        String city = cityView.getText().toString();
        String state = fragment.selectedStateView.getText().toString();
        String zip = fragment.zipCodeInput.getText().toString();
        if (line1.equals("") || !fragment.isAddressComplete(state, city, zip)) {
            Toast.makeText(fragment.activity, fragment.activity.getString(R.string.chekout_delivery_location_not_completed), Toast.LENGTH_LONG).show();
            return;
        }
        DeliveryLocation address = new DeliveryLocation();
        address.setLine1(line1);
        address.setLine2(line2);
        address.setCity(city);
        address.setState(state);
        address.setZip(zip);
        // The country code comes from the selected country, not from defaultCountry or the country
        // view's text.
        address.setCountry(fragment.selectedCountry.getCode());
        fragment.deliveryAddress = address;
        fragment.savedLine1 = line1;
        fragment.savedLine2 = line2;
        fragment.savedCity = city;
        fragment.savedState = state;
        fragment.savedZip = zip;
        fragment.addressSaved = true;
        // the quotation accepted for an earlier address does not carry over to this one
        fragment.setAcceptedQuotation(null);
        // The shown address adds the country view's text after a comma; the stored address carries
        // the country only as a code.
        fragment.deliveryLocationView.setText(fragment.buildAddressString(line1, line2, city, state, zip) + ", " + countryView.getText());
        // subscribeOn moves the request off the main thread, and observeOn brings the result back
        // so the observer can touch views.
        fragment.checkoutRepository.fetchDeliveryQuotation(fragment.buildCheckoutItems(), address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragment.new DeliveryQuotationObserver(dialog, confirmButton, loadingView));
    }
}
