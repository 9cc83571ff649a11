/*
 * Click handler that, once a country is chosen, opens the suburb picker on the city view with the
 * fragment's pendingItems, the suburb names that the postal code watcher keeps.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

class SuburbSelectListener implements View.OnClickListener {

    final CheckoutDeliveryFragment fragment;

    SuburbSelectListener(CheckoutDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedCountry != null) {
            fragment.showStringPicker("Select Suburb", fragment.cityWithSelectedItemsView, fragment.pendingItems);
        }
    }
}
