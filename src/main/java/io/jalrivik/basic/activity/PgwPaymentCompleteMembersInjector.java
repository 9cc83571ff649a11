package io.jalrivik.basic.activity;

import d.b_2;

import io.jalrivik.basic.service.PaymentResult;

public final class PgwPaymentCompleteMembersInjector implements b_2<JalrivikPgwPaymentCompleteActivity> {

    /**
     * Assigns the field directly; call it before the activity reads paymentResult.
     */
    public static void injectPaymentResult(JalrivikPgwPaymentCompleteActivity activity, PaymentResult paymentResult) {
        activity.paymentResult = paymentResult;
    }
}
