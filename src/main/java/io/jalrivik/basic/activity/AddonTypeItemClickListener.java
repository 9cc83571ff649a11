/*
 * Handles a tap on one type inside an add-on's picker. It looks the type up by position in the
 * add-on's types, selects or deselects it depending on the type adapter's current selection, then
 * refreshes the cart dialog's prices and redraws the add-on list.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import io.jalrivik.basic.cartdialogs.ProductAddOnAdapter;
import io.jalrivik.basic.cartdialogs.ProductAddOnTypeAdapter;
import io.jalrivik.basic.rest.domain.cache.ProductAddOnCache;
import io.jalrivik.basic.rest.domain.cache.ProductAddOnTypeCache;

class AddonTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ProductDetailActivity activity;
    final ProductAddOnCache addOn;
    final View view;
    final Dialog dialog;
    final AlertDialog addonDialog;
    final ProductAddOnAdapter addonListAdapter;

    AddonTypeItemClickListener(ProductDetailActivity activity, ProductAddOnCache addOn, View view, Dialog dialog,
            AlertDialog addonDialog, ProductAddOnAdapter addonListAdapter) {
        this.activity = activity;
        this.addOn = addOn;
        this.view = view;
        this.dialog = dialog;
        this.addonDialog = addonDialog;
        this.addonListAdapter = addonListAdapter;
    }

    /** A picked type is dropped (a single choice's only pick is picked again), any other is picked; the cart dialog's prices follow. */
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        ProductAddOnTypeCache addonType = addOn.getTypes().get(position);
        // The type adapter is taken from the activity's addonDialogAdapter field, not from the
        // parent view, so that field must hold this picker's adapter when the tap arrives.
        ProductAddOnTypeAdapter typeAdapter = activity.addonDialogAdapter;
        // Selection is keyed by type name, so two types with the same name count as one.
        if (typeAdapter.getSelectedTypes().containsKey(addonType.getName())) {
            // typeAdapter appears twice because deselectAddonType takes it in two parameter slots.
            activity.deselectAddonType(addonType, addOn, typeAdapter, view, dialog, addonDialog, typeAdapter, addonListAdapter);
        } else {
            activity.selectAddonType(addonType, addOn, view, dialog, addonDialog, typeAdapter, addonListAdapter);
        }
        // Prices are refreshed after either branch so the dialog's total follows the change, and
        // only then does the add-on list redraw.
        activity.refreshDialogPrices(dialog);
        addonListAdapter.notifyDataSetChanged();
    }
}
