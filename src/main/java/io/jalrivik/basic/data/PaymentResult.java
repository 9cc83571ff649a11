package io.jalrivik.basic.data;

import io.jalrivik.basic.JalrivikApp;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.domain.CheckoutItem;
import io.jalrivik.basic.rest.domain.DeliveryLocation;
import io.jalrivik.basic.rest.request.DeliveryQuotationRequest;
import io.jalrivik.basic.rest.response.DeliveryQuotationResponse;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/** The checkout's calls to the server. */
public class PaymentResult {

    @Inject
    public PaymentResult() {
    }

    /** The server's shipping quotations for these items to the address. */
    public Single<DeliveryQuotationResponse> fetchDeliveryQuotation(final List<CheckoutItem> items, final DeliveryLocation address) {
        final DeliveryQuotationRequest request = new DeliveryQuotationRequest();
        request.setAddress(address);
        request.setPurchases(items);
        return Single.fromCallable(() -> ApiClient.<DeliveryQuotationResponse>post(JalrivikApp.getInstance(), "delivery/quotations", request, DeliveryQuotationResponse.class));
    }
}
