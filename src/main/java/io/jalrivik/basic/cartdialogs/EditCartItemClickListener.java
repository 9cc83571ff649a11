/*
 * Opens the edit dialog for one cart item, filling it with the item's name, quantity, unit price
 * and subtotal. The quantity and subtotal views are handed to the minus, plus and update
 * listeners, which receive this listener to reach the adapter and the item.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.util.helper.dao.CartItem;

class EditCartItemClickListener implements View.OnClickListener{
    final CartItemAdapter cartAdapter;
    final CartItem cartItem;

    EditCartItemClickListener(CartItemAdapter cartAdapter, CartItem cartItem) {
        this.cartAdapter = cartAdapter;
        this.cartItem = cartItem;
    }

    @Override
    public void onClick(View view) {

        // The layout is inflated with no parent and given to the builder; the dialog is created
        // before any listener is wired so the close and update listeners can hold it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(cartAdapter.context);
        View dialogView = cartAdapter.inflater.inflate(R.layout.edit_cart_item_dialog_box, null);
        alertDialog.setView(dialogView);
        final AlertDialog genericDialog = alertDialog.create();

        final TextView editQuantity = (TextView) dialogView.findViewById(R.id.editCartQuantity);
        final TextView editSubTotal = (TextView) dialogView.findViewById(R.id.editCartSubTotal);
        ImageView dialogClose = (ImageView) dialogView.findViewById(R.id.dialogClose);
        ListView editCartAddon = (ListView) dialogView.findViewById(R.id.editCartAddOns);
        TextView dialogHeader = (TextView) dialogView.findViewById(R.id.dialogTitle);
        TextView editUnitPrice = (TextView) dialogView.findViewById(R.id.editCartUnitPrice);
        LinearLayout editCartMinus =  (LinearLayout) dialogView.findViewById(R.id.editCartMinusQuantity);
        LinearLayout editCartPlus = (LinearLayout) dialogView.findViewById(R.id.editCartPlusQuantity);
        Button editCartButton = (Button) dialogView.findViewById(R.id.editCartBtn);

        dialogHeader.setText(cartItem.getProductName());

        editQuantity.setText(String.valueOf(cartItem.getQuantity()));

        // The price comes from the adapter's getUnitPrice and is prefixed by the currency with no
        // separator.
        editUnitPrice.setText(cartItem.getCurrency() + AppUtils.formatPrice(String.valueOf(cartAdapter.getUnitPrice(cartItem))));
        // The subtotal is unit price times quantity, e.g. 2.5 and 3 give 7.5, passed to
        // formatPrice as the string of that number.
        editSubTotal.setText(cartItem.getCurrency() + AppUtils.formatPrice(String.valueOf(cartAdapter.getUnitPrice(cartItem) * cartItem.getQuantity())));

        dialogClose.setOnClickListener(new CloseEditCartDialogClickListener(this, genericDialog));

        // The add-on list shows what the adapter's getAddOnList returns for this item.
        editCartAddon.setAdapter(new AddOnListAdapter(cartAdapter.context, cartAdapter.getAddOnList(cartItem)));

        // Minus and plus both get the quantity and subtotal views, so either tap can change the
        // shown count and total together.
        editCartMinus.setOnClickListener(new DecreaseQuantityClickListener(this, editQuantity, editSubTotal));

        editCartPlus.setOnClickListener(new IncreaseQuantityClickListener(this, editQuantity, editSubTotal));

        editCartButton.setOnClickListener(new UpdateCartItemClickListener(this, editQuantity, genericDialog));

        genericDialog.show();



    }
}
