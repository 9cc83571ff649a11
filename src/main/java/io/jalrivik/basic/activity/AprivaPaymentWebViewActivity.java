/*
 * Hosts an external payment page in a WebView and turns its end into an activity result. The page
 * URL and transaction id arrive as intent extras. AprivaWebViewClient watches navigation and
 * starts a PaymentTask with the transaction id once the return address is reached.
 * showPaymentOutcome shows a response or an error and sets RESULT_OK or RESULT_CANCELED. Back
 * presses and SSL errors go through PaymentDialog, whose listeners call back into this screen.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.rest.response.PaymentResponse;

/**
 * The hosted payment page. Started with PAYMENT_PAGE_URL_INTENT and PAYMENT_TRANSACTION_ID_INTENT;
 * when the page hands back, asks the server for the outcome and returns RESULT_OK only if paid.
 */
public class AprivaPaymentWebViewActivity extends BaseActivity {
    WebView paymentView;
    TextView statusText;
    View loadingView;
    /**
     * Read once from the intent and later read by AprivaWebViewClient; null if the extra is
     * missing.
     */
    String transactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apriva_payment_webview);
        paymentView = (WebView) findViewById(R.id.apriva_payment_webview);
        statusText = (TextView) findViewById(R.id.apriva_payment_status_txt);
        loadingView = findViewById(R.id.apriva_payment_loading_view);
        transactionId = getIntent().getStringExtra("PAYMENT_TRANSACTION_ID_INTENT");
        paymentView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl, so even the first navigation is watched.
        paymentView.setWebViewClient(new AprivaWebViewClient(this));
        paymentView.loadUrl(getIntent().getStringExtra("PAYMENT_PAGE_URL_INTENT"));
    }

    public void showPaymentOutcome(PaymentResponse response, ApiException error) {
        loadingView.setVisibility(View.GONE);
        // A null response counts as unpaid. The text shows the error's message whenever there is
        // one, but the result depends only on the response.
        boolean paid = response != null && response.isPaid();
        statusText.setText(error != null ? error.getMessage()
                : getString(paid ? R.string.payment_complete : R.string.payment_not_complete));
        // Only the result is set here; the screen stays open until the user leaves it.
        setResult(paid ? RESULT_OK : RESULT_CANCELED);
    }

    void cancelPurchase() {
        // Called from the cancel confirmation, which sets canceled explicitly before finishing.
        setResult(RESULT_CANCELED);
        finish();
    }

    void showSslErrorDialog(SslErrorHandler handler) {
        // noText 0 gives this dialog a single button, and its listener receives the WebView's
        // handler.
        AlertDialog dialog = PaymentDialog.show(this, R.string.payment_ssl_error, R.string.payment_ok, 0);
        dialog.findViewById(R.id.payment_dialog_yes_btn).setOnClickListener(new SslProceedClickListener(this, handler, dialog));
    }

    /** While the page shows, back asks before ending the purchase; afterwards it returns the outcome. */
    @Override
    public void onBackPressed() {
        // Any visibility other than VISIBLE means the page is no longer shown, so back leaves
        // straight away with the result already set.
        if (paymentView.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
            return;
        }
        AlertDialog dialog = PaymentDialog.show(this, R.string.payment_cancel_question, R.string.payment_yes, R.string.payment_no);
        dialog.findViewById(R.id.payment_dialog_yes_btn).setOnClickListener(new CancelPurchaseClickListener(this, dialog));
        dialog.findViewById(R.id.payment_dialog_no_btn).setOnClickListener(new DismissDialogClickListener(this, dialog));
    }
}
