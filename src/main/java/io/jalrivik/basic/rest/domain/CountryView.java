/*
 * Mutable model filled through setters, holding only a country's code, name and city-editable
 * flag; the flag is false until set.
 */
package io.jalrivik.basic.rest.domain;

/** A country as the pickers list it. */
public class CountryView {
    private String code;
    private String name;
    private boolean cityEditableCountry;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCityEditableCountry() {
        return cityEditableCountry;
    }

    public void setCityEditableCountry(boolean cityEditableCountry) {
        this.cityEditableCountry = cityEditableCountry;
    }
}
