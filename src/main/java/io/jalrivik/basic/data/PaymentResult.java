package io.jalrivik.basic.data;

import io.jalrivik.basic.JalrivikApp;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.response.PaymentResponse;

import java.util.Collections;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/** The checkout's repository on the back end: a payment's outcome, and its cancelling. */
public class PaymentResult {

    @Inject
    public PaymentResult() {
    }

    public Single<PaymentResponse> fetchPaymentStatus(final String paymentId) {
        return Single.fromCallable(() -> ApiClient.<PaymentResponse>get(JalrivikApp.getInstance(),
                "payment/status?id=" + paymentId, PaymentResponse.class));
    }

    public Completable cancelPayment(final String paymentId) {
        return Completable.fromAction(() -> ApiClient.post(JalrivikApp.getInstance(), "payment/cancel",
                Collections.singletonMap("id", paymentId), Void.class));
    }
}
