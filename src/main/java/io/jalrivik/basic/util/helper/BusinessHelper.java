package io.jalrivik.basic.util.helper;

import android.content.Context;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.common.PickupSettingChecker;
import io.jalrivik.basic.common.PickupSettingType;
import io.jalrivik.basic.util.helper.dao.BusinessInfo;

/** The business as the app keeps it (BUSINESS_INFO) and the checks made on it. */
public class BusinessHelper {
    public static final String BUSINESS_INFO = "BUSINESS_INFO";

    public static BusinessInfo getBusinessInfo(Context context) {
        return AppUtils.readPreference(context, BUSINESS_INFO, BusinessInfo.class);
    }

    public static boolean isDeliveryAddressDisabled(Context context) {
        return new PickupSettingChecker().isSettingActive(PickupSettingType.DELIVERY_ADDRESS_DISABLED, getBusinessInfo(context));
    }

    public static boolean isDeliveryTimeDisabled(Context context) {
        return new PickupSettingChecker().isSettingActive(PickupSettingType.DELIVERY_TIME_DISABLED, getBusinessInfo(context));
    }
}
