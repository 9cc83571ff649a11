/*
 * Read-only model with no setters. dialCode and the states list are stored, though dialCode has no
 * getter. Each country carries its own labels for city, state and zip code, and a field absent
 * from the source stays null.
 */
package io.jalrivik.basic.rest.domain;

import java.util.List;

/** A country of the countries asset: its names for city, state and zip code, and its states. */
public class Country {
    private String code;
    private String name;
    private String dialCode;
    private String cityAka;
    private String stateAka;
    private String zipCodeAka;
    private boolean cityEditableCountry;
    private List<State> states;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCityAka() {
        return cityAka;
    }

    public String getStateAka() {
        return stateAka;
    }

    public String getZipCodeAka() {
        return zipCodeAka;
    }

    public boolean isCityEditableCountry() {
        return cityEditableCountry;
    }

    public List<State> getStates() {
        return states;
    }
}
