/*
 * Carries the msisdn and the label-to-value map for the customer-arrived call; it has only
 * setters, so callers fill it and no getter reads it back.
 */
package io.jalrivik.basic.rest.request;

import java.util.Map;

/** Tells the business the customer has arrived: the phone number and the curbside field values. */
public class CustomerArrivedDynamicFieldRequest {
    private String msisdn;
    private Map<String, String> dynamicFields;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /** Field label to value. */
    public void setDynamicFields(Map<String, String> dynamicFields) {
        this.dynamicFields = dynamicFields;
    }
}
