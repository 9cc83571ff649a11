/*
 * Turns the add-to-cart dialog's choices into a CartItem and appends it to the stored cart. It
 * reads the variant, add-ons, quantity and currency symbol from the activity, rereads the stored
 * cart list, adds the item and writes the whole list back, then logs the event, refreshes the
 * summary and closes the dialog.
 */
package io.jalrivik.basic.activity;

import android.app.Dialog;
import android.view.View;

import io.jalrivik.basic.rest.domain.cache.ProductCache;
import io.jalrivik.basic.util.helper.CartHelper;
import io.jalrivik.basic.util.helper.GroupOrderHelper;
import io.jalrivik.basic.util.helper.dao.CartItem;
import io.jalrivik.basic.util.helper.dao.GroupOrderInfo;

import java.util.ArrayList;
import java.util.List;

class AddToCartConfirmListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ProductCache product;
    final Dialog dialog;

    AddToCartConfirmListener(ProductDetailActivity activity, ProductCache product, Dialog dialog) {
        this.activity = activity;
        this.product = product;
        this.dialog = dialog;
    }

    /**
     * With every add-on at its minimum picks, adds the selection at the dialog's quantity to the
     * cart, for the group order's active member when the row shows one.
     */
    @Override
    public void onClick(View view) {
        // When the check fails nothing is added and the dialog stays open.
        if (!activity.hasMinimumSelections(activity.getSelectedAddons(), product)) {
            return;
        }
        CartItem item = new CartItem();
        item.setProductId(product.getProductId());
        item.setProductName(product.getName());
        item.setVariant(activity.getSelectedVariant());
        // A new list is taken, so later changes to the activity's selection do not alter this
        // item.
        item.setAddons(new ArrayList<>(activity.getSelectedAddons()));
        item.setQuantity(activity.getQuantity(dialog));
        item.setCurrency(activity.getBusinessInfo().getCurrency().getSymbol());
        GroupOrderInfo groupOrderInfo = GroupOrderHelper.getGroupOrderInfo(activity);
        // All three conditions must hold: group ordering is on for the business, group info is
        // stored, and it has at least one member. Otherwise the item gets no member.
        if (activity.getBusinessInfo().isGroupOrderingEnabled() && groupOrderInfo != null && !groupOrderInfo.getMembers().isEmpty()) {
            item.setGroupMember(groupOrderInfo.getActiveMember());
        }
        // The whole list is read, extended and written back, so the stored list is replaced rather
        // than appended to in place.
        List<CartItem> items = CartHelper.getItems(activity);
        items.add(item);
        CartHelper.updateListOfCartItems(activity, items);
        activity.logAddToCartEvent(product);
        activity.updateCartSummary();
        dialog.dismiss();
    }
}
