/*
 * Each onOrderUpdated reloads the order-ahead screen through loadPurchases, which starts a new
 * request, so the rows are rebuilt from the server's current list.
 */
package io.jalrivik.basic.cartdialogs;

import io.jalrivik.basic.backend.tasks.OrderUpdateListener;

/** Reloads the order-ahead list once the server has taken a change to an order. */
class OrderListRefreshListener implements OrderUpdateListener {
    final OrderAheadActivity activity;

    OrderListRefreshListener(OrderAheadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderUpdated() {
        activity.loadPurchases();
    }
}
