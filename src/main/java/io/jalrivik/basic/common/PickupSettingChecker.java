/*
 * Checks a setting by matching the enum constant's name against the business's list of active
 * setting strings; a missing PickUpSetting or a null list both count as not active.
 */
package io.jalrivik.basic.common;

import io.jalrivik.basic.util.helper.dao.BusinessInfo;
import io.jalrivik.basic.util.helper.dao.PickUpSetting;

/** Tells whether the business has an order setting turned on. */
public class PickupSettingChecker {

    public boolean isSettingActive(PickupSettingType type, BusinessInfo businessInfo) {
        PickUpSetting setting = businessInfo.getPickUpSetting();
        return setting != null && setting.getActiveSettings() != null && setting.getActiveSettings().contains(type.name());
    }
}
