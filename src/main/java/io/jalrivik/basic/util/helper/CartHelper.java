package io.jalrivik.basic.util.helper;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.util.helper.dao.CartItem;
import io.jalrivik.basic.util.helper.dao.CartItemAddon;

import java.util.ArrayList;

/** The cart as the app keeps it (CART). */
public class CartHelper {
    public static final String CART = "CART";

    public static ArrayList<CartItem> getItems(Context context) {
        ArrayList<CartItem> items = AppUtils.readPreference(context, CART, new TypeToken<ArrayList<CartItem>>() { }.getType());
        return items == null ? new ArrayList<CartItem>() : items;
    }

    /** Every line's variant and add-on prices times its quantity. */
    public static double getTotal(Context context) {
        double total = 0;
        for (CartItem item : getItems(context)) {
            double unitPrice = item.getVariant().getPrice();
            if (item.getAddons() != null) {
                for (CartItemAddon addon : item.getAddons()) {
                    unitPrice += addon.getPrice();
                }
            }
            total += unitPrice * item.getQuantity();
        }
        return total;
    }
}
