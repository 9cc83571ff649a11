package io.jalrivik.basic.util.helper.dao;

import java.util.List;

/** The business's order settings: the names of the PickupSettingType flags that are on. */
public class PickUpSetting {
    private List<String> activeSettings;

    public List<String> getActiveSettings() {
        return activeSettings;
    }
}
