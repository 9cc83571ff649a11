/*
 * Confirm handler of the tip dialog: it closes the dialog and commits the pending tip amount and
 * percent selection as the applied ones. It then stores the amount on the checkout as a float,
 * reattaches the delivery gateway info when there is delivery info and refreshes the totals.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;

class TipConfirmListener implements View.OnClickListener {

    final TipDialogOpenListener owner;
    final AlertDialog dialog;

    TipConfirmListener(TipDialogOpenListener owner, AlertDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.owner.appliedTipAmount = owner.owner.tipAmount;
        owner.owner.checkoutInfo.setTipAmount((float) owner.owner.appliedTipAmount);

        owner.owner.appliedTipPercentSelection = owner.owner.tipPercentSelection;
        if (owner.owner.checkoutInfo.getDeliveryInfo() != null)
            owner.owner.checkoutInfo.getDeliveryInfo().setDeliveryGatewayInfo(owner.owner.deliveryGatewayInfo);
        owner.owner.refreshTotals();
    }
}
