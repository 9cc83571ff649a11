/*
 * Click handler on a variant row of the product dialog. It lists activity.visibleVariantTypes with
 * their tax-adjusted prices, and VariantTypePickListener applies the choice. That listener reads
 * the TextViews, dialog and tax flag held here through its owner field. displayPrice serves both
 * classes, so the list and the row label format prices the same way.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.rest.domain.cache.ProductVariantCache;
import io.jalrivik.basic.rest.domain.cache.ProductVariantTypeCache;
import io.jalrivik.basic.util.helper.CommonHelper;

/** Opens the list of the visible variant types and makes the one picked the selected variant. */
class VariantPickerClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ProductVariantCache variant;
    final TextView skuText;
    final Resources resources;
    final boolean isTaxInclusive;
    final TextView nameText;
    final TextView priceText;
    final Dialog dialog;

    VariantPickerClickListener(ProductDetailActivity activity, ProductVariantCache variant, TextView skuText, Resources resources,
            boolean isTaxInclusive, TextView nameText, TextView priceText, Dialog dialog) {
        this.activity = activity;
        this.variant = variant;
        this.skuText = skuText;
        this.resources = resources;
        this.isTaxInclusive = isTaxInclusive;
        this.nameText = nameText;
        this.priceText = priceText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Item i is built from visibleVariantTypes.get(i), the index VariantTypePickListener
        // relies on when a row is picked.
        String[] items = new String[activity.visibleVariantTypes.size()];
        for (int i = 0; i < items.length; i++) {
            // Name and price are joined by two spaces.
            items[i] = activity.visibleVariantTypes.get(i).getName() + "  " + displayPrice(activity.visibleVariantTypes.get(i));
        }
        // The picker is built on the product dialog's context so it opens over that dialog. The
        // title fills the string resource's format slot with the variant's name.
        new AlertDialog.Builder(dialog.getContext())
                .setTitle(String.format(resources.getString(R.string.product_screen_add2cart_type_choose_prefix), variant.getName()))
                .setItems(items, new VariantTypePickListener(this))
                .show();
    }

    /**
     * getTaxIncludedPrice takes the base amount, the summary's tax percentage and the
     * tax-inclusive flag. Its result is rendered as text, shaped by AppUtils.formatAmount, then
     * wrapped by AppUtils.formatCurrency.
     */
    String displayPrice(ProductVariantTypeCache type) {
        double price = CommonHelper.getTaxIncludedPrice(type.getPrice().getAmount(), activity.summaryCache.getTaxPercentage(), isTaxInclusive);
        return AppUtils.formatCurrency(activity, AppUtils.formatAmount(String.valueOf(price)));
    }
}
