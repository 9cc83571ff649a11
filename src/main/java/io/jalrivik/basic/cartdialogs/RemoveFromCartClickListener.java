/*
 * Builds and shows the confirmation dialog for removing one cart item. The close icon goes to
 * CloseDialogClickListener and the remove button to CancelReserveClickListener, which also gets
 * the button, the progress area and the dialog so it can toggle them while a reservation is
 * cancelled.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.util.helper.dao.CartItem;

class RemoveFromCartClickListener implements View.OnClickListener {
    final CartItemAdapter adapter;
    final CartItem cartItem;

    RemoveFromCartClickListener(CartItemAdapter adapter, CartItem cartItem) {
        this.adapter = adapter;
        this.cartItem = cartItem;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.context);

        View dialogView = adapter.inflater.inflate(R.layout.remove_from_cart_dialog_box, null);
        alertDialogBuilder.setView(dialogView);

        // The dialog is created before wiring so both listeners can dismiss it.
        final AlertDialog genericDialog = alertDialogBuilder.create();


        ImageView dialogClose = (ImageView) dialogView.findViewById(R.id.removeItemDialogClose);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        TextView removeItemMessage = (TextView) dialogView.findViewById(R.id.removeItemMessage);
        Button removeFromCartButton = (Button) dialogView.findViewById(R.id.removeItemButton);
        LinearLayout progressArea = (LinearLayout) dialogView.findViewById(R.id.progressCircleArea);
        dialogTitle.setText(cartItem.getProductName());
        // The layout's message text is used as a String.format pattern, so a placeholder such as
        // %s in it receives the product name.
        removeItemMessage.setText(String.format(removeItemMessage.getText().toString(), cartItem.getProductName()));
        dialogClose.setOnClickListener(new CloseDialogClickListener(this, genericDialog));


        removeFromCartButton.setOnClickListener(new CancelReserveClickListener(this, removeFromCartButton, progressArea, genericDialog));

        genericDialog.show();
    }
}
