/*
 * Read-only record of one purchase with no setters. totalAmount is a double, status is kept as raw
 * text rather than an enum, and delivery details hang off deliveryInfo.
 */
package io.jalrivik.basic.rest.domain;

/** One of the signed-in customer's order-ahead purchases. */
public class PurchaseHistory {
    private String transactionId;
    private String msisdn;
    private double totalAmount;
    private String status;
    private DeliveryInfo deliveryInfo;

    public String getTransactionId() {
        return transactionId;
    }

    /** The customer's phone number in international form without '+', e.g. "15551234". */
    public String getMsisdn() {
        return msisdn;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getStatus() {
        return status;
    }

    /** Null unless the purchase is a delivery. */
    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }
}
