/*
 * Handles a tap that raises the quantity shown in the cart item edit dialog by one, with no upper
 * limit, and shows the new subtotal as unit price times quantity after the item's currency; the
 * cart item itself changes only when the update listener saves.
 */
package io.jalrivik.basic.cartdialogs;

import android.view.View;
import android.widget.TextView;

import io.jalrivik.basic.common.AppUtils;

class IncreaseQuantityClickListener implements View.OnClickListener {
    final EditCartItemClickListener owner;
    final TextView quantityView;
    final TextView subTotalView;

    IncreaseQuantityClickListener(EditCartItemClickListener owner, TextView quantityView, TextView subTotalView) {
        this.owner = owner;
        this.quantityView = quantityView;
        this.subTotalView = subTotalView;
    }

    @Override
    public void onClick(View view) {
        int quantity = Integer.parseInt(quantityView.getText().toString()) + 1;
        quantityView.setText(String.valueOf(quantity));
        subTotalView.setText(owner.cartItem.getCurrency() + AppUtils.formatPrice(String.valueOf(owner.cartAdapter.getUnitPrice(owner.cartItem) * quantity)));
    }
}
