/*
 * Every method reads the stored settings afresh through getBusinessInfo and returns one flag, so
 * the answers follow the latest write, at the cost of one read per call. The two delivery flags
 * are not stored fields; PickupSettingChecker works them out from the whole settings object for
 * the given setting type.
 */
package io.jalrivik.basic.util.helper;

import android.content.Context;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.common.PickupSettingChecker;
import io.jalrivik.basic.common.PickupSettingType;
import io.jalrivik.basic.util.helper.dao.BusinessInfo;

/** The business's settings, as the app keeps them under BUSINESS_INFO. */
public class BusinessHelper {

    public static BusinessInfo getBusinessInfo(Context context) {
        return AppUtils.readPreference(context, AppUtils.BUSINESS_INFO, BusinessInfo.class);
    }

    public static boolean isPurchaseAllowed(Context context) {
        return getBusinessInfo(context).isPurchaseAllowed();
    }

    /** Whether the prices already hold the tax. */
    public static boolean isBusinessTaxInclusive(Context context) {
        return getBusinessInfo(context).isTaxInclusive();
    }

    public static boolean isKenBurnsViewDisabled(Context context) {
        return getBusinessInfo(context).isKenBurnsViewDisabled();
    }

    public static boolean isDeliveryAddressDisabled(Context context) {
        return new PickupSettingChecker().isSettingActive(PickupSettingType.DELIVERY_ADDRESS_DISABLED, getBusinessInfo(context));
    }

    public static boolean isDeliveryTimeDisabled(Context context) {
        return new PickupSettingChecker().isSettingActive(PickupSettingType.DELIVERY_TIME_DISABLED, getBusinessInfo(context));
    }
}
