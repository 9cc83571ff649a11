/*
 * Reads and replaces the whole stored cart list as a single value and derives totals from it.
 * getUnitPrice prices one line, getTotal sums each line's unit price times its quantity, and
 * renderCartView shows that sum along with the summed quantity. getDurationGroupVisibility stands
 * apart: it decides from the clock whether a variant type in a price group may be offered.
 */
package io.jalrivik.basic.util.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.rest.domain.cache.ProductVariantTypeCache;
import io.jalrivik.basic.util.helper.dao.CartItem;
import io.jalrivik.basic.util.helper.dao.CartItemAddon;
import io.jalrivik.basic.util.helper.dao.DurationBasePriceGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The cart, as the app keeps it under CART, and the rules of what can go in it. */
public class CartHelper {

    public static ArrayList<CartItem> getItems(Context context) {
        ArrayList<CartItem> items = AppUtils.readPreference(context, AppUtils.CART, new TypeToken<ArrayList<CartItem>>() { }.getType());
        // An absent cart gives a fresh empty list, which is not stored until updateListOfCartItems
        // is called.
        return items == null ? new ArrayList<>() : items;
    }

    public static void updateListOfCartItems(Context context, List<CartItem> items) {
        // Writes the whole list in place of whatever was stored; there is no update of a single
        // item.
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
        // A null zone id falls back to the device zone, and an id TimeZone does not know gives
        // GMT.
        Calendar now = Calendar.getInstance(timezoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timezoneId));
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (DurationBasePriceGroup group : groups) {
            if (group.getId().equals(type.getDurationGroupId())) {
                int start = minutes(group.getStartTime());
                int end = minutes(group.getEndTime());
                // When start is after end the hours cross midnight. With 22:00 to 02:00, start is
                // 1320 and end is 120, so 23:30 (1410) is offered and 03:00 (180) is not. Equal
                // start and end offer nothing.
                return start <= end ? minute >= start && minute < end : minute >= start || minute < end;
            }
        }
        // A group id that matches no group leaves the type offered.
        return true;
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * Fills the cart screen's summary: the item count and the total, each line being (variant price
     * + add-on prices) x quantity; with no items only the empty-cart text shows.
     */
    public static void renderCartView(Context context, View cartContainer, List<CartItem> items) {
        boolean empty = items.isEmpty();
        cartContainer.findViewById(R.id.cartScreenEmpty).setVisibility(empty ? View.VISIBLE : View.GONE);
        cartContainer.findViewById(R.id.cartScreenList).setVisibility(empty ? View.GONE : View.VISIBLE);
        cartContainer.findViewById(R.id.cartScreenSummary).setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        int count = 0;
        for (CartItem item : items) {
            // This counts units, not lines: lines of quantity 2 and 1 show 3.
            count += item.getQuantity();
        }
        // The currency shown is the first line's, placed before the amount that
        // AppUtils.formatAmount makes from the total's decimal string.
        double total = getTotal(items);
        ((TextView) cartContainer.findViewById(R.id.cartScreenCount)).setText(context.getString(R.string.cart_screen_count, count));
        ((TextView) cartContainer.findViewById(R.id.cartScreenTotal)).setText(context.getString(R.string.cart_screen_total,
                items.get(0).getCurrency() + AppUtils.formatAmount(String.valueOf(total))));
    }

    /** Every line's variant and add-on prices times its quantity. */
    public static double getTotal(Context context) {
        return getTotal(getItems(context));
    }

    static double getTotal(List<CartItem> items) {
        double total = 0;
        for (CartItem item : items) {
            // A line with variant price 5.00, add-ons 1.50 and 0.50 and quantity 2 adds (5.00 +
            // 1.50 + 0.50) x 2 = 14.00.
            total += getUnitPrice(item) * item.getQuantity();
        }
        return total;
    }

    /** The variant price plus every add-on's price. */
    public static double getUnitPrice(CartItem item) {
        double price = item.getVariant().getPrice();
        // Each line needs an add-on list, even an empty one, because it is iterated here.
        for (CartItemAddon addon : item.getAddons()) {
            price += addon.getPrice();
        }
        return price;
    }
}
