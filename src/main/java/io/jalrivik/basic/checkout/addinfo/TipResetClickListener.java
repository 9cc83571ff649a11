/*
 * Custom tip button handler that zeroes the pending tip and shows the zero amount in the dialog's
 * field. It then focuses the field and opens the soft keyboard so a cents amount can be typed.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import io.jalrivik.basic.common.AppUtils;

class TipResetClickListener implements View.OnClickListener {

    final TipDialogOpenListener owner;
    final EditText input;

    TipResetClickListener(TipDialogOpenListener owner, EditText input){
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.requestFocus();
        owner.owner.tipAmount = 0;
        input.setText(AppUtils.formatCurrency(owner.owner.context, AppUtils.formatAmount(String.valueOf(owner.owner.tipAmount))));
        InputMethodManager imm = (InputMethodManager) owner.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        // The cursor goes to the end so each typed digit is appended and read by
        // CurrencyTextWatcher as the new lowest cents digit.
        input.setSelection(input.getText().length());
    }

}
