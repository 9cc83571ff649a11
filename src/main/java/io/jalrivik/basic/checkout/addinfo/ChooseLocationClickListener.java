/*
 * Reuses DeliveryLocationClickListener unchanged, so the choose-location view makes the same
 * world-wide or regular address dialog choice.
 */
package io.jalrivik.basic.checkout.addinfo;

import io.jalrivik.basic.rest.domain.CountryView;

import java.util.List;

/** The "choose location" view opens the same address dialog as the address view itself. */
class ChooseLocationClickListener extends DeliveryLocationClickListener {

    ChooseLocationClickListener(CheckoutDeliveryFragment fragment, List<CountryView> countries) {
        super(fragment, countries);
    }
}
