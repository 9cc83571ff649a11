/*
 * Click handler that asks the delivery fragment to fill the address form from its cached country
 * address. It passes the two address lines and the country view it was built with, plus the
 * fragment's own city, state and postal code views.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class CheckoutActionListener implements View.OnClickListener {

    final CheckoutDeliveryFragment fragment;
    final EditText line1Input;
    final EditText line2Input;
    final TextView countryView;

    CheckoutActionListener(CheckoutDeliveryFragment fragment,EditText line1Input,EditText line2Input,TextView countryView){
        this.fragment = fragment;
        this.line1Input = line1Input;
        this.line2Input = line2Input;
        this.countryView = countryView;
    }

    @Override
    public void onClick(View view) {
        fragment.loadCachedCountryAddress(line1Input,line2Input, fragment.cityWithSelectedItemsView, fragment.editCityInput, fragment.selectedStateView, countryView,fragment.zipCodeInput);
    }

}
