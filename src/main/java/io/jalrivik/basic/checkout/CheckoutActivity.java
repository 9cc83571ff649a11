/*
 * onCreate adds one notes fragment chosen by the collection method, plus a single order summary,
 * both with commitNow so they exist before it returns. The delivery fragment reports a confirmed
 * address through onDeliveryInfoSelected. getDeliveryInfoRequest is null until that first happens.
 */
package io.jalrivik.basic.checkout;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.activity.BaseActivity;
import io.jalrivik.basic.checkout.addinfo.CheckoutDeliveryFragment;
import io.jalrivik.basic.checkout.addinfo.CheckoutOrderSummaryFragment;
import io.jalrivik.basic.checkout.addinfo.PickupNotesFragment;
import io.jalrivik.basic.checkout.addinfo.ReservationNotesFragment;
import io.jalrivik.basic.rest.request.DeliveryInfoRequest;
import io.jalrivik.basic.rest.request.DeliverySupportedArea;
import io.jalrivik.basic.util.helper.BusinessDeliveryLocationHelper;
import io.jalrivik.basic.util.helper.BusinessHelper;

/**
 * Hosts the checkout: the notes fragment for the ORDER_COLLECTION_METHOD_INTENT extra, which gets
 * the same extra in its arguments, above the order summary. Keeps the delivery info the delivery
 * fragment confirms last and hands it to the summary with its charge.
 */
public class CheckoutActivity extends BaseActivity implements CheckoutDeliveryFragment.OnDeliveryAddressSelectionListener {
    public static final String ORDER_COLLECTION_METHOD_INTENT = "ORDER_COLLECTION_METHOD_INTENT";
    public static final String DELIVERY = "DELIVERY";
    public static final String PICKUP = "PICKUP";
    public static final String DINE_IN = "DINE_IN";

    DeliveryInfoRequest deliveryInfoRequest;
    CheckoutOrderSummaryFragment summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        String method = getIntent().getStringExtra(ORDER_COLLECTION_METHOD_INTENT);
        // A missing or unknown method gets no notes fragment, only the summary.
        Fragment notes = DELIVERY.equals(method) ? new CheckoutDeliveryFragment() : PICKUP.equals(method)
                ? new PickupNotesFragment() : DINE_IN.equals(method) ? new ReservationNotesFragment() : null;
        // After recreation the fragment manager has already restored the notes fragment, so adding
        // it again would duplicate it.
        if (savedInstanceState == null && notes != null) {
            Bundle arguments = new Bundle();
            arguments.putString(ORDER_COLLECTION_METHOD_INTENT, method);
            notes.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.checkoutNotesContainer, notes).commitNow();
        }
        // The summary is looked up by container first, so after a restore the existing one is
        // reused and receives the delivery info.
        summary = (CheckoutOrderSummaryFragment) getSupportFragmentManager().findFragmentById(R.id.checkoutSummaryContainer);
        if (summary == null) {
            summary = new CheckoutOrderSummaryFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.checkoutSummaryContainer, summary).commitNow();
        }
    }

    @Override
    public void onDeliveryInfoSelected(DeliveryInfoRequest deliveryInfoRequest) {
        this.deliveryInfoRequest = deliveryInfoRequest;
        // A quoted shipment costs the accepted quotation's charge, any other delivery its area's.
        DeliverySupportedArea area = new BusinessDeliveryLocationHelper(BusinessHelper.getBusinessInfo(this)
                .getDeliverySupportedAreas()).getDeliveryAreaBasedOnId(deliveryInfoRequest.getDeliveryArea());
        // E.g. an accepted quotation of 7.5 gives 7.5 whatever the area. Without a quotation, an
        // area charging 3 gives 3, and an area id not among the supported areas gives 0.
        double charge = deliveryInfoRequest.getAcceptedDeliveryChargeQuotation() != null
                ? deliveryInfoRequest.getAcceptedDeliveryChargeQuotation().getCharge()
                : area == null ? 0 : area.getDeliveryCharge();
        summary.setDeliveryInfo(deliveryInfoRequest, charge);
    }

    public DeliveryInfoRequest getDeliveryInfoRequest() {
        return deliveryInfoRequest;
    }
}
