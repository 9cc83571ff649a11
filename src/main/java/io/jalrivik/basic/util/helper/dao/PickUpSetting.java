/*
 * Exposes the names of the enabled order-setting flags and the minimum preparation time in
 * minutes. There are no setters, so the getters only return what the fields already hold.
 */
package io.jalrivik.basic.util.helper.dao;

import java.util.List;

/** The business's order settings: the names of the PickupSettingType flags that are on, and the preparation time. */
public class PickUpSetting {
    private List<String> activeSettings;
    private int minimumOrderPreparationTimeInMinutes;

    public List<String> getActiveSettings() {
        return activeSettings;
    }

    public int getMinimumOrderPreparationTimeInMinutes() {
        return minimumOrderPreparationTimeInMinutes;
    }
}
