/*
 * The Java field state is read from and written to the JSON key "name" through Gson's
 * @SerializedName.
 */
package io.jalrivik.basic.rest.domain;

import com.google.gson.annotations.SerializedName;

/** A state of a country: its code and its name. */
public class State {
    private String code;
    @SerializedName("name")
    private String state;

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }
}
