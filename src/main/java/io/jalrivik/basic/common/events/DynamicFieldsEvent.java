/*
 * Event that holds one map in a final field; the map is stored and returned exactly as passed in,
 * with no copy made.
 */
package io.jalrivik.basic.common.events;

import java.util.Map;

/** Posted as dynamic fields are built: each mandatory field's value view id (as text) to its ui type. */
public class DynamicFieldsEvent {
    private final Map<String, String> mandatoryFieldTypes;

    public DynamicFieldsEvent(Map<String, String> mandatoryFieldTypes) {
        this.mandatoryFieldTypes = mandatoryFieldTypes;
    }

    public Map<String, String> getMandatoryFieldTypes() {
        return mandatoryFieldTypes;
    }
}
