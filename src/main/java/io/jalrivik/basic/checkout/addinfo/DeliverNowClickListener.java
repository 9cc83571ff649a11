/*
 * Sets the delivery time straight away from the fragment's selected area and then closes the
 * now-or-later dialog.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;

import io.jalrivik.basic.rest.request.DeliverySupportedArea;

/** Deliver now: the time becomes now plus the selected area's longest delivery time (WORLD_WIDE: the first area's). */
class DeliverNowClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final AlertDialog dialog;

    DeliverNowClickListener(CheckoutDeliveryFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The area is read at tap time, so it is whatever the fragment holds as selected then;
        // null falls back to getMaxDeliveryTime and an empty label.
        DeliverySupportedArea area = fragment.selectedDeliveryArea;
        int maxDeliveryTime = area == null ? fragment.getMaxDeliveryTime() : (int) area.getMaxDeliveryTimeInMinutes();
        fragment.deliveryTimePicker.setDeliveryTime(maxDeliveryTime, null, area == null ? "" : fragment.getAreaLabel(area),
                fragment.orderReadyTimeView, fragment.orderTimeView);
        // Dismissing after the time is set lets a dismiss listener of the dialog see the updated
        // time views.
        dialog.dismiss();
    }
}
