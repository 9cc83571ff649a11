/*
 * Click handler that, once a country is chosen, opens the state picker for the fragment's state
 * view. It uses the state list cached in statesByCountry for the country code when present, and
 * otherwise loads one through AppUtils.getStates.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

import io.jalrivik.basic.common.AppUtils;

import java.util.List;

class StateSelectListener implements View.OnClickListener {

    final CheckoutDeliveryFragment fragment;

    StateSelectListener(CheckoutDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedCountry != null) {
            List pendingItems = fragment.statesByCountry.get(fragment.selectedCountry.getCode()) == null ?
                    AppUtils.getStates(fragment.getContext(), fragment.selectedCountry.getCode())
                    : fragment.statesByCountry.get(fragment.selectedCountry.getCode());
            fragment.showStatePicker("Select State", fragment.selectedStateView, pendingItems);
        }
    }
}
