/*
 * Read-only counterpart of DeliveryLocation with the same six parts plus deliveryLocationId;
 * unlike DeliveryLocation it exposes line2 but has no toString of its own.
 */
package io.jalrivik.basic.rest.domain;

/** A delivery address the app keeps (DELIVERY_LOCATIONS), with the area it was delivered to. */
public class DeliveryLocationCache {
    private String line1;
    private String line2;
    private String city;
    private String state;
    private String zip;
    private String country;
    private String deliveryLocationId;

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    public String getDeliveryLocationId() {
        return deliveryLocationId;
    }
}
