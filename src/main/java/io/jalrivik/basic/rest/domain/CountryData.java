/*
 * Read-only pair with no setters; a field absent from the source stays null.
 */
package io.jalrivik.basic.rest.domain;

/** A country of the countries asset: its code and dial code (e.g. "US", "+1"). */
public class CountryData {
    private String code;
    private String dialCode;

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }
}
