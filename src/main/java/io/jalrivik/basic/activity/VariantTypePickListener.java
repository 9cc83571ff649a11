/*
 * Dialog click handler for the variant type list opened by VariantPickerClickListener. It turns
 * the picked type into a CartItemVariant for the activity. It then writes the type's name, SKU and
 * price into the owner's TextViews and recomputes the dialog's prices.
 */
package io.jalrivik.basic.activity;

import android.content.DialogInterface;

import io.jalrivik.basic.rest.domain.cache.ProductVariantTypeCache;
import io.jalrivik.basic.util.helper.CommonHelper;
import io.jalrivik.basic.util.helper.dao.CartItemVariant;

/** The variant type picked from the list becomes the selected variant. */
class VariantTypePickListener implements DialogInterface.OnClickListener {
    final VariantPickerClickListener owner;

    VariantTypePickListener(VariantPickerClickListener owner) {
        this.owner = owner;
    }

    /** Shows the type's base price plus tax; the cart takes its promotional price while valid. */
    @Override
    public void onClick(DialogInterface picker, int which) {
        // which is the row index, matching the order in which the owner built the list from the
        // same visibleVariantTypes.
        ProductVariantTypeCache type = owner.activity.visibleVariantTypes.get(which);
        CartItemVariant cartItemVariant = new CartItemVariant();
        cartItemVariant.setLabel(owner.variant.getName());
        cartItemVariant.setTypeName(type.getName());
        cartItemVariant.setTypeSku(type.getSku());
        // The promotional amount is stored only when one is present and
        // CommonHelper.validatePromoPeriod accepts it; otherwise the base amount is stored.
        if (type.getPromotionalPrice() != null && CommonHelper.validatePromoPeriod(type.getPromotionalPrice())) {
            cartItemVariant.setPrice(type.getPromotionalPrice().getAmount());
        } else {
            cartItemVariant.setPrice(type.getPrice().getAmount());
        }
        owner.activity.setSelectedVariant(cartItemVariant);
        owner.nameText.setText(type.getName());
        owner.skuText.setText(type.getSku());
        owner.priceText.setText(owner.displayPrice(type));
        // Runs after setSelectedVariant so the recomputed prices see the new variant.
        owner.activity.refreshDialogPrices(owner.dialog);
    }
}
