/*
 * Keeps the summary fragment's deliveryGatewayInfo in step with the gateway check box.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.widget.CompoundButton;

import io.jalrivik.basic.rest.domain.DeliveryGatewayInfo;

/**
 * The delivery gateway choice: checked, the order's delivery goes through the gateway. It runs
 * before the box's DeliveryGatewayApplyListener, which applies the choice.
 */
class DeliveryGatewayCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CheckoutOrderSummaryFragment owner;

    DeliveryGatewayCheckListener(CheckoutOrderSummaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking makes a new, empty DeliveryGatewayInfo each time and unchecking clears it to
        // null; setDeliveryInfo attaches whichever value is present when it runs.
        owner.deliveryGatewayInfo = isChecked ? new DeliveryGatewayInfo() : null;
    }
}
