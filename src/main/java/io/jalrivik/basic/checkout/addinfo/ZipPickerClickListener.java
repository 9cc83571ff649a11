/*
 * Opens the fragment's locality picker over the zip codes that deliveryLocationHelper lists for
 * fragment.selectedStateName. The state is read at click time, so the state last picked or
 * confirmed decides the list.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Lists the chosen state's zip codes. */
class ZipPickerClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final TextView zipView;
    final TextView cityView;
    final LinearLayout errorView;
    final TextView errorText;

    ZipPickerClickListener(CheckoutDeliveryFragment fragment, TextView zipView, TextView cityView, LinearLayout errorView, TextView errorText) {
        this.fragment = fragment;
        this.zipView = zipView;
        this.cityView = cityView;
        this.errorView = errorView;
        this.errorText = errorText;
    }

    @Override
    public void onClick(View v) {
        // The two nulls sit where StatePickerClickListener passes the state view and the dependent
        // view.
        fragment.showLocalityPicker(v, "Select Zip Code", zipView, fragment.deliveryLocationHelper.getLocalityFromState(fragment.selectedStateName),
                fragment.selectedStateName, null, null, errorView, errorText);
    }
}
