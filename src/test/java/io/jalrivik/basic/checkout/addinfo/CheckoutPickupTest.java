/*
 * Robolectric tests of CheckoutDeliveryFragment in the pickup and dine-in methods, built on the
 * fixture's business with a 90-minute minimum preparation time and a saved session account. They
 * check the labels each method shows, which dynamic fields appear for pickup and the notes those
 * fields post, that pickUpSetting flags hide rows and fix the ready time at the preparation time,
 * and the dine-in area dialog's pick, seat count, select, cancel and close flows. NotesCollector
 * receives the posts once a test registers it.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.jalrivik.basic.util.helper.BusinessOpenHourHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

import static io.applova.standalone.pkgBIZ_f15355b9fce4v2.R.id;
import static io.jalrivik.basic.checkout.CheckoutActivity.DINE_IN;
import static io.jalrivik.basic.checkout.CheckoutActivity.PICKUP;
import static io.jalrivik.basic.checkout.addinfo.CheckoutFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutPickupTest extends CheckoutFixture.NotesCollector {
    /**
     * Saving the account is a side effect that makes Ann the default collector name.
     */
    static JsonObject pickupBusiness() {
        JsonObject business = business("STATE_SPECIFIC");
        // The 90 minutes shows up as "1 h 30 min" in the time dialog's hint and as the ready-time
        // offset.
        business.getAsJsonObject("pickUpSetting").addProperty("minimumOrderPreparationTimeInMinutes", 90);
        save("SESSION_ACCOUNT", "{username:ann,firstName:Ann}");
        return business;
    }

    @Test
    public void pickupShowsItsFieldsPostsTheirValuesAndOpensTheTimeDialogs() {
        EventBus.getDefault().register(this);
        JsonObject business = pickupBusiness();
        // f3 belongs to the delivery notes, so in pickup its view (id 23) is never built.
        business.add("dynamicFields", JsonParser.parseString("[{id:f1,channel:[MOBILE_ORDER_AHEAD],appearance:PICKUP_NOTES,uiType:TEXT_INPUT,order:'1',label:Car,mandatory:true},"
                + "{id:f2,channel:[MOBILE_ORDER_AHEAD],appearance:AT_CHECKOUT,uiType:TEXT_DROP_DOWN,order:'2',label:Bag,options:[{value:Paper},{value:None}]},"
                + "{id:f3,channel:[MOBILE_ORDER_AHEAD],appearance:DELIVERY_NOTES,uiType:TEXT_INPUT,order:'3',label:Gate}]"));
        CheckoutDeliveryFragment fragment = fragment(start(PICKUP, business));
        View root = fragment.getView();

        assertEquals("Order Time", text(root, id.orderReadyTimeHeader));
        assertEquals("Who collects the order?", text(root, id.orderCollectorNameTitleText));
        assertEquals(View.VISIBLE, root.findViewById(id.additionalCommentsView).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(id.orderPickupTime).getVisibility());
        assertEquals("Car", text(root, 1));
        assertEquals("Bag (Optional)", text(root, 42));
        assertNull(root.findViewById(23));
        // Only the mandatory pickup field is reported, keyed by its input view id.
        assertEquals("{21=TEXT_INPUT}", mandatory.toString());

        type(root, 21, "Red van");
        click(root, 32);
        pick(id.deliveryLocationList, 1);
        type(root, id.additionalComments, "Ring twice");
        assertEquals("None", text(root, 32));
        // Copying into a TreeMap sorts the keys, so the expected string does not depend on HashMap
        // order.
        assertEquals("{Bag=None, Car=Red van}", new TreeMap<>(notes).toString());
        assertEquals("Ann", fragment.getOrderCollectorName());
        assertEquals("Ring twice", fragment.getAdditionalComments());

        // Both the time text and the choose button open the same dialog with the preparation hint.
        for (int view : new int[]{id.orderReadyTime, id.orderTimeChoose}) {
            click(root, view);
            assertEquals("Your order takes about 1 h 30 min to prepare.", text(dialog(), id.dateTimeDialogHint));
        }
    }

    @Test
    public void pickupSettingsHideTheCommentsAndTheTimeRowWhichTakesThePreparationTime() throws Exception {
        JsonObject business = pickupBusiness();
        setting(business, "PICKUP_NOTES_DISABLED");
        // With the time row disabled, the ready time is set to the current time plus the
        // preparation time.
        setting(business, "PICKUP_TIME_DISABLED");
        CheckoutDeliveryFragment fragment = fragment(start(PICKUP, business));
        View root = fragment.getView();

        assertEquals(View.GONE, root.findViewById(id.additionalCommentsView).getVisibility());
        assertEquals(View.GONE, root.findViewById(id.orderPickupTime).getVisibility());
        long ready = new SimpleDateFormat(BusinessOpenHourHelper.TIME_FORMAT).parse(fragment.getOrderReadyTime()).getTime();
        // The ready time must fall within a minute of 90 minutes from now.
        assertEquals(90, (ready - System.currentTimeMillis()) / 60000.0, 1.0);
    }

    @Test
    public void reservationPicksAnAreaAndSeatCountAndCancelKeepsIt() {
        View root = fragment(start(DINE_IN, pickupBusiness())).getView();
        assertEquals("Reservation Time", text(root, id.orderReadyTimeHeader));
        assertEquals("Tap to choose a reservation time", ((TextView) root.findViewById(id.orderReadyTime)).getHint());
        assertEquals("Ann", text(root, id.orderCollectorName));
        for (int view : new int[]{id.orderReadyTime, id.orderTimeChoose}) {
            click(root, view);
            assertEquals("Choose a date and time", text(dialog(), id.dialogTitle));
        }

        click(root, id.chooseDineInArea);
        assertEquals("Dine-in area", text(dialog(), id.dialogTitle));
        // The list has three areas, and row 1 is Courtyard.
        assertEquals(3, ((ListView) dialog().findViewById(id.dineInAreaList)).getCount());
        pick(id.dineInAreaList, 1);
        assertEquals("Courtyard", text(dialog(), id.areaName));
        // Idling lets the seat RecyclerView lay out its rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView seats = (RecyclerView) dialog().findViewById(id.dineInSizeSelectorView);
        assertEquals(6, seats.getAdapter().getItemCount());
        // Position 3 of the six seat counts yields the row text "Courtyard 4".
        seats.findViewHolderForAdapterPosition(3).itemView.performClick();
        click(dialog(), id.selectDineArea);
        assertEquals("Courtyard 4", text(root, id.chooseDineInArea));

        click(root, id.chooseDineInAreaView);
        pick(id.dineInAreaList, 0);
        // Cancelling after picking another area keeps the earlier choice.
        click(dialog(), id.cancelDineArea);
        assertFalse(showing(dialog()));
        assertEquals("Courtyard 4", text(root, id.chooseDineInArea));
        click(root, id.chooseDineInAreaView);
        // The close button also dismisses the dialog without changing the choice.
        click(dialog(), id.dialogCloseBtn);
        assertFalse(showing(dialog()));
    }
}
