/*
 * Read-only option holding just its value string.
 */
package io.jalrivik.basic.rest.domain;

/** One option of a drop-down dynamic field. */
public class DynamicUiDropdown {
    private String value;

    public String getValue() {
        return value;
    }
}
