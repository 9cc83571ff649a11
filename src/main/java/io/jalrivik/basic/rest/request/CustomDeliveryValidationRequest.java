/*
 * Write-only body that DeliveryValidationTask posts to delivery/validate, where ApiClient turns it
 * into JSON with Gson. It mirrors DeliveryLocation's six parts, and any part left unset stays
 * null.
 */
package io.jalrivik.basic.rest.request;

/** An address the server checks against the business's delivery radius. */
public class CustomDeliveryValidationRequest {
    private String line1;
    private String line2;
    private String city;
    private String state;
    private String zip;
    private String country;

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
