/*
 * Click handler that reattaches the summary fragment's current delivery gateway info to the
 * checkout's delivery info, when there is one, and then recomputes the totals in either case.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

class DeliveryGatewayApplyListener implements View.OnClickListener {

    final CheckoutOrderSummaryFragment owner;

    DeliveryGatewayApplyListener(CheckoutOrderSummaryFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.checkoutInfo.getDeliveryInfo()!=null)
            owner.checkoutInfo.getDeliveryInfo().setDeliveryGatewayInfo(owner.deliveryGatewayInfo);
        owner.refreshTotals();
    }
}
