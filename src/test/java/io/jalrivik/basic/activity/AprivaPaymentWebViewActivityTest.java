/*
 * Tests the payment web-view screen against the stub server's payment records. A helper starts the
 * screen with a page URL and a payment id, checks which navigations its web view lets through, and
 * waits for the outcome the server reports. A second test covers both answers of the back-button
 * confirmation dialog.
 */
package io.jalrivik.basic.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AprivaPaymentWebViewActivityTest {

    private AprivaPaymentWebViewActivity start(String paymentId) {
        Intent intent = new Intent()
                .putExtra("PAYMENT_PAGE_URL_INTENT", "http://localhost:18080/pay")
                .putExtra("PAYMENT_TRANSACTION_ID_INTENT", paymentId);
        return Robolectric.buildActivity(AprivaPaymentWebViewActivity.class, intent).setup().get();
    }

    /** Loads the page, follows it to the return address and waits for the server's outcome. */
    private AprivaPaymentWebViewActivity payThrough(String id) throws InterruptedException {
        AprivaPaymentWebViewActivity activity = start(id);
        WebView page = activity.paymentView;
        assertEquals("http://localhost:18080/pay", shadowOf(page).getLastLoadedUrl());

        // Other addresses load inside the web view (false). Only the return path is intercepted
        // (true), and that hides the page while the outcome is fetched.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://localhost:18080/pay/next"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://localhost:18080/payment/return?x=1"));
        assertEquals(View.GONE, page.getVisibility());
        // Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each
        // time so that results posted from the background reach the views. It stops once the
        // loading view is no longer visible.
        for (int i = 0; i < 100 && activity.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns whatever state was reached, so a timeout shows up in the caller as a wrong
        // status text.
        return activity;
    }

    @Test
    public void returnAddressLeadsToServersOutcome() throws InterruptedException {
        // A new payment is unpaid, so the first pass ends cancelled. After markPaid, a fresh
        // screen for the same id ends with RESULT_OK.
        String id = TestServer.get().payments.createPayment();
        AprivaPaymentWebViewActivity activity = payThrough(id);
        assertEquals("Payment not completed", activity.statusText.getText().toString());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        TestServer.get().payments.markPaid(id);
        activity = payThrough(id);
        assertEquals("Payment complete", activity.statusText.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backAsksBeforeCancellingThePurchase() {
        AprivaPaymentWebViewActivity activity = start(TestServer.get().payments.createPayment());
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Answering no closes the dialog and keeps the page visible. The second back press,
        // answered yes, hides the page, reports the cancellation and finishes with
        // RESULT_CANCELED.
        dialog.findViewById(R.id.payment_dialog_no_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.paymentView.getVisibility());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.payment_dialog_yes_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.paymentView.getVisibility());
        assertEquals("Purchase cancelled", activity.statusText.getText().toString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
