/*
 * Handles the deliver-later choice by closing the now-or-later dialog and opening the delivery
 * time picker with the lead and label of the area captured at construction.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;

import io.jalrivik.basic.rest.request.DeliverySupportedArea;

/** Deliver later: closes the choice and opens the time picker, led by the area's longest delivery time (WORLD_WIDE: the first area's). */
class DeliverLaterClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final DeliverySupportedArea area;
    final AlertDialog dialog;

    DeliverLaterClickListener(CheckoutDeliveryFragment fragment, DeliverySupportedArea area, AlertDialog dialog) {
        this.fragment = fragment;
        this.area = area;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means any dismiss listener of the choice dialog runs before a time is
        // picked.
        dialog.dismiss();
        // A null area falls back to the fragment's getMaxDeliveryTime and an empty label.
        int maxDeliveryTime = area == null ? fragment.getMaxDeliveryTime() : (int) area.getMaxDeliveryTimeInMinutes();
        fragment.deliveryTimePicker.showPicker(maxDeliveryTime, null, area == null ? "" : fragment.getAreaLabel(area),
                fragment.orderReadyTimeView, fragment.orderTimeView);
    }
}
