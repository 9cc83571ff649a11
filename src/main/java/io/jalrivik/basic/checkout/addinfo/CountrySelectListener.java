/*
 * Click handler that opens the fragment's country picker, titled "Select Country", for the held
 * text view and country list, and also hands over the fragment's selected-state view.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.TextView;

import java.util.List;

class CountrySelectListener implements View.OnClickListener {

    final CheckoutDeliveryFragment fragment;
    final TextView view;
    final List countries;

    CountrySelectListener(CheckoutDeliveryFragment fragment, TextView view, List countries){
        this.fragment = fragment;
        this.view = view;
        this.countries = countries;
    }

    @Override
    public void onClick(View v) {
        fragment.showCountryPicker(v, "Select Country", view, countries, fragment.selectedStateView);
    }
}
