/*
 * Holds one dynamic field definition through getters only; compareTo is its one piece of logic.
 */
package io.jalrivik.basic.util.helper.dao;

import io.jalrivik.basic.rest.domain.DynamicUiDropdown;

import java.util.List;

/**
 * One of the business's dynamic fields: where it shows (channel, appearance), how (ui type
 * TEXT_INPUT or TEXT_DROP_DOWN, label, hint, options) and its place (order, a whole number).
 * Sorts by its order.
 */
public class BusinessSpecialInformation implements Comparable<BusinessSpecialInformation> {
    private String id;
    private List<String> channel;
    private String appearance;
    private String uiType;
    /**
     * Held as text, but it must be an integer string, because compareTo parses it.
     */
    private String order;
    private String label;
    private String hint;
    /**
     * Says whether the field must be filled; nothing here enforces it.
     */
    private boolean mandatory;
    private List<DynamicUiDropdown> options;

    public String getId() {
        return id;
    }

    public List<String> getChannel() {
        return channel;
    }

    public String getAppearance() {
        return appearance;
    }

    public String getUiType() {
        return uiType;
    }

    public String getOrder() {
        return order;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public List<DynamicUiDropdown> getOptions() {
        return options;
    }

    @Override
    public int compareTo(BusinessSpecialInformation other) {
        // This is a numeric order, not a text order: "2" comes before "10", though as strings "10"
        // would sort first. A null or non-numeric order on either side throws
        // NumberFormatException.
        return Integer.compare(Integer.parseInt(order), Integer.parseInt(other.order));
    }
}
