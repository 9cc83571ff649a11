package io.jalrivik.basic.common.events;

import java.util.Map;

/** The mandatory dynamic fields on screen: input view id to ui type. */
public class DynamicFieldsEvent {
    private final Map<String, String> mandatoryFields;

    public DynamicFieldsEvent(Map<String, String> mandatoryFields) {
        this.mandatoryFields = mandatoryFields;
    }

    public Map<String, String> getMandatoryFields() {
        return mandatoryFields;
    }
}
