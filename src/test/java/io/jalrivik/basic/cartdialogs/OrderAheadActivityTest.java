/*
 * Sets up stored business info with dynamic fields, plus two orders on TestServer under a fresh
 * token, then opens OrderAheadActivity and waits until both rows load. One order is a pickup and
 * the other a delivery with tracking. The tests then drive the curbside dialog, its mandatory
 * checks, arrival submission and the tracking dialog. While registered on EventBus, the test
 * instance captures the DynamicFieldsEvent so its mandatory field types can be checked. start must
 * run first in every test, and @After unregisters the instance from the bus.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.TestServer;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.common.events.DynamicFieldsEvent;
import io.jalrivik.basic.network.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderAheadActivityTest {
    /**
     * Four fields in all, three with CURBSIDE_NOTES and one with PICKUP_NOTES. Plate and colour
     * are mandatory, and colour is a drop-down offering Red and Blue. The tests expect only the
     * three curbside fields in the dialog, with colour first since its order is 1.
     */
    static final String FIELDS = "[{id:'plate',label:'Car plate',order:'2',uiType:'TEXT_INPUT',appearance:'CURBSIDE_NOTES',channel:['MOBILE_ORDER_AHEAD'],mandatory:true},"
            + "{id:'colour',label:'Car colour',order:'1',uiType:'TEXT_DROP_DOWN',appearance:'CURBSIDE_NOTES',channel:['MOBILE_ORDER_AHEAD'],mandatory:true,options:[{value:'Red'},{value:'Blue'}]},"
            + "{id:'note',label:'Note',order:'3',uiType:'TEXT_INPUT',appearance:'CURBSIDE_NOTES',channel:['MOBILE_ORDER_AHEAD']},"
            + "{id:'name',label:'Pickup name',order:'4',uiType:'TEXT_INPUT',appearance:'PICKUP_NOTES',channel:['MOBILE_ORDER_AHEAD']}]";
    /**
     * A static counter plus nanoTime gives every start a new token and pickup id. This keeps
     * purchases and arrivals from earlier tests apart on the TestServer.get() instance.
     */
    static int runs;
    String pickup;
    /**
     * Filled by on only while this instance is registered on the default EventBus.
     */
    DynamicFieldsEvent event;

    @Subscribe
    public void on(DynamicFieldsEvent event) {
        this.event = event;
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the token and business info, then registers a 12.5 pickup purchase and a 20 purchase
     * carrying an ON_THE_WAY delivery with a per-token tracking URL. Only after that does it build
     * the activity and wait for both rows.
     */
    OrderAheadActivity start(String country) {
        String token = "order-ahead-" + (++runs) + "-" + System.nanoTime();
        pickup = "P" + token;
        AppUtils.writePreference(RuntimeEnvironment.getApplication(), AppUtils.AUTH_TOKEN, token);
        AppUtils.writePreference(RuntimeEnvironment.getApplication(), AppUtils.BUSINESS_INFO, ApiClient.GSON.fromJson(
                "{businessId:'b6',country:'" + country + "',currency:{symbol:'$'},dynamicFields:" + FIELDS + "}", JsonObject.class));
        TestServer.get().orders.addPurchase(token, pickup, "15551234", 12.5);
        TestServer.get().orders.addDelivery(TestServer.get().orders.addPurchase(token, "D" + token, "15551234", 20),
                "ON_THE_WAY", "12:30", "https://track.example/" + token);
        OrderAheadActivity activity = Robolectric.buildActivity(OrderAheadActivity.class).setup().get();
        until(() -> rows(activity).getChildCount() == 2);
        return activity;
    }

    static ViewGroup rows(OrderAheadActivity activity) {
        return activity.findViewById(R.id.orderAheadList);
    }

    static View row(OrderAheadActivity activity, int index, int id) {
        return rows(activity).getChildAt(index).findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 200 times with a 20 ms pause, about four seconds, draining the main looper each
     * round. Unlike CartTest.waitFor it asserts at the end, so a timeout fails the test, and an
     * interrupt is turned into an AssertionError.
     */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the first order's curbside dialog and fills its mandatory fields. */
    static Dialog openAndFill(OrderAheadActivity activity) {
        // The tests reach the plate input as view 22 and the colour picker as view 31 inside
        // dynamicFieldsView.
        row(activity, 0, R.id.orderAheadCurbside).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) activity.dynamicFieldsView.findViewById(22)).setText("ABC-123");
        activity.dynamicFieldsView.findViewById(31).performClick();
        // Clicking the picker opens an AlertDialog list, and item 1 is Blue, the second option.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        return dialog;
    }

    static void submit(OrderAheadActivity activity) {
        activity.dynamicFieldsView.findViewById(R.id.submitCurbsideAdditionalInfo).performClick();
    }

    @Test
    public void listsOrdersWithCurbsideControlAndTrackingOnlyForGatewayDeliveries() {
        OrderAheadActivity activity = start("US");
        assertEquals("Order " + pickup, text(rows(activity).getChildAt(0), R.id.orderAheadTransaction));
        assertEquals("Total: $12.50", text(rows(activity).getChildAt(0), R.id.orderAheadTotal));
        assertEquals(View.VISIBLE, row(activity, 0, R.id.orderAheadCurbside).getVisibility());
        assertEquals(View.GONE, row(activity, 0, R.id.orderAheadTrack).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1, R.id.orderAheadTrack).getVisibility());
    }

    @Test
    public void curbsideArrivalSendsPhoneAndFieldsThenRefreshesAndServerErrorKeepsDialog() {
        OrderAheadActivity activity = start("US");
        // Registering just before opening the dialog means event holds the DynamicFieldsEvent
        // produced when the dialog opens.
        EventBus.getDefault().register(this);
        Dialog dialog = openAndFill(activity);
        ViewGroup view = activity.dynamicFieldsView;
        // The stored number 15551234 is shown as 5551234 for a US business.
        assertEquals("5551234", text(view, R.id.mobileNumber));
        assertEquals(3, ((ViewGroup) view.findViewById(R.id.dynamicField)).getChildCount());
        assertEquals("Car colour", text(((ViewGroup) view.findViewById(R.id.dynamicField)).getChildAt(0), 41));
        assertEquals("Car plate", text(view, 2));
        assertEquals("Note (Optional)", text(view, 3));
        // Copying into a TreeMap sorts the keys, so the string is stable whatever order the
        // event's map has.
        assertEquals("{22=TEXT_INPUT, 31=TEXT_DROP_DOWN}", new TreeMap<>(event.getMandatoryFieldTypes()).toString());
        assertEquals("Blue", text(view, 31));

        submit(activity);
        until(() -> text(rows(activity).getChildAt(0), R.id.orderAheadStatus).equals("CUSTOMER_ARRIVED"));
        assertFalse(dialog.isShowing());
        JsonObject arrival = TestServer.get().orders.arrival(pickup);
        // The arrival carries the stored number 15551234, not the 5551234 shown. Its dynamicFields
        // are keyed by label and hold only the two filled mandatory fields, since the empty Note
        // is absent.
        assertEquals("15551234", arrival.get("msisdn").getAsString());
        assertEquals("b6", arrival.get("businessId").getAsString());
        assertEquals("{\"Car plate\":\"ABC-123\",\"Car colour\":\"Blue\"}", arrival.get("dynamicFields").toString());

        // A second arrival for the same order is refused by the server, and the dialog must stay
        // open behind the toast.
        dialog = openAndFill(activity);
        submit(activity);
        until(() -> "Your arrival was already reported for this order".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void submitNeedsEveryMandatoryValueAndAPhoneAndCloseClearsTheChecks() {
        OrderAheadActivity activity = start("US");
        row(activity, 0, R.id.orderAheadCurbside).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) activity.dynamicFieldsView.findViewById(22)).setText("ABC-123");
        // Only the plate is filled, so the missing colour blocks the submit.
        submit(activity);
        assertEquals("Please fill all the mandatory fields!!", ShadowToast.getTextOfLatestToast());

        activity.dynamicFieldsView.findViewById(31).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) activity.dynamicFieldsView.findViewById(R.id.mobileNumber)).setText("");
        submit(activity);
        // A second toast means the empty phone also blocks submission even with every mandatory
        // field filled. The null arrival check further down confirms nothing reached the server.
        assertEquals(2, ShadowToast.shownToastCount());

        activity.dynamicFieldsView.findViewById(R.id.DynamicFieldDialogClose).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog must empty both mandatory collections, so a later dialog starts
        // without stale checks.
        assertTrue(activity.mandatoryLabels.isEmpty() && activity.mandatoryValues.isEmpty());
        assertNull(TestServer.get().orders.arrival(pickup));
    }

    @Test
    public void withoutCountryDataThePhoneStartsEmptyAndTheStoredNumberIsSent() {
        // With country ZZ the phone field starts empty, and an empty phone is refused like a
        // missing mandatory value. After typing 999 the arrival still carries the stored 15551234,
        // not the typed text.
        OrderAheadActivity activity = start("ZZ");
        openAndFill(activity);
        assertEquals("", text(activity.dynamicFieldsView, R.id.mobileNumber));
        submit(activity);
        assertEquals("Please fill all the mandatory fields!!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.dynamicFieldsView.findViewById(R.id.mobileNumber)).setText("999");
        submit(activity);
        until(() -> TestServer.get().orders.arrival(pickup) != null);
        assertEquals("15551234", TestServer.get().orders.arrival(pickup).get("msisdn").getAsString());
    }

    @Test
    public void trackOrderShowsDeliveryStatusTimeAndTotalAndOpensTrackingPage() {
        OrderAheadActivity activity = start("US");
        row(activity, 1, R.id.orderAheadTrack).performClick();
        // The tracking dialog appears only after the delivery details load, so the test polls for
        // it.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The total here is printed as the raw double 20.0, unlike the formatted $12.50 in the
        // list.
        assertEquals("Status: ON_THE_WAY\nEstimated time: 12:30\nTotal: 20.0", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://track.example/order-ahead-"));
    }
}
