/*
 * Adapter for the cart screen's rows; each row gets edit and remove listeners bound to its
 * CartItem. A removal rereads the stored cart, drops the matching lines and saves it back. It then
 * refills the shared items list in place, so the ListView and CartHelper.renderCartView show the
 * same state.
 */
package io.jalrivik.basic.cartdialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.util.helper.CartHelper;
import io.jalrivik.basic.util.helper.dao.CartItem;
import io.jalrivik.basic.util.helper.dao.CartItemAddon;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/** The cart's rows (name, quantity, price; edit and remove). cartContainer holds the cart's summary. */
public class CartItemAdapter extends BaseAdapter {
    final Context context;
    final LayoutInflater inflater;
    final List<CartItem> items;
    /**
     * Root view handed to CartHelper.renderCartView after each removal.
     */
    final View cartContainer;

    public CartItemAdapter(Context context, List<CartItem> items, View cartContainer) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.cartContainer = cartContainer;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CartItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every text and both click listeners are set again on each
        // call.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.cart_item_row, parent, false);
        // The shown price is unit price times quantity, prefixed by the item's currency. For
        // example, a unit price of 2.5 and a quantity of 3 show the currency followed by 7.5 as
        // formatted by AppUtils.formatAmount.
        CartItem item = items.get(position);
        ((TextView) view.findViewById(R.id.cartItemName)).setText(item.getProductName());
        ((TextView) view.findViewById(R.id.cartItemQuantity)).setText(context.getString(R.string.cart_item_quantity, item.getQuantity()));
        ((TextView) view.findViewById(R.id.cartItemPrice)).setText(item.getCurrency() + AppUtils.formatAmount(String.valueOf(getUnitPrice(item) * item.getQuantity())));
        view.findViewById(R.id.cartItemEdit).setOnClickListener(new EditCartItemClickListener(this, item));
        view.findViewById(R.id.cartItemRemove).setOnClickListener(new RemoveFromCartClickListener(this, item));
        return view;
    }

    double getUnitPrice(CartItem item) {
        return CartHelper.getUnitPrice(item);
    }

    List<CartItemAddon> getAddOnList(CartItem item) {
        return item.getAddons();
    }

    /** Drops the cart lines of this product, variant and set of add-ons, then refreshes the screen. */
    void removeFromCart(String productId, String typeSku, List<CartItemAddon> addons) {
        // Works on the cart read from CartHelper rather than on items, so matching uses what is
        // stored.
        ArrayList<CartItem> cart = CartHelper.getItems(context);
        for (Iterator<CartItem> it = cart.iterator(); it.hasNext(); ) {
            CartItem item = it.next();
            // A line matches on product id, variant type SKU and the set of add-on SKUs. Order and
            // repeats of add-ons don't matter: [A, B] equals [B, A, A]. Every matching line is
            // removed, not just the first.
            if (item.getProductId().equals(productId) && item.getVariant().getTypeSku().equals(typeSku)
                    && addonSkus(item.getAddons()).equals(addonSkus(addons))) {
                it.remove();
            }
        }
        // The filtered cart is saved before the screen is refreshed from it.
        CartHelper.updateListOfCartItems(context, cart);
        // The list object is the one the fragment passed in, so it is changed in place rather than
        // replaced.
        items.clear();
        items.addAll(cart);
        notifyDataSetChanged();
        CartHelper.renderCartView(context, cartContainer, cart);
    }

    /**
     * Gathers add-on SKUs into a set so that comparison ignores order and duplicates; an empty
     * list gives an empty set.
     */
    private static HashSet<String> addonSkus(List<CartItemAddon> addons) {
        HashSet<String> skus = new HashSet<>();
        for (CartItemAddon addon : addons) {
            skus.add(addon.getAddonSku());
        }
        return skus;
    }
}
