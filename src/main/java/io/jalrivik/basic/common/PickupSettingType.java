/*
 * PickupSettingChecker compares these constant names as text, so renaming one changes which stored
 * setting it matches.
 */
package io.jalrivik.basic.common;

/** Order settings a business may turn on (PickUpSetting's active settings). */
public enum PickupSettingType {
    DELIVERY_NOTES_DISABLED, DELIVERY_ADDRESS_DISABLED, DELIVERY_TIME_DISABLED, PICKUP_NOTES_DISABLED, PICKUP_TIME_DISABLED
}
