/*
 * Opens the locality picker titled "Select City" with the cities of the state last picked in the
 * address dialog.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Lists the chosen state's cities. */
class CityPickerClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final TextView cityView;
    final TextView zipView;
    final LinearLayout errorView;
    final TextView errorText;

    CityPickerClickListener(CheckoutDeliveryFragment fragment, TextView cityView, TextView zipView, LinearLayout errorView, TextView errorText) {
        this.fragment = fragment;
        this.cityView = cityView;
        this.zipView = zipView;
        this.errorView = errorView;
        this.errorText = errorText;
    }

    @Override
    public void onClick(View v) {
        // selectedStateName is read at tap time, so the list follows the state last set by
        // LocalityItemClickListener, with its cities taken from getLocalityFromState.
        fragment.showLocalityPicker(v, "Select City", cityView, fragment.deliveryLocationHelper.getLocalityFromState(fragment.selectedStateName),
                fragment.selectedStateName, null, null, errorView, errorText);
    }
}
