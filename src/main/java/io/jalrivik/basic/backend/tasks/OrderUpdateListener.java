/*
 * One-method callback that SubmitOrderAheadTask calls after an arrival request succeeds.
 */
package io.jalrivik.basic.backend.tasks;

/** Told when the server has taken a change to an order, so the orders shown can be refreshed. */
public interface OrderUpdateListener {
    void onOrderUpdated();
}
