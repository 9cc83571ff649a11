/*
 * Wraps blocking ApiClient calls in RxJava types, so each request runs only when it is subscribed,
 * on the subscriber's thread or scheduler. Any exception it throws reaches the subscriber as an
 * error. The class holds no state, its injectable constructor lets the dependency injector create
 * it, and every call uses the JalrivikApp instance as its context.
 */
package io.jalrivik.basic.data;

import io.jalrivik.basic.JalrivikApp;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.domain.CheckoutItem;
import io.jalrivik.basic.rest.domain.DeliveryLocation;
import io.jalrivik.basic.rest.request.DeliveryQuotationRequest;
import io.jalrivik.basic.rest.response.DeliveryQuotationResponse;
import io.jalrivik.basic.rest.response.PaymentResponse;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/** The checkout's repository on the back end: shipping quotations, a payment's outcome and its cancelling. */
public class PaymentResult {

    @Inject
    public PaymentResult() {
    }

    public Single<PaymentResponse> fetchPaymentStatus(final String paymentId) {
        // The id is appended to the path as given, and each new subscription sends the request
        // again.
        return Single.fromCallable(() -> ApiClient.<PaymentResponse>get(JalrivikApp.getInstance(),
                "payment/status?id=" + paymentId, PaymentResponse.class));
    }

    public Completable cancelPayment(final String paymentId) {
        // The body is a one-entry map with the key "id"; the action returns nothing, so only
        // success or failure reaches the subscriber.
        return Completable.fromAction(() -> ApiClient.post(JalrivikApp.getInstance(), "payment/cancel",
                Collections.singletonMap("id", paymentId), Void.class));
    }

    /** The server's shipping quotations for these items to the address. */
    public Single<DeliveryQuotationResponse> fetchDeliveryQuotation(final List<CheckoutItem> items, final DeliveryLocation address) {
        // The request is built when the method is called, not when it is subscribed, so the same
        // object is posted on each subscription.
        final DeliveryQuotationRequest request = new DeliveryQuotationRequest();
        request.setAddress(address);
        request.setPurchases(items);
        return Single.fromCallable(() -> ApiClient.<DeliveryQuotationResponse>post(JalrivikApp.getInstance(), "delivery/quotations", request, DeliveryQuotationResponse.class));
    }
}
