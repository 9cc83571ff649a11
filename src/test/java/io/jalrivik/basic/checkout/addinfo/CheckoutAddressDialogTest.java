/*
 * Robolectric tests of the delivery address dialog for city-specific and state-specific delivery
 * ranges, driven through the CheckoutFixture helpers. start writes the business info and cart and
 * launches the checkout, open clicks the address row and returns the newest dialog's view, and
 * click, type and pick then act on that view. The first test covers the preselected pickers, the
 * per-area minimum order check, and how a confirmed address reaches the fragment's address row,
 * the activity's delivery request and the order summary. The second covers the state-specific
 * completeness rule, filling from the saved address book, and how zip_code_validation changes the
 * printed address.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.os.Looper;
import android.view.View;

import io.jalrivik.basic.checkout.CheckoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static io.applova.standalone.pkgBIZ_f15355b9fce4v2.R.bool;
import static io.applova.standalone.pkgBIZ_f15355b9fce4v2.R.id;
import static io.jalrivik.basic.checkout.addinfo.CheckoutFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutAddressDialogTest {

    @Test
    public void cityDialogPreselectsPicksChecksMinimumAndConfirms() {
        // The fixture's areas are A1 Springfield and A2 Shelbyville in California and A3 Austin in
        // Texas, and the dialog opens on the first of them.
        CheckoutActivity activity = start(business("CITY_SPECIFIC"));
        View form = open(activity);
        View error = form.findViewById(id.minimumOrderErrorView);
        assertEquals("ADDRESS LINE 1", text(form, id.lineOneHelperText));
        assertEquals("CITY", text(form, id.citySelectHelperText));
        assertEquals("California", text(form, id.selectedStateValue));
        assertEquals("Springfield", text(form, id.cityWithSelectedItems));
        // Springfield's minimum of 10 is below the 23.00 cart, so no minimum error shows at first.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, form.findViewById(id.cityNameWithEnterView).getVisibility());
        assertEquals(View.GONE, form.findViewById(id.chooseCurrentLocation).getVisibility());

        click(form, id.cityWithSelectedItems);
        // Row 1 of the city list is Shelbyville, whose minimum of 50 is above the 23.00 cart, so
        // the inline error names the area and the formatted amount.
        pick(id.deliveryLocationList, 1);
        String minimum = "A minimum order of $50.00 applies to delivery in Shelbyville.";
        assertEquals(minimum, text(error, id.minimumOrderError));
        type(form, id.line1Value, "1 Main St");
        type(form, id.zipCodeValue, "62701");
        // Confirming while under the minimum shows the same message as a toast.
        click(form, id.setDeliveryLocationReady);
        assertEquals(minimum, ShadowToast.getTextOfLatestToast());

        // a cart total equal to the minimum (23.00) passes
        click(form, id.selectedStateValue);
        // Row 1 of the state list is Texas, and the city moves to Austin, the only Texas area.
        pick(id.deliveryLocationList, 1);
        assertEquals("Austin", text(form, id.cityWithSelectedItems));
        assertEquals(View.GONE, error.getVisibility());
        click(form, id.setDeliveryLocationReady);
        assertFalse(showing(form));
        assertEquals("1 Main St, Austin, Texas, 62701", text(fragment(activity).getView(), id.deliveryLocation));
        assertEquals("A3", activity.getDeliveryInfoRequest().getDeliveryArea());
        assertEquals("Austin", activity.getDeliveryInfoRequest().getDeliveryAddress().getCity());
        // the order summary below takes the area's delivery charge
        assertEquals("$9.00", text(activity.findViewById(id.checkoutSummaryContainer), id.deliveryChargeAmount));

        // Idling lets the dismissal and any posted work finish, so open returns the newly opened
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        View again = open(activity);
        // A reopened dialog starts from the confirmed state and typed line, not from the first
        // area.
        assertEquals("Texas", text(again, id.selectedStateValue));
        assertEquals("1 Main St", text(again, id.line1Value));
    }

    @Test
    public void stateDialogNeedsZipOnlyWithZipValidationAndFillsTheLastAddress() {
        // The saved entry is lenient JSON with unquoted keys, and it is what the address-book
        // button fills in, including its deliveryLocationId A3.
        save("DELIVERY_LOCATIONS", "[{line1:'9 Hill Rd',line2:'',city:Dallas,state:Texas,zip:'75001',country:US,deliveryLocationId:A3}]");
        CheckoutActivity activity = start(business("STATE_SPECIFIC"));
        View form = open(activity);
        type(form, id.line1Value, "1 Main St");
        type(form, id.cityNameEnterValue, "Fresno");
        // No bool is overridden here, and the test expects a zip to be required: without one the
        // dialog stays open and shows a toast.
        click(form, id.setDeliveryLocationReady);
        assertTrue(showing(form));
        assertEquals("Please complete the delivery address.", ShadowToast.getTextOfLatestToast());

        // The address-book button fills the fields from the saved entry, so the next confirm
        // succeeds with its zip and area A3.
        click(form, id.getAddressBook);
        assertEquals("Dallas", text(form, id.cityNameEnterValue));
        click(form, id.setDeliveryLocationReady);
        assertEquals("9 Hill Rd, Dallas, Texas, 75001", text(fragment(activity).getView(), id.deliveryLocation));
        assertEquals("A3", activity.getDeliveryInfoRequest().getDeliveryArea());

        // Passing a bool pair makes start launch BoolsActivity, whose getBoolean returns false for
        // zip_code_validation.
        CheckoutActivity noZip = start(business("STATE_SPECIFIC"), bool.zip_code_validation, false);
        form = open(noZip);
        type(form, id.line1Value, "1 Main St");
        type(form, id.cityNameEnterValue, "Fresno");
        click(form, id.setDeliveryLocationReady);
        // The state defaults to California from the first area, and with validation off the zip is
        // neither required nor printed.
        assertEquals("1 Main St, Fresno, California", text(fragment(noZip).getView(), id.deliveryLocation));
    }
}
