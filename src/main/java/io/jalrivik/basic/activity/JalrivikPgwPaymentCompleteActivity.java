/*
 * Android screen for the gateway payment flow; the work happens in a
 * PayCorpPaymentCompleteActivity helper built on this layout. Members are injected first, then the
 * layout is set, then the helper is built. Back opens the helper's exit dialog, and destroy
 * disposes its subscriptions.
 */
package io.jalrivik.basic.activity;

import android.os.Bundle;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.JalrivikApp;
import io.jalrivik.basic.data.PaymentResult;

/**
 * The payment gateway's page and its outcome (PayCorpPaymentCompleteActivity's view). Started with
 * PAYMENT_PAGE_URL_INTENT and PAYMENT_TRANSACTION_ID_INTENT.
 */
public class JalrivikPgwPaymentCompleteActivity extends BaseActivity {
    PaymentResult paymentResult;
    PayCorpPaymentCompleteActivity payCorpView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before the helper is built because the helper later calls paymentResult.
        JalrivikApp.getInstance().appComponent.activityComponentBuilder().build()
                .pgwPaymentCompleteMembersInjector().injectMembers(this);
        setContentView(R.layout.activity_pgw_payment_complete);
        // Built after setContentView because the helper looks up its views in this layout.
        payCorpView = new PayCorpPaymentCompleteActivity(this, getIntent().getStringExtra("PAYMENT_PAGE_URL_INTENT"),
                getIntent().getStringExtra("PAYMENT_TRANSACTION_ID_INTENT"));
    }

    @Override
    public void onBackPressed() {
        payCorpView.showExitDialog();
    }

    @Override
    protected void onDestroy() {
        // Disposing here keeps a status request that is still running from updating views of a
        // destroyed screen.
        payCorpView.disposables.dispose();
        super.onDestroy();
    }
}
