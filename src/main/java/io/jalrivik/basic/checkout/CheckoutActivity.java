package io.jalrivik.basic.checkout;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.activity.BaseActivity;
import io.jalrivik.basic.checkout.addinfo.CheckoutDeliveryFragment;
import io.jalrivik.basic.rest.request.DeliveryInfoRequest;

/**
 * Hosts the checkout: the notes fragment for the ORDER_COLLECTION_METHOD_INTENT extra, which gets
 * the same extra in its arguments. Keeps the delivery info the delivery fragment confirms last.
 */
public class CheckoutActivity extends BaseActivity implements CheckoutDeliveryFragment.OnDeliveryAddressSelectionListener {
    public static final String ORDER_COLLECTION_METHOD_INTENT = "ORDER_COLLECTION_METHOD_INTENT";
    public static final String DELIVERY = "DELIVERY";

    DeliveryInfoRequest deliveryInfoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        String method = getIntent().getStringExtra(ORDER_COLLECTION_METHOD_INTENT);
        if (savedInstanceState == null && DELIVERY.equals(method)) {
            Fragment notes = new CheckoutDeliveryFragment();
            Bundle arguments = new Bundle();
            arguments.putString(ORDER_COLLECTION_METHOD_INTENT, method);
            notes.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.checkoutNotesContainer, notes).commitNow();
        }
    }

    @Override
    public void onDeliveryInfoSelected(DeliveryInfoRequest deliveryInfoRequest) {
        this.deliveryInfoRequest = deliveryInfoRequest;
    }

    public DeliveryInfoRequest getDeliveryInfoRequest() {
        return deliveryInfoRequest;
    }
}
