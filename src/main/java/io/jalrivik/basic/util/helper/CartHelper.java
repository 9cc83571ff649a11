package io.jalrivik.basic.util.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.util.helper.dao.CartItem;
import io.jalrivik.basic.util.helper.dao.CartItemAddon;

import java.util.ArrayList;
import java.util.List;

/** The cart: a list of CartItem kept as JSON under the CART setting. */
public class CartHelper {
    static final String CART = "CART";

    /** The cart's items, an empty list when there is no cart yet. */
    public static ArrayList<CartItem> getItems(Context context) {
        ArrayList<CartItem> items = AppUtils.readPreference(context, CART, new TypeToken<ArrayList<CartItem>>() {}.getType());
        return items == null ? new ArrayList<CartItem>() : items;
    }

    public static void updateListOfCartItems(Context context, List<CartItem> items) {
        AppUtils.writePreference(context, CART, items);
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
        double total = 0;
        for (CartItem item : items) {
            double price = item.getVariant().getPrice();
            for (CartItemAddon addon : item.getAddons()) {
                price += addon.getPrice();
            }
            count += item.getQuantity();
            total += price * item.getQuantity();
        }
        ((TextView) cartContainer.findViewById(R.id.cartScreenCount)).setText(context.getString(R.string.cart_screen_count, count));
        ((TextView) cartContainer.findViewById(R.id.cartScreenTotal)).setText(context.getString(R.string.cart_screen_total,
                items.get(0).getCurrency() + AppUtils.formatAmount(String.valueOf(total))));
    }

    /** Every line's variant and add-on prices times its quantity. */
    public static double getTotal(Context context) {
        double total = 0;
        for (CartItem item : getItems(context)) {
            double unitPrice = item.getVariant().getPrice();
            for (CartItemAddon addon : item.getAddons()) {
                unitPrice += addon.getPrice();
            }
            total += unitPrice * item.getQuantity();
        }
        return total;
    }
}
