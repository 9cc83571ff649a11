/*
 * Lists one add-on type's subtypes through ProductAddOnAdapter.bindRow, each with its own price
 * and no detail text. setSelectedSku only changes the field, so the list redraws the check marks
 * only after notifyDataSetChanged.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.jalrivik.basic.rest.domain.cache.ProductAddOnSubTypeCache;

import java.util.List;

/** An add-on type's subtypes, the one with selectedSku checked. */
public class ProductAddOnSubTypeAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ProductAddOnSubTypeCache> subTypes;
    private String selectedSku;

    public ProductAddOnSubTypeAdapter(Activity activity, List<ProductAddOnSubTypeCache> subTypes, String selectedSku) {
        this.activity = activity;
        this.subTypes = subTypes;
        this.selectedSku = selectedSku;
    }

    public void setSelectedSku(String selectedSku) {
        this.selectedSku = selectedSku;
    }

    @Override
    public int getCount() {
        return subTypes.size();
    }

    @Override
    public ProductAddOnSubTypeCache getItem(int position) {
        return subTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProductAddOnSubTypeCache subType = subTypes.get(position);
        // Rows are matched by SKU: only the subtype whose SKU equals selectedSku is checked, and a
        // null selectedSku checks none.
        return ProductAddOnAdapter.bindRow(activity, view, parent, subType.getName(), "", subType.getPrice().getAmount(),
                subType.getSku().equals(selectedSku));
    }
}
