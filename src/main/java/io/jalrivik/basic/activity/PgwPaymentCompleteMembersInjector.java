/*
 * Dagger members injector for JalrivikPgwPaymentCompleteActivity. Each injectMembers call takes
 * one PaymentResult from the provider and writes it into the activity's paymentResult field.
 */
package io.jalrivik.basic.activity;

import dagger.MembersInjector;

import io.jalrivik.basic.data.PaymentResult;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PgwPaymentCompleteMembersInjector implements MembersInjector<JalrivikPgwPaymentCompleteActivity> {
    private final Provider<PaymentResult> paymentResultProvider;

    @Inject
    public PgwPaymentCompleteMembersInjector(Provider<PaymentResult> paymentResultProvider) {
        this.paymentResultProvider = paymentResultProvider;
    }

    @Override
    public void injectMembers(JalrivikPgwPaymentCompleteActivity instance) {
        // The provider is asked once per injection. Whether that yields a shared or a new instance
        // depends on the binding's scope.
        injectPaymentResult(instance, paymentResultProvider.get());
    }

    public static void injectPaymentResult(JalrivikPgwPaymentCompleteActivity activity, PaymentResult paymentResult) {
        // Writes the field directly, so paymentResult must be visible from this package.
        activity.paymentResult = paymentResult;
    }
}
