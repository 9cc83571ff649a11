/*
 * Tests the order-time choice on the delivery checkout fragment, each started through
 * startDelivery. "Deliver now" sets the time 45 minutes from the clock, and "later" opens a date
 * and time picker. Opening hours that rule out now set the earliest time directly, with a toast
 * instead of a dialog. The picker's confirm needs a choice, and a custom time must fall inside
 * opening hours. Expected dates are built from the test's own clock through inDays and day.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.ListView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.jalrivik.basic.checkout.CheckoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static io.applova.standalone.pkgBIZ_f15355b9fce4v2.R.id;
import static io.jalrivik.basic.checkout.addinfo.CheckoutFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderTimePickerTest {
    /**
     * Locale.US keeps the digits and calendar the same whatever the JVM's default locale.
     */
    final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Delivery with its address disabled, so the first area (45 min) is taken at once. */
    static CheckoutDeliveryFragment startDelivery(JsonObject business) {
        setting(business, "DELIVERY_ADDRESS_DISABLED");
        return fragment(start(business));
    }

    /**
     * Moves today by whole days, keeping the current time of day; Calendar.add rolls month and
     * year, so 30 January plus 2 gives 1 February.
     */
    static Calendar inDays(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return date;
    }

    @Test
    public void deliverNowSetsTheTimeAndLaterOpensThePicker() throws Exception {
        View root = startDelivery(business("STATE_SPECIFIC")).getView();
        // Taken before the click; the two-minute tolerance covers the delay and the seconds lost
        // to the HH:mm text, e.g. an expected 10:45:40 against a shown 10:45 is 40 s off.
        long expected = System.currentTimeMillis() + 45 * 60000;
        click(root, id.orderReadyTime);
        View type = dialog();
        assertEquals("Delivery to California takes about 45 min.", text(type, id.deliveryNowHint));
        click(type, id.deliverNowButton);
        assertTrue(Math.abs(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text(root, id.orderReadyTime)).getTime() - expected) < 120000);
        assertFalse(showing(type));

        click(root, id.orderTimeChoose);
        click(dialog(), id.deliverLaterButton);
        View picker = dialog();
        // six days ahead is the last day offered (today too, unless it is too late for a slot)
        pick(id.orderDateList, ((ListView) picker.findViewById(id.orderDateList)).getCount() - 1);
        pick(id.orderTimeList, 50);
        // The ready time updates as soon as a slot is picked, before the confirm button is
        // pressed.
        assertEquals(day.format(inDays(6).getTime()) + " 12:30", text(root, id.orderReadyTime));
        click(picker, id.dateTimeConfirm);
        assertFalse(showing(picker));
    }

    @Test
    public void timeIsSetDirectlyWhenDeliveryNowCannotBeMet() {
        JsonObject business = business("STATE_SPECIFIC");
        // Leaves one open day, two days ahead, from 10:00 to 12:00; DAYS is indexed by DAY_OF_WEEK
        // minus 1 since Calendar numbers Sunday 1. The earliest time is 10:00 plus 45 minutes,
        // 10:45.
        business.add("openHours", JsonParser.parseString("[{day:" + DAYS[inDays(2).get(Calendar.DAY_OF_WEEK) - 1] + ",openTime:'10:00',closeTime:'12:00'}]"));
        View root = startDelivery(business).getView();
        click(root, id.orderReadyTime);
        // No choice dialog opens; the time is set directly and the delivery hint comes as a toast.
        assertEquals(null, dialog());
        assertEquals(day.format(inDays(2).getTime()) + " 10:45", text(root, id.orderReadyTime));
        assertEquals("Delivery to California takes about 45 min.", ShadowToast.getTextOfLatestToast());

        // The same business object still carries the shortened hours and the address setting, so
        // the new start hides the time row yet fills the same time.
        setting(business, "DELIVERY_TIME_DISABLED");
        root = startDelivery(business).getView();
        assertEquals(View.GONE, root.findViewById(id.deliveryTimeView).getVisibility());
        assertEquals(day.format(inDays(2).getTime()) + " 10:45", text(root, id.orderReadyTime));
    }

    @Test
    public void pickerNeedsATimeAndTakesACustomOneOnlyWhenOpen() {
        JsonObject business = business("STATE_SPECIFIC");
        // Closing every day at 20:00 puts 21:00 outside opening hours and 12:05 inside on the last
        // day.
        for (int i = 0; i < 7; i++) {
            business.getAsJsonArray("openHours").get(i).getAsJsonObject().addProperty("closeTime", "20:00");
        }
        CheckoutDeliveryFragment fragment = startDelivery(business);
        OrderTimePicker timePicker = fragment.deliveryTimePicker;
        timePicker.showPicker(30, "Ready in 30 min", null, timePicker.readyTimeView, null);
        View picker = dialog();
        assertEquals("Ready in 30 min", text(picker, id.dateTimeDialogHint));
        // With nothing picked, confirm toasts and keeps the picker open.
        click(picker, id.dateTimeConfirm);
        assertTrue(showing(picker));
        assertEquals("Please choose a date and time.", ShadowToast.getTextOfLatestToast());

        pick(id.orderDateList, ((ListView) picker.findViewById(id.orderDateList)).getCount() - 1);
        click(picker, id.customTimeButton);
        View custom = dialog();
        TimePicker clock = (TimePicker) custom.findViewById(id.customTimePicker);
        clock.setHour(21);
        click(custom, id.customTimeConfirm);
        assertEquals("We are not open for orders at that time.", ShadowToast.getTextOfLatestToast());
        assertTrue(showing(custom));
        clock.setHour(12);
        clock.setMinute(5);
        // 12:05 is accepted although typed rather than picked, and both dialogs close.
        click(custom, id.customTimeConfirm);
        assertEquals("12:05", timePicker.getSelectedTime());
        assertEquals(day.format(inDays(6).getTime()) + " 12:05", text(fragment.getView(), id.orderReadyTime));
        assertFalse(showing(custom) || showing(picker));
    }
}
