package io.jalrivik.basic.util.helper.dao;

import io.jalrivik.basic.rest.domain.DynamicUiDropdown;

import java.util.List;

/** A dynamic field the business asks for: where it shows (channel, appearance), its type and options. */
public class BusinessSpecialInformation {
    private String id;
    private List<String> channel;
    private String appearance;
    private String uiType;
    private String order;
    private String label;
    private String hint;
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
}
