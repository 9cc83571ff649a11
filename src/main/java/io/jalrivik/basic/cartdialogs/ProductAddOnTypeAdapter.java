/*
 * Lists one add-on's types through ProductAddOnAdapter.bindRow. The selection map is held by
 * reference and can be swapped with setSelectedTypes; each bind reads it afresh, so changes show
 * after notifyDataSetChanged.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.jalrivik.basic.rest.domain.cache.ProductAddOnCache;
import io.jalrivik.basic.rest.domain.cache.ProductAddOnSubTypeCache;
import io.jalrivik.basic.rest.domain.cache.ProductAddOnTypeCache;

import java.util.List;
import java.util.Map;

/** An add-on's types; selectedTypes maps each picked type's name to its picked subtype's SKU. */
public class ProductAddOnTypeAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ProductAddOnTypeCache> types;
    private Map<String, String> selectedTypes;
    private ProductAddOnCache addOn;

    public ProductAddOnTypeAdapter(Activity activity, List<ProductAddOnTypeCache> types, Map<String, String> selectedTypes) {
        this.activity = activity;
        this.types = types;
        this.selectedTypes = selectedTypes;
    }

    public void setAddOn(ProductAddOnCache addOn) {
        this.addOn = addOn;
    }

    public Map<String, String> getSelectedTypes() {
        return selectedTypes;
    }

    public void setSelectedTypes(Map<String, String> selectedTypes) {
        this.selectedTypes = selectedTypes;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public ProductAddOnTypeCache getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Shows the picked subtype of a type with several, else the first subtype's price. */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProductAddOnTypeCache type = types.get(position);
        String sku = selectedTypes.get(type.getName());
        // Starts from the first subtype, so a type needs at least one. The loop then moves to the
        // subtype with the picked SKU, and the last match wins.
        ProductAddOnSubTypeCache shown = type.getSubTypes().get(0);
        for (ProductAddOnSubTypeCache subType : type.getSubTypes()) {
            if (subType.getSku().equals(sku)) {
                shown = subType;
            }
        }
        // E.g. Size picked as Large, out of Small and Large, shows "Large" with Large's price. A
        // picked type with a single subtype shows no detail, and an unpicked type shows its first
        // subtype's price.
        String detail = sku != null && type.getSubTypes().size() > 1 ? shown.getName() : "";
        // The check follows whether the map has an entry for the type, even if that SKU matches no
        // subtype.
        return ProductAddOnAdapter.bindRow(activity, view, parent, type.getName(), detail, shown.getPrice().getAmount(), sku != null);
    }
}
