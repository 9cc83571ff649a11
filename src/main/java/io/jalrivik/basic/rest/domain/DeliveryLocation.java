/*
 * Mutable address with setters for every part; line2 has no getter, so within this class it is
 * read only by toString.
 */
package io.jalrivik.basic.rest.domain;

/** A delivery address; country is the country's code. */
public class DeliveryLocation {
    private String line1;
    private String line2;
    private String city;
    private String state;
    private String zip;
    private String country;

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        // Joins all six parts with ", " without skipping empty ones, so a null part prints as
        // "null". For example, line1 "A", line2 null and the rest "B" give "A, null, B, B, B, B".
        return line1 + ", " + line2 + ", " + city + ", " + state + ", " + zip + ", " + country;
    }
}
