/*
 * Stores and reads the group order as one value under GROUP_ORDER. Each read is fresh, and an
 * update replaces the stored value whole.
 */
package io.jalrivik.basic.util.helper;

import android.content.Context;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.util.helper.dao.GroupOrderInfo;

/** The group order, as the app keeps it under GROUP_ORDER. */
public class GroupOrderHelper {

    /** The group order, or null when there is none. */
    public static GroupOrderInfo getGroupOrderInfo(Context context) {
        return AppUtils.readPreference(context, AppUtils.GROUP_ORDER, GroupOrderInfo.class);
    }

    public static void updateGroupOrderInfo(Context context, GroupOrderInfo groupOrderInfo) {
        AppUtils.writePreference(context, AppUtils.GROUP_ORDER, groupOrderInfo);
    }
}
