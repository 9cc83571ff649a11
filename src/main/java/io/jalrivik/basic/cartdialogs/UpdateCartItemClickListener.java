/*
 * Saves the cart item edit dialog: it writes the quantity shown in the dialog into the cart item,
 * stores the cart, redraws the list and totals, and closes the dialog.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import io.jalrivik.basic.util.helper.CartHelper;

class UpdateCartItemClickListener implements View.OnClickListener {
    final EditCartItemClickListener owner;
    final TextView quantityView;
    final AlertDialog dialog;

    UpdateCartItemClickListener(EditCartItemClickListener owner, TextView quantityView, AlertDialog dialog) {
        this.owner = owner;
        this.quantityView = quantityView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The item is one of the adapter's list, which is the stored cart: save it with the new
        // quantity, then refresh the rows and the totals.
        CartItemAdapter adapter = owner.cartAdapter;
        // The item's quantity changes only here; the increase and decrease listeners change just
        // this text.
        owner.cartItem.setQuantity(Integer.parseInt(quantityView.getText().toString()));
        CartHelper.updateListOfCartItems(adapter.context, adapter.items);
        adapter.notifyDataSetChanged();
        CartHelper.renderCartView(adapter.context, adapter.cartContainer, adapter.items);
        // Dismissal comes last, so the dialog stays open if any earlier step throws.
        dialog.dismiss();
    }
}
