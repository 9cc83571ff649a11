/*
 * Handles the confirm button of a cancel-purchase dialog by writing straight into the payment
 * web-view activity's package-visible views, then closing the dialog and calling the activity's
 * cancelPurchase.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

class CancelPurchaseClickListener implements View.OnClickListener {

    final AprivaPaymentWebViewActivity activity;
    final AlertDialog dialog;

    CancelPurchaseClickListener(AprivaPaymentWebViewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // The payment view is hidden and the status text set before cancelPurchase runs, so the
        // screen already shows the cancelled state.
        activity.paymentView.setVisibility(View.GONE);
        activity.statusText.setText(activity.getResources().getString(R.string.checkout_screen_cancel_purchase));
        dialog.dismiss();
        activity.cancelPurchase();
    }
}
