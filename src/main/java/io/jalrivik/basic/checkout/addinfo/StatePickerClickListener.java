/*
 * Opens the fragment's locality picker over the delivery helper's state list. The business's
 * delivery support range decides which dependent view goes along with stateView.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.jalrivik.basic.rest.domain.DeliverySupportedAreaType;

/** Lists the delivery areas' states; a pick resets the zip code (ZIPCODE_SPECIFIC) or else the city to the state's first. */
class StatePickerClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final TextView stateView;
    final TextView cityView;
    final TextView zipView;
    final LinearLayout errorView;
    final TextView errorText;

    StatePickerClickListener(CheckoutDeliveryFragment fragment, TextView stateView, TextView cityView, TextView zipView, LinearLayout errorView, TextView errorText) {
        this.fragment = fragment;
        this.stateView = stateView;
        this.cityView = cityView;
        this.zipView = zipView;
        this.errorView = errorView;
        this.errorText = errorText;
    }

    @Override
    public void onClick(View v) {
        // Compares the enum's name as a string. ZIPCODE_SPECIFIC sends zipView as the dependent
        // view; every other range, RADIUS_BASED included, sends cityView.
        boolean byZip = fragment.businessInfo.getDeliverySettings().getDeliverySupportRange().equals(DeliverySupportedAreaType.ZIPCODE_SPECIFIC.name());
        fragment.showLocalityPicker(v, "Select State", stateView, fragment.deliveryLocationHelper.getStateList(), null, stateView,
                byZip ? zipView : cityView, errorView, errorText);
    }
}
