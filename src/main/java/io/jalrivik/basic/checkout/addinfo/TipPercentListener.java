package io.jalrivik.basic.checkout.addinfo;

import android.util.Log;
import android.widget.EditText;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.common.callbacks.TipPercentSelectListener;

class TipPercentListener implements TipPercentSelectListener {

    final TipDialogOpenListener owner;
    /**
     * TipDialogOpenListener passes the cart total into this field. The selected percentage arrives
     * as tip.
     */
    final double tipPercent;
    final EditText amountInput;

    TipPercentListener(TipDialogOpenListener owner, double tipPercent, EditText amountInput){
        this.owner = owner;
        this.tipPercent = tipPercent;
        this.amountInput = amountInput;
    }

    @Override
    public void onTipPercentSelected(Double tip, int tipPos) {
        Log.d("OrderSummaryFragment", "Tip amount percentage   " + tip);
        // A total of 40.0 at 15 percent gives a tip of 6.0. The result stays pending until the
        // dialog is confirmed.
        owner.owner.tipAmount = (tipPercent / 100) * tip;
        owner.owner.tipPercentSelection = tipPos;
        amountInput.setText(AppUtils.formatCurrency(owner.owner.context, AppUtils.formatAmount(String.valueOf(owner.owner.tipAmount))));
    }
}
