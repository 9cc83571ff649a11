/*
 * Opens the tip dialog on the order summary, showing the cart total, the applied tip and preset
 * percentages of 0, 10, 15, 18 and 20. It keeps a pending tipAmount and tipPercentSelection on the
 * summary fragment, which the percent list, the typed amount and the custom button change. Confirm
 * copies the pending values to the applied ones and refreshes the totals. Close only dismisses the
 * dialog, and the next opening resets the pending values from the applied ones.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.cartdialogs.TipAmountAdapter;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.util.helper.CartHelper;

import java.util.Arrays;

class TipDialogOpenListener implements View.OnClickListener
{
    final CheckoutOrderSummaryFragment owner;

    TipDialogOpenListener(CheckoutOrderSummaryFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(owner.getActivity());
        View mView = owner.getActivity().getLayoutInflater().inflate(R.layout.activity_checkout_tip_amount_dialog_box, null);

        // Captured once per opening and handed to the percent listener as the base for percentage
        // tips.
        final double cartTotal = CartHelper.getTotal(owner.getContext());

        RecyclerView recyclerView = mView.findViewById(R.id.predefinedTipAmountRecyclerView);
        TextView subTotalEditTxt = mView.findViewById(R.id.subTotalTxt);
        final EditText tipAmountCalculatedEditTxt = mView.findViewById(R.id.tipAmountCalculatedEditTxt);
        Button customTipAmountBtn = mView.findViewById(R.id.customTipAmountBtn);
        Button confirmBtn = mView.findViewById(R.id.confirmButton);
        LinearLayout dialogBtnClose = mView.findViewById(R.id.closeDialogBtn);

        recyclerView.setLayoutManager(new LinearLayoutManager(owner.getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        subTotalEditTxt.setText(AppUtils.formatCurrency(owner.context, AppUtils.formatAmount(String.valueOf(cartTotal))));

        // Starts from the confirmed tip, so closing without confirming and reopening shows (and
        // holds as pending) the last applied amount.
        tipAmountCalculatedEditTxt.setText(AppUtils.formatCurrency(owner.context, AppUtils.formatAmount(String.valueOf(owner.appliedTipAmount))));
        owner.tipAmount = owner.appliedTipAmount;
        owner.tipPercentSelection = owner.appliedTipPercentSelection;

        // The adapter starts on the applied selection, and the percent listener gets the total and
        // the amount field to write into.
        TipAmountAdapter tipAdapter = new TipAmountAdapter(Arrays.asList(0.0, 10.0, 15.0, 18.0, 20.0), owner.getActivity(), owner.appliedTipPercentSelection, new TipPercentListener(this, cartTotal, tipAmountCalculatedEditTxt));
        recyclerView.setAdapter(tipAdapter);

        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();

        confirmBtn.setOnClickListener(new TipConfirmListener(this, dialog));

        dialogBtnClose.setOnClickListener(new DismissTipDialogListener(this, dialog));

        customTipAmountBtn.setOnClickListener(new TipResetClickListener(this, tipAmountCalculatedEditTxt));

        // Added last, after the initial setText, so the preset amount is not re-parsed by the
        // watcher; from here on every text change, including those from the percent listener,
        // passes through it.
        tipAmountCalculatedEditTxt.addTextChangedListener(new CurrencyTextWatcher(this, tipAmountCalculatedEditTxt));

    }
}
