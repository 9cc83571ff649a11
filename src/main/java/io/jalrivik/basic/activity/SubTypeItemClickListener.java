/*
 * Handles a tap in an add-on type's subtype list by turning the tapped subtype into a
 * CartItemAddon. Old picks are removed first, then the new one is added. The pick is recorded in
 * two places that other classes also read: the activity's selected add-ons and the type adapter's
 * map from type name to chosen SKU. Both must stay in step. Every open list and the dialog's
 * prices are then refreshed.
 */
package io.jalrivik.basic.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import io.jalrivik.basic.cartdialogs.ProductAddOnAdapter;
import io.jalrivik.basic.cartdialogs.ProductAddOnSubTypeAdapter;
import io.jalrivik.basic.cartdialogs.ProductAddOnTypeAdapter;
import io.jalrivik.basic.rest.domain.cache.ProductAddOnCache;
import io.jalrivik.basic.rest.domain.cache.ProductAddOnSubTypeCache;
import io.jalrivik.basic.rest.domain.cache.ProductAddOnTypeCache;
import io.jalrivik.basic.util.helper.dao.CartItemAddon;

import java.util.List;
import java.util.Map;

class SubTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ProductDetailActivity activity;
    final ProductAddOnTypeCache addonType;
    final ProductAddOnCache addOn;
    final ProductAddOnSubTypeAdapter subTypeAdapter;
    final ProductAddOnTypeAdapter typeAdapter;
    final ProductAddOnAdapter addonListAdapter;
    final Dialog dialog;

    SubTypeItemClickListener(ProductDetailActivity activity, ProductAddOnTypeCache addonType, ProductAddOnCache addOn,
            ProductAddOnSubTypeAdapter subTypeAdapter, ProductAddOnTypeAdapter typeAdapter, ProductAddOnAdapter addonListAdapter,
            Dialog dialog) {
        this.activity = activity;
        this.addonType = addonType;
        this.addOn = addOn;
        this.subTypeAdapter = subTypeAdapter;
        this.typeAdapter = typeAdapter;
        this.addonListAdapter = addonListAdapter;
        this.dialog = dialog;
    }

    /**
     * Picks the subtype for its type: it replaces every pick of a single-selection add-on, and
     * only this type's pick of a multi-selection one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getSubTypes() directly, so the list shown must hold the subtypes in
        // that same order.
        ProductAddOnSubTypeCache subType = addonType.getSubTypes().get(position);
        // Only a maximum of exactly 1 counts as single-selection; any other value, including 0,
        // takes the per-type path.
        boolean single = addOn.getMaxSelectionsAllowed() == 1;
        List<CartItemAddon> addons = activity.getSelectedAddons();
        Map<String, String> selectedTypes = typeAdapter.getSelectedTypes();
        // Walks backwards so that removing index i doesn't shift entries not yet visited. For
        // example, with matches at 1 and 2, index 2 goes first and 1 is still in place.
        for (int i = addons.size() - 1; i >= 0; i--) {
            CartItemAddon addon = addons.get(i);
            // A pick belongs to this add-on when its label equals the add-on's name. In the
            // multi-selection case, its name must also equal this type's name.
            if (addon.getLabel().equals(addOn.getName()) && (single || addon.getName().equals(addonType.getName()))) {
                selectedTypes.remove(addon.getName());
                addons.remove(i);
            }
        }
        CartItemAddon cartItemAddon = new CartItemAddon();
        cartItemAddon.setLabel(addOn.getName());
        cartItemAddon.setAddonSku(subType.getSku());
        cartItemAddon.setName(addonType.getName());
        cartItemAddon.setSubTypeName(subType.getName());
        cartItemAddon.setPrice(subType.getPrice().getAmount());
        addons.add(cartItemAddon);
        activity.setSelectedAddons(addons);
        // The map entry is written after the removal loop, so the pick just made is not cleared by
        // it.
        selectedTypes.put(addonType.getName(), subType.getSku());
        typeAdapter.notifyDataSetChanged();
        subTypeAdapter.setSelectedSku(subType.getSku());
        subTypeAdapter.notifyDataSetChanged();
        addonListAdapter.notifyDataSetChanged();
        // Prices are refreshed last, after the add-on list and the map already hold the new pick.
        activity.refreshDialogPrices(dialog);
    }
}
