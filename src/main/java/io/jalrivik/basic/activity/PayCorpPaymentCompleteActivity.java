/*
 * Drives the gateway payment inside its host screen. It loads the page URL in a WebView whose
 * client calls onPageReturned at the return address, then fetches the payment status on an IO
 * thread and shows it on the main thread through PaymentStatusObserver. The host owns the
 * lifecycle: it provides the views and the injected paymentResult, and it disposes the shared
 * CompositeDisposable on destroy. Exit and SSL prompts are PaymentDialog instances whose buttons
 * call back into this helper.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The view JalrivikPgwPaymentCompleteActivity hosts: the gateway's page, then the server's outcome;
 * a payment that is not paid shows the details panel.
 */
class PayCorpPaymentCompleteActivity {
    final JalrivikPgwPaymentCompleteActivity hostActivity;
    /**
     * Sent with both the status request and the cancel request; it comes from the host's intent
     * and is null if the extra is missing.
     */
    final String paymentId;
    /**
     * Holds the status subscription, added by PaymentStatusObserver.onSubscribe; the host disposes
     * it in onDestroy.
     */
    final CompositeDisposable disposables = new CompositeDisposable();
    final WebView webView;
    final View loadingView;
    final TextView statusText;
    final View detailsToggle;
    final TextView detailsPanel;

    PayCorpPaymentCompleteActivity(JalrivikPgwPaymentCompleteActivity hostActivity, String pageUrl, String paymentId) {
        this.hostActivity = hostActivity;
        this.paymentId = paymentId;
        webView = (WebView) hostActivity.findViewById(R.id.paycorp_payment_webview);
        loadingView = hostActivity.findViewById(R.id.paycorp_payment_loading_view);
        statusText = (TextView) hostActivity.findViewById(R.id.paycorp_payment_status_txt);
        detailsToggle = hostActivity.findViewById(R.id.paycorp_payment_details_toggle);
        detailsPanel = (TextView) hostActivity.findViewById(R.id.paycorp_payment_details_txt);
        // The toggle receives the panel, title and arrow views so it can expand and collapse the
        // details itself.
        detailsToggle.setOnClickListener(new DetailsToggleListener(this, detailsPanel,
                (TextView) hostActivity.findViewById(R.id.paycorp_payment_details_title_txt),
                (ImageView) hostActivity.findViewById(R.id.paycorp_payment_details_arrow_img)));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayCorpWebViewClient(this));
        webView.loadUrl(pageUrl);
    }

    /**
     * Lets the web client and listeners read strings without going through the host.
     */
    String getString(int resId) {
        return hostActivity.getString(resId);
    }

    void onPageReturned() {
        // The page is hidden and the loading view shown before the request starts.
        webView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // subscribeOn moves the request onto IO threads, and observeOn brings the result back to
        // the main thread, where views may be changed.
        hostActivity.paymentResult.fetchPaymentStatus(paymentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentStatusObserver(this));
    }

    void showOutcome(boolean paid, String details) {
        loadingView.setVisibility(View.GONE);
        statusText.setText(getString(paid ? R.string.payment_complete : R.string.payment_not_complete));
        // The details toggle appears only for an unpaid outcome, but the panel text is set in both
        // cases.
        detailsToggle.setVisibility(paid ? View.GONE : View.VISIBLE);
        detailsPanel.setText(details);
    }

    /** Not tied to the screen's disposables: the request goes on after the screen closes. */
    void cancelPayment() {
        // onErrorComplete swallows any failure, so a failed cancel reports nothing.
        hostActivity.paymentResult.cancelPayment(paymentId).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    void showExitDialog() {
        // noText 0 gives the exit prompt only one button.
        AlertDialog dialog = PaymentDialog.show(hostActivity, R.string.payment_exit_question, R.string.payment_exit, 0);
        dialog.findViewById(R.id.payment_dialog_yes_btn).setOnClickListener(new PayCorpExitDialogListener(this, dialog));
    }

    void showSslErrorDialog(SslErrorHandler handler) {
        // Two buttons: proceed and cancel payment, and both listeners receive the WebView's
        // handler.
        AlertDialog dialog = PaymentDialog.show(hostActivity, R.string.payment_ssl_error, R.string.payment_ok, R.string.payment_cancel_payment);
        dialog.findViewById(R.id.payment_dialog_yes_btn).setOnClickListener(new PayCorpSslProceedListener(this, handler, dialog));
        dialog.findViewById(R.id.payment_dialog_no_btn).setOnClickListener(new PayCorpSslCancelListener(this, handler, dialog));
    }
}
