/*
 * Percent callback from the tip list that turns the chosen percentage into a pending tip amount
 * and shows it in the dialog.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.util.Log;
import android.widget.EditText;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.common.callbacks.TipPercentSelectListener;

class TipPercentListener implements TipPercentSelectListener {

    final TipDialogOpenListener owner;
    final double cartTotal;
    final EditText amountInput;

    TipPercentListener(TipDialogOpenListener owner, double cartTotal, EditText amountInput){
        this.owner = owner;
        this.cartTotal = cartTotal;
        this.amountInput = amountInput;
    }

    @Override
    public void onTipPercentSelected(Double tipPercent, int tipPos) {
        Log.d("OrderSummaryFragment", "Tip amount percentage   " + tipPercent);
        // The tip is a share of the cart total captured when the dialog opened, so 80.00 at 15
        // gives 12.0; tipPos records which preset was picked.
        owner.owner.tipAmount = (cartTotal / 100) * tipPercent;
        owner.owner.tipPercentSelection = tipPos;
        // Unless the text matches the watcher's last text, this fires CurrencyTextWatcher, which
        // re-parses the shown amount into tipAmount.
        amountInput.setText(AppUtils.formatCurrency(owner.owner.context, AppUtils.formatAmount(String.valueOf(owner.owner.tipAmount))));
    }
}
