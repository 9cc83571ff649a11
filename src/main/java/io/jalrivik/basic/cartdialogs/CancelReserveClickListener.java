/*
 * Runs when the user confirms removal in the remove-from-cart dialog, choosing its path by whether
 * the item was redeemed.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import io.jalrivik.basic.backend.tasks.stamps.CancelReserveStampTask;
import io.jalrivik.basic.rest.request.CancelReserveStampRequest;
import io.jalrivik.basic.common.AppUtils;

class CancelReserveClickListener implements View.OnClickListener {
    final RemoveFromCartClickListener owner;
    final Button button;
    final LinearLayout progressArea;
    final AlertDialog dialog;

    CancelReserveClickListener(RemoveFromCartClickListener owner,
                               Button button,
                               LinearLayout progressArea,
                               AlertDialog dialog) {
        this.owner = owner;
        this.button = button;
        this.progressArea = progressArea;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Redeemed items hold a server reservation, so it is cancelled through
        // CancelReserveStampTask; the button is hidden and the progress area shown until
        // CancelItemTaskListener handles the reply and either dismisses the dialog or shows the
        // button again.
        if (owner.cartItem.isRedeemedItem()) {
            CancelReserveStampRequest cancelReserveStampRequest = new CancelReserveStampRequest();
            cancelReserveStampRequest.setReserveId(owner.cartItem.getReservationId());
            button.setVisibility(View.GONE);
            progressArea.setVisibility(View.VISIBLE);
            CancelReserveStampTask cancelReserveStampTask = new CancelReserveStampTask(AppUtils.getAuthToken(owner.adapter.context), (Activity) owner.adapter.context, cancelReserveStampRequest, new CancelItemTaskListener(this));
            cancelReserveStampTask.execute("");
        } else {

            // Other items are removed locally by product id, variant SKU and add-ons, and the
            // dialog closes at once without waiting for any result.
            owner.adapter.removeFromCart(owner.cartItem.getProductId(), owner.cartItem.getVariant().getTypeSku(),
                    owner.cartItem.getAddons());
            dialog.dismiss();
        }
    }
}
