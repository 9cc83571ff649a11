package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import io.jalrivik.basic.checkout.CheckoutActivity;

import org.junit.After;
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

    @After
    public void tearDown() {
        BoolsActivity.BOOLS.clear();
    }

    static AlertDialog open(CheckoutActivity activity) {
        click(fragment(activity).getView(), id.deliveryLocation);
        return dialog();
    }

    static void type(AlertDialog dialog, int viewId, String value) {
        ((EditText) dialog.findViewById(viewId)).setText(value);
    }

    @Test
    public void cityDialogPreselectsPicksChecksMinimumAndConfirms() {
        CheckoutActivity activity = start(business("CITY_SPECIFIC"));
        AlertDialog dialog = open(activity);
        View error = dialog.findViewById(id.minimumOrderErrorView);

        assertEquals("ADDRESS LINE 1", text(dialog.getWindow().getDecorView(), id.lineOneHelperText));
        assertEquals("CITY", text(dialog.getWindow().getDecorView(), id.citySelectHelperText));
        assertEquals("California", text(dialog.getWindow().getDecorView(), id.selectedStateValue));
        assertEquals("Springfield", text(dialog.getWindow().getDecorView(), id.cityWithSelectedItems));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(id.cityNameWithEnterView).getVisibility());

        dialog.findViewById(id.cityWithSelectedItems).performClick();
        pick(id.deliveryLocationList, 1);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("A minimum order of $50.00 applies to delivery in Shelbyville.", text(error, id.minimumOrderError));
        type(dialog, id.line1Value, "1 Main St");
        type(dialog, id.zipCodeValue, "62701");
        dialog.findViewById(id.setDeliveryLocationReady).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("A minimum order of $50.00 applies to delivery in Shelbyville.", ShadowToast.getTextOfLatestToast());

        // a cart total equal to the minimum (23.00) passes
        dialog.findViewById(id.selectedStateValue).performClick();
        pick(id.deliveryLocationList, 1);
        assertEquals("Austin", text(dialog.getWindow().getDecorView(), id.cityWithSelectedItems));
        assertEquals(View.GONE, error.getVisibility());
        dialog.findViewById(id.setDeliveryLocationReady).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1 Main St, Austin, Texas, 62701", text(fragment(activity).getView(), id.deliveryLocation));
        assertEquals("A3", activity.getDeliveryInfoRequest().getDeliveryArea());
        assertEquals("Austin", activity.getDeliveryInfoRequest().getDeliveryAddress().getCity());

        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = open(activity);
        assertEquals("Texas", text(again.getWindow().getDecorView(), id.selectedStateValue));
        assertEquals("1 Main St", text(again.getWindow().getDecorView(), id.line1Value));
    }

    @Test
    public void stateDialogNeedsZipOnlyWithZipValidationAndLabelsAreasByState() {
        save("DELIVERY_LOCATIONS", "[{line1:'9 Hill Rd',line2:'',city:Dallas,state:Texas,zip:'75001',country:US,deliveryLocationId:A3}]");
        CheckoutActivity activity = start(business("STATE_SPECIFIC"));
        AlertDialog dialog = open(activity);
        assertEquals(View.VISIBLE, dialog.findViewById(id.cachedAddressView).getVisibility());
        type(dialog, id.line1Value, "1 Main St");
        type(dialog, id.cityNameEnterValue, "Fresno");
        dialog.findViewById(id.setDeliveryLocationReady).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Please complete the delivery address.", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(id.getAddressBook).performClick();
        assertEquals("Dallas", text(dialog.getWindow().getDecorView(), id.cityNameEnterValue));
        dialog.findViewById(id.setDeliveryLocationReady).performClick();
        assertEquals("9 Hill Rd, Dallas, Texas, 75001", text(fragment(activity).getView(), id.deliveryLocation));
        assertEquals("A3", activity.getDeliveryInfoRequest().getDeliveryArea());

        BoolsActivity.BOOLS.put(bool.zip_code_validation, false);
        CheckoutActivity noZip = start(business("STATE_SPECIFIC"));
        dialog = open(noZip);
        type(dialog, id.line1Value, "1 Main St");
        type(dialog, id.cityNameEnterValue, "Fresno");
        dialog.findViewById(id.setDeliveryLocationReady).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1 Main St, Fresno, California", text(fragment(noZip).getView(), id.deliveryLocation));
    }
}
