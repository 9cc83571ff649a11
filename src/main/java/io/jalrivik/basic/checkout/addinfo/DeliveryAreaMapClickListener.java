/*
 * Opens the fragment's delivery charge dialog, titled "Delivery Areas", for the area list captured
 * when the listener was made.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

import io.jalrivik.basic.rest.request.DeliverySupportedArea;

import java.util.List;

/** Lists the delivery areas with their charges. */
class DeliveryAreaMapClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final List<DeliverySupportedArea> areas;

    DeliveryAreaMapClickListener(CheckoutDeliveryFragment fragment, List<DeliverySupportedArea> areas) {
        this.fragment = fragment;
        this.areas = areas;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is passed along with the title and list.
        fragment.showDeliveryChargeDialog(v, "Delivery Areas", areas);
    }
}
