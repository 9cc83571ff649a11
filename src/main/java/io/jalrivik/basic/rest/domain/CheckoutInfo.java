/*
 * Mutable holder filled through setters, whose unset fields stay at null, 0.0 and 0f. The charge
 * is a double and the tip a float, so adding them widens the tip to double.
 */
package io.jalrivik.basic.rest.domain;

/** The order being checked out: its delivery info (null unless delivered), delivery charge and tip. */
public class CheckoutInfo {
    private DeliveryInfo deliveryInfo;
    private double deliveryCharge;
    private float tipAmount;

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public float getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(float tipAmount) {
        this.tipAmount = tipAmount;
    }
}
