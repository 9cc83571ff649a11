/*
 * Drives the delivery checkout of a business set to WORLD_WIDE through two passes of the address
 * dialog on one activity and fragment. The first pass seeds a shipping rate, two cached suburbs
 * for one Australian postcode and a saved address. It then checks that the postcode fills suburb
 * and state, submits, and accepts the first quotation. The second pass picks another country and
 * expects a refusal toast and no accepted quotation.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;

import io.jalrivik.basic.TestServer;
import io.jalrivik.basic.checkout.CheckoutActivity;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.domain.cache.PostalCodeCache;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static io.applova.standalone.pkgBIZ_f15355b9fce4v2.R.id;
import static io.jalrivik.basic.checkout.addinfo.CheckoutFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CheckoutWorldWideTest {

    @Test
    public void worldWideAddressLooksUpSuburbsAndTakesAQuotation() throws Exception {
        // Only AU is given a rate, which is why the second pass, with a different country, gets no
        // quotation.
        TestServer.get().checkout.addShippingRate("AU", 20, 2);
        // Two rows share postcode 2000 in AU, so the lookup offers two suburbs: Sydney shows once
        // 2000 is typed, and Haymarket is picked at index 1 later.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.copyToRealm(ApiClient.GSON.fromJson("{postalCode:2000,countryCode:AU,suburb:Sydney,state:NSW}", PostalCodeCache.class));
            realm.copyToRealm(ApiClient.GSON.fromJson("{postalCode:2000,countryCode:AU,suburb:Haymarket,state:NSW}", PostalCodeCache.class));
        });
        // The saved last address uses country ZZ; filling from it still copies the street and
        // city.
        save("DELIVERY_LOCATIONS", "[{line1:'5 Rue Basse',line2:'',city:Lille,state:Nord,zip:'59000',country:ZZ}]");
        CheckoutActivity activity = start(business("WORLD_WIDE"));
        click(fragment(activity).getView(), id.chooseLocation);
        View form = dialog();
        assertEquals("United States", text(form, id.countryItems));
        assertEquals(View.VISIBLE, form.findViewById(id.editCityView).getVisibility());

        // a cached country missing from the asset leaves the country empty and the layout as it was
        click(form, id.worldWideLastAddress);
        assertEquals("5 Rue Basse", text(form, id.line1Value));
        assertEquals("Lille", text(form, id.editCity));
        assertEquals("", text(form, id.countryItems));

        click(form, id.countryItems);
        // Index 0 of the country list is Australia, and choosing it swaps the free-text city field
        // for the suburb picker.
        pick(id.countryList, 0);
        assertEquals("Australia", text(form, id.countryItems));
        assertEquals(View.VISIBLE, form.findViewById(id.selectableCityView).getVisibility());
        type(form, id.zipCodeValue, "2000");
        assertEquals("Sydney", text(form, id.cityWithSelectedItems));
        assertEquals("New South Wales", text(form, id.selectedStateValue));
        // A three-digit postcode clears the state found for 2000, so the lookup is redone on each
        // edit.
        type(form, id.zipCodeValue, "200");
        assertEquals("", text(form, id.selectedStateValue));
        type(form, id.zipCodeValue, "2000");
        click(form, id.cityWithSelectedItems);
        pick(id.deliveryLocationList, 1);
        assertEquals("Haymarket", text(form, id.cityWithSelectedItems));

        type(form, id.line1Value, "1 George St");
        // Quotations arrive asynchronously, so the test waits for their list before picking the
        // first.
        click(form, id.setDeliveryLocationReady);
        await(() -> dialog().findViewById(id.deliveryQuotationList) != null);
        pick(id.deliveryQuotationList, 0);
        CheckoutDeliveryFragment fragment = fragment(activity);
        assertEquals("Standard", fragment.getAcceptedQuotation().getDisplayName());
        assertEquals(24.0, fragment.getAcceptedQuotation().getCharge(), 0.001);
        assertFalse(showing(form));
        assertEquals("Haymarket", fragment.getDeliveryAddress().getCity());

        // no quotation for a country the server does not ship to
        click(fragment.getView(), id.chooseLocation);
        View again = dialog();
        click(again, id.countryItems);
        pick(id.countryList, 1);
        type(again, id.editCity, "Leeds");
        type(again, id.zipCodeValue, "12");
        click(again, id.selectedStateValue);
        pick(id.deliveryLocationList, 0);
        click(again, id.setDeliveryLocationReady);
        // The refusal comes as a toast after the request, so the test waits on the latest toast
        // text.
        await(() -> "Sorry, we do not deliver to this address.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(fragment.getAcceptedQuotation());
    }
}
