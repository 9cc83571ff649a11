/*
 * Starts order tracking for a purchase when its track control is tapped.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.Activity;
import android.view.View;

import io.jalrivik.basic.backend.tasks.TrackOrderTask;
import io.jalrivik.basic.rest.domain.PurchaseHistory;

class TrackOrderClickListener implements View.OnClickListener {
    final OrderAheadActivity ordersScreen;
    final PurchaseHistory purchase;

    TrackOrderClickListener(OrderAheadActivity ordersScreen, PurchaseHistory purchase) {
        this.ordersScreen = ordersScreen;
        this.purchase = purchase;
    }

    @Override
    public void onClick(View view) {
        // The task gets the transaction id, the estimated delivery time and tracking URL from the
        // delivery gateway info, and the total as a string; a purchase without delivery or gateway
        // info throws a NullPointerException here.
        new TrackOrderTask(purchase.getTransactionId(),
                purchase.getDeliveryInfo().getDeliveryGatewayInfo().getDeliveryEstimatedTime(),
                purchase.getDeliveryInfo().getDeliveryGatewayInfo().getTrackingUrl(),
                String.valueOf(purchase.getTotalAmount()),
                (Activity) ordersScreen.context).execute("");
    }
}
