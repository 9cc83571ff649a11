/*
 * Watches the gateway page's navigation for the payment_return_url prefix and passes SSL errors to
 * the helper's dialog.
 */
package io.jalrivik.basic.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

/** Stops the gateway's page at the return address and has the outcome fetched; reports SSL errors. */
class PayCorpWebViewClient extends WebViewClient {

    final PayCorpPaymentCompleteActivity activity;

    PayCorpWebViewClient(PayCorpPaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Other URLs return false and load in the WebView as usual.
        if (!url.startsWith(activity.getString(R.string.payment_return_url))) {
            return false;
        }
        // Returning true after onPageReturned keeps the return address itself from loading.
        activity.onPageReturned();
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        activity.showSslErrorDialog(handler);
    }
}
