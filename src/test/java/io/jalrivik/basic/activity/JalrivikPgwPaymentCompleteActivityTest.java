/*
 * Tests the gateway payment screen through the view object its activity exposes. The return
 * address is intercepted, an unpaid payment is reported with its raw status, the details panel
 * toggles open and shut, and leaving cancels the payment on the server.
 */
package io.jalrivik.basic.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JalrivikPgwPaymentCompleteActivityTest {

    private PayCorpPaymentCompleteActivity start(String paymentId) {
        Intent intent = new Intent()
                .putExtra("PAYMENT_PAGE_URL_INTENT", "http://localhost:18080/pay")
                .putExtra("PAYMENT_TRANSACTION_ID_INTENT", paymentId);
        // Returns the activity's payCorpView field rather than the activity. Tests reach the
        // activity itself through that object's hostActivity.
        return Robolectric.buildActivity(JalrivikPgwPaymentCompleteActivity.class, intent).setup().get().payCorpView;
    }

    @Test
    public void unpaidPaymentIsReportedUnpaidWithDetailsThatExpandAndCollapse() throws InterruptedException {
        String id = TestServer.get().payments.createPayment();
        PayCorpPaymentCompleteActivity view = start(id);
        WebView page = view.webView;
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://localhost:18080/payment/return"));
        // Bounded wait of up to 100 × 50 ms, idling the main looper so the outcome fetched in the
        // background can update the views.
        for (int i = 0; i < 100 && view.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Payment not completed", view.statusText.getText().toString());
        // The details panel reports the server's raw status, which is UNPAID for a payment that
        // was only created.
        assertEquals("Payment status: UNPAID", view.detailsPanel.getText().toString());
        TextView title = view.hostActivity.findViewById(R.id.paycorp_payment_details_title_txt);

        view.detailsToggle.performClick();
        // Advancing the looper clock by one second runs whatever the toggle scheduled with a
        // delay, before the panel and its title are read. The title then offers the opposite
        // action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, view.detailsPanel.getVisibility());
        assertEquals("Hide details", title.getText().toString());

        view.detailsToggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view.detailsPanel.getVisibility());
        assertEquals("View details", title.getText().toString());
    }

    @Test
    public void exitCancelsThePaymentOnTheServer() throws InterruptedException {
        String id = TestServer.get().payments.createPayment();
        PayCorpPaymentCompleteActivity view = start(id);
        view.hostActivity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.payment_dialog_yes_btn).performClick();
        assertTrue(view.hostActivity.isFinishing());
        // The loop only sleeps and does not idle the looper. That gives a cancel request made off
        // the main thread up to about five seconds to change the server's status.
        for (int i = 0; i < 100 && !"CANCELLED".equals(TestServer.get().payments.statusOf(id)); i++) {
            Thread.sleep(50);
        }
        assertEquals("CANCELLED", TestServer.get().payments.statusOf(id));
    }
}
