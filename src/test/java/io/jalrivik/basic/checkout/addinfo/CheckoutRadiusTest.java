/*
 * Robolectric tests of the address dialog's typed-address paths. A RADIUS_BASED business has its
 * address located and checked against the stub server's store location and radius areas, and a
 * CITY_SPECIFIC business with the current-location picker on fills its fields from a stubbed
 * Geocoder. Results arrive asynchronously, so the tests wait for toasts, filled fields or
 * dismissal through the fixture's polling await.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.Manifest;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import io.jalrivik.basic.TestServer;
import io.jalrivik.basic.checkout.CheckoutActivity;
import io.jalrivik.stubserver.CheckoutEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import static io.applova.standalone.pkgBIZ_f15355b9fce4v2.R.bool;
import static io.applova.standalone.pkgBIZ_f15355b9fce4v2.R.id;
import static io.jalrivik.basic.checkout.addinfo.CheckoutFixture.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutRadiusTest {

    static void confirmAndAwaitToast(View form, String toast) throws InterruptedException {
        click(form, id.setDeliveryLocationReady);
        // The wait ends only when the expected toast is showing and the confirm button is visible
        // again, so the next step starts after the check has finished.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && form.findViewById(id.setDeliveryLocationReady).getVisibility() == View.VISIBLE);
    }

    @Test
    public void radiusAddressIsCheckedByTheServer() throws Exception {
        CheckoutEndpoints server = TestServer.get().checkout;
        server.setStoreLocation(40.0, -89.0);
        // 62701 lies 0.01° north of the store, about 1.1 km away; Farville lies 1° north, about
        // 111 km away.
        server.addPlace("62701", 40.01, -89.0);
        server.addPlace("Farville", 41.0, -89.0);
        // A1 has radius 5 and A2 radius 20.
        server.addRadiusArea("A1", 5);
        server.addRadiusArea("A2", 20);
        CheckoutActivity activity = start(business("RADIUS_BASED"));
        View form = open(activity);
        assertEquals(View.VISIBLE, form.findViewById(id.stateEnterView).getVisibility());
        click(form, id.showMaps);
        // The charge list shows three rows.
        assertEquals(3, ((ListView) dialog().findViewById(id.deliveryChargeList)).getCount());

        type(form, id.line1Value, "1 Elm St");
        type(form, id.stateValue, "IL");
        type(form, id.zipCodeValue, "99999");
        // The unknown zip 99999 fails to resolve, so the city is located instead, and Farville
        // lies outside both radii.
        type(form, id.cityNameEnterValue, "Farville");
        confirmAndAwaitToast(form, "Sorry, we do not deliver to this address.");
        // With neither the zip nor the city known, the address cannot be located.
        type(form, id.cityNameEnterValue, "Nowhere");
        confirmAndAwaitToast(form, "The address could not be located");

        // A known zip is used even though the city is unknown, and the address lands inside both
        // radii.
        type(form, id.zipCodeValue, "62701");
        click(form, id.setDeliveryLocationReady);
        await(() -> !showing(form));
        assertEquals("1 Elm St, Nowhere, IL, 62701", text(fragment(activity).getView(), id.deliveryLocation));
        // Inside both radii, the smaller area A1 is chosen.
        assertEquals("A1", activity.getDeliveryInfoRequest().getDeliveryArea());
    }

    @Test
    public void currentLocationFillsTheTypedFields() throws Exception {
        // Two overrides launch BoolsActivity with the location picker on and zip validation off.
        CheckoutActivity activity = start(business("CITY_SPECIFIC"), bool.current_location_picker, true, bool.zip_code_validation, false);
        // The permission and the last known GPS location let the click read a location without a
        // prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.8);
        location.setLongitude(-89.6);
        shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        View form = open(activity);
        View current = form.findViewById(id.chooseCurrentLocation);
        Address address = new Address(Locale.US);
        address.setSubThoroughfare("12");
        address.setThoroughfare("Oak Ave");
        address.setLocality("Springfield");
        address.setAdminArea("Illinois");
        address.setPostalCode("62704");
        // The listener's geocoder field is stubbed so the reverse lookup returns this single
        // address.
        shadowOf(((CurrentLocationClickListener) shadowOf(current).getOnClickListener()).geocoder).setFromLocation(Collections.singletonList(address));

        current.performClick();
        await(() -> "12 Oak Ave".equals(text(form, id.line1Value)));
        // A located address switches the dialog to a typed city field and hides the state picker.
        assertEquals(View.VISIBLE, form.findViewById(id.cityNameWithEnterView).getVisibility());
        assertEquals(View.GONE, form.findViewById(id.selectedStateView).getVisibility());
        click(form, id.setDeliveryLocationReady);
        // typed addresses print the zip only with zip_code_validation
        assertEquals("12 Oak Ave, Springfield, Illinois", text(fragment(activity).getView(), id.deliveryLocation));
        // The zip is kept in the request even though it is not printed.
        assertEquals("62704", activity.getDeliveryInfoRequest().getDeliveryAddress().getZip());

        // a new opening of the dialog confirms what its pickers show, with their area
        shadowOf(Looper.getMainLooper()).idle();
        View again = open(activity);
        click(again, id.selectedStateValue);
        pick(id.deliveryLocationList, 1);
        click(again, id.setDeliveryLocationReady);
        assertEquals("12 Oak Ave, Austin, Texas, 62704", text(fragment(activity).getView(), id.deliveryLocation));
        assertEquals("A3", activity.getDeliveryInfoRequest().getDeliveryArea());
    }
}
