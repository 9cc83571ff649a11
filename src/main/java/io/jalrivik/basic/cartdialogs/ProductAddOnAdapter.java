/*
 * Builds the add-to-cart dialog's add-on rows from the product screen's current selection, and
 * provides bindRow, the row binder the type and subtype adapters also call. The activity must be a
 * ProductDetailActivity, because getView casts it to read getSelectedAddons. Nothing is cached, so
 * notifyDataSetChanged after a selection change refreshes the rows.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.activity.ProductDetailActivity;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.rest.domain.cache.ProductAddOnCache;
import io.jalrivik.basic.rest.domain.cache.ProductCache;
import io.jalrivik.basic.util.helper.dao.CartItemAddon;

import java.util.ArrayList;
import java.util.List;

/** The add-to-cart dialog's add-ons: each with the picks of the product screen's selection and their surcharge. */
public class ProductAddOnAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ProductAddOnCache> addOns;
    private ProductCache product;

    public ProductAddOnAdapter(Activity activity, List<ProductAddOnCache> addOns) {
        this.activity = activity;
        this.addOns = addOns;
    }

    public void setProduct(ProductCache product) {
        this.product = product;
    }

    @Override
    public int getCount() {
        return addOns.size();
    }

    @Override
    public ProductAddOnCache getItem(int position) {
        return addOns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProductAddOnCache addOn = addOns.get(position);
        List<String> picks = new ArrayList<>();
        double price = 0;
        // A selected addon belongs to this add-on when its label equals the add-on's name. E.g.
        // Small (0.5) and Extra (1.0) under label Cheese give the detail "Small, Extra" and a
        // surcharge of 1.5.
        for (CartItemAddon addon : ((ProductDetailActivity) activity).getSelectedAddons()) {
            if (addon.getLabel().equals(addOn.getName())) {
                picks.add(addon.getName());
                price += addon.getPrice();
            }
        }
        // The row is checked only if at least one pick matched; with no picks the detail is empty
        // and the surcharge is 0.
        return bindRow(activity, view, parent, addOn.getName(), TextUtils.join(", ", picks), price, !picks.isEmpty());
    }

    /** One row of the add-on, type and subtype lists: its name, what is picked, the surcharge and a check mark. */
    static View bindRow(Activity activity, View view, ViewGroup parent, String name, String detail, double price, boolean checked) {
        // Reuses the recycled row when the list passes one; otherwise it inflates a new,
        // unattached row.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.add_2_cart_addon_row, parent, false);
        }
        ((TextView) view.findViewById(R.id.add2CartAddonName)).setText(name);
        ((TextView) view.findViewById(R.id.add2CartAddonSelection)).setText(detail);
        ((TextView) view.findViewById(R.id.add2CartCurrentAddOnPrice)).setText(
                "+ " + AppUtils.formatCurrency(activity, AppUtils.formatAmount(String.valueOf(price))));
        // The two icons are set in opposite ways, so exactly one of them shows.
        view.findViewById(R.id.add2CartSingleAddonChecked).setVisibility(checked ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.add2CartSingleAddonUnchecked).setVisibility(checked ? View.GONE : View.VISIBLE);
        return view;
    }
}
