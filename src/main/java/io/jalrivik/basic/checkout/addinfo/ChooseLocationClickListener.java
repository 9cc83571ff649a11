package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

import io.jalrivik.basic.rest.domain.CountryView;
import io.jalrivik.basic.rest.domain.DeliverySupportedAreaType;

import java.util.List;

/** Opens the address dialog the business's range type asks for. */
class ChooseLocationClickListener implements View.OnClickListener {
    final CheckoutDeliveryFragment fragment;
    final List<CountryView> countries;

    ChooseLocationClickListener(CheckoutDeliveryFragment fragment, List<CountryView> countries) {
        this.fragment = fragment;
        this.countries = countries;
    }

    @Override
    public void onClick(View v) {
        if (fragment.businessInfo.getDeliverySettings().getDeliverySupportRange().equals(DeliverySupportedAreaType.WORLD_WIDE.name())) {
            fragment.showWorldWideAddressDialog(v, countries);
        } else {
            fragment.showAddressDialog(v);
        }
    }
}
