package io.jalrivik.basic.util.helper;

import android.content.Context;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.util.helper.dao.BusinessInfo;

public class BusinessHelper {

    public static BusinessInfo getBusinessInfo(Context context) {
        return AppUtils.readPreference(context, AppUtils.BUSINESS_INFO, BusinessInfo.class);
    }
}
