package io.jalrivik.basic.util.helper;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.rest.domain.cache.ProductVariantTypeCache;
import io.jalrivik.basic.util.helper.dao.CartItem;
import io.jalrivik.basic.util.helper.dao.DurationBasePriceGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The cart, as the app keeps it under CART, and the rules of what can go in it. */
public class CartHelper {

    public static ArrayList<CartItem> getItems(Context context) {
        ArrayList<CartItem> items = AppUtils.readPreference(context, AppUtils.CART, new TypeToken<ArrayList<CartItem>>() { }.getType());
        return items == null ? new ArrayList<>() : items;
    }

    public static void updateListOfCartItems(Context context, List<CartItem> items) {
        AppUtils.writePreference(context, AppUtils.CART, items);
    }

    /**
     * A variant type in one of the business's price groups is offered only while the time of day
     * in the business's time zone lies within that group's hours; any other type always is.
     */
    public static boolean getDurationGroupVisibility(ProductVariantTypeCache type, List<DurationBasePriceGroup> groups, String timezoneId) {
        if (type.getDurationGroupId() == null || groups == null) {
            return true;
        }
        Calendar now = Calendar.getInstance(timezoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timezoneId));
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (DurationBasePriceGroup group : groups) {
            if (group.getId().equals(type.getDurationGroupId())) {
                int start = minutes(group.getStartTime());
                int end = minutes(group.getEndTime());
                return start <= end ? minute >= start && minute < end : minute >= start || minute < end;
            }
        }
        return true;
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
