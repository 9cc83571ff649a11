/*
 * Adds nothing to its parent; a click calls the fragment's proceedToDelivery just the same.
 */
package io.jalrivik.basic.checkout.addinfo;

/** The order time view goes on to choosing the delivery time, as the ready-time view does. */
class OrderTimeChooseClickListener extends OrderReadyTimeClickListener {

    OrderTimeChooseClickListener(CheckoutDeliveryFragment fragment) {
        super(fragment);
    }
}
