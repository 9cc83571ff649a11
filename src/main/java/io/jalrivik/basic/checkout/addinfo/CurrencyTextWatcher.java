/*
 * Watches the tip dialog's amount field and reads each edit as a cents amount. It stores that
 * value as the summary fragment's pending tipAmount and rewrites the field in formatted form.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import io.jalrivik.basic.common.AppUtils;

class CurrencyTextWatcher implements TextWatcher {

    final TipDialogOpenListener owner;
    final EditText input;
    String lastText = "";

    CurrencyTextWatcher(TipDialogOpenListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().equals(this.lastText)) {
            // The watcher is detached while rewriting so that setText does not re-enter this
            // method, and lastText also skips a text equal to the one last written.
            input.removeTextChangedListener(this);

            // strip currency symbols and separators so the remaining digits are read as cents
            String cleanString = s.toString().replaceAll("[$,.,Rs]", "");

            // "$12.34" becomes "1234", so 12.34, and typing 5 after it gives 123.45; an empty
            // field counts as zero.
            double parsed = cleanString.isEmpty() ? 0 : Double.parseDouble(cleanString) / 100;

            owner.owner.tipAmount = parsed;

            String formatted = AppUtils.formatCurrency(owner.owner.context, AppUtils.formatAmount(String.valueOf(parsed)));

            Log.d("OrderSummaryFragment", String.valueOf(parsed));
            Log.d("OrderSummaryFragment", "Formatted >>> " + formatted);

            this.lastText = formatted;
            input.setText(formatted);
            // The cursor goes to the end so the next digit is appended.
            input.setSelection(formatted.length());
            input.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
