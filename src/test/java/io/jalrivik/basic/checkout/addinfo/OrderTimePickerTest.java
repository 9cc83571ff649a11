package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderTimePickerTest {
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    /** Delivery with its address disabled, so the first area (45 min) is taken at once. */
    static View startDelivery(JsonObject business) {
        setting(business, "DELIVERY_ADDRESS_DISABLED");
        return fragment(start(business)).getView();
    }

    @Test
    public void deliverNowSetsTheTimeAndLaterOpensThePicker() throws Exception {
        View root = startDelivery(business("STATE_SPECIFIC"));
        Calendar expected = Calendar.getInstance();
        click(root, id.orderReadyTime);
        AlertDialog typeDialog = dialog();
        assertEquals("Delivery to California takes about 45 min.", text(typeDialog.getWindow().getDecorView(), id.deliveryNowHint));
        typeDialog.findViewById(id.deliverNowButton).performClick();
        expected.add(Calendar.MINUTE, 45);
        assertTrue(Math.abs(format.parse(text(root, id.orderReadyTime)).getTime() - expected.getTimeInMillis()) < 120000);
        assertFalse(typeDialog.isShowing());

        click(root, id.orderTimeChoose);
        dialog().findViewById(id.deliverLaterButton).performClick();
        AlertDialog picker = dialog();
        ListView days = (ListView) picker.findViewById(id.orderDateList);
        assertEquals(7, days.getCount());
        pick(id.orderDateList, 6);
        pick(id.orderTimeList, 50);
        Calendar lastDay = Calendar.getInstance();
        lastDay.add(Calendar.DAY_OF_MONTH, 6);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(lastDay.getTime()) + " 12:30", text(root, id.orderReadyTime));
        picker.findViewById(id.dateTimeConfirm).performClick();
        assertFalse(picker.isShowing());
    }

    @Test
    public void timeIsSetDirectlyWhenDeliveryNowCannotBeMet() {
        Calendar openDay = Calendar.getInstance();
        openDay.add(Calendar.DAY_OF_MONTH, 2);
        JsonObject business = business("STATE_SPECIFIC");
        JsonArray hours = new JsonArray();
        hours.add(JsonParser.parseString("{day:" + DAYS[openDay.get(Calendar.DAY_OF_WEEK) - 1] + ",openTime:'10:00',closeTime:'12:00'}"));
        business.add("openHours", hours);
        View root = startDelivery(business);
        AlertDialog before = dialog();
        click(root, id.orderReadyTime);
        assertTrue(before == dialog());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(openDay.getTime()) + " 10:45", text(root, id.orderReadyTime));
        assertEquals("Delivery to California takes about 45 min.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickerNeedsATimeAndTakesACustomOneOnlyWhenOpen() {
        JsonObject business = business("STATE_SPECIFIC");
        for (int i = 0; i < 7; i++) {
            business.getAsJsonArray("openHours").get(i).getAsJsonObject().addProperty("closeTime", "20:00");
        }
        View root = startDelivery(business);
        OrderTimePicker timePicker = fragment((io.jalrivik.basic.checkout.CheckoutActivity) root.getContext()).deliveryTimePicker;
        timePicker.showPicker(30, "Ready in 30 min", null, timePicker.readyTimeView, null);
        AlertDialog picker = dialog();
        assertEquals("Ready in 30 min", text(picker.getWindow().getDecorView(), id.dateTimeDialogHint));
        picker.findViewById(id.dateTimeConfirm).performClick();
        assertTrue(picker.isShowing());
        assertEquals("Please choose a date and time.", ShadowToast.getTextOfLatestToast());

        pick(id.orderDateList, ((ListView) picker.findViewById(id.orderDateList)).getCount() - 1);
        picker.findViewById(id.customTimeButton).performClick();
        AlertDialog custom = dialog();
        assertNotSame(picker, custom);
        TimePicker clock = (TimePicker) custom.findViewById(id.customTimePicker);
        clock.setHour(21);
        clock.setMinute(0);
        custom.findViewById(id.customTimeConfirm).performClick();
        assertEquals("We are not open for orders at that time.", ShadowToast.getTextOfLatestToast());
        assertTrue(custom.isShowing());
        clock.setHour(12);
        clock.setMinute(5);
        custom.findViewById(id.customTimeConfirm).performClick();
        assertEquals("12:05", timePicker.getSelectedTime());
        assertTrue(text(root, id.orderReadyTime).endsWith(" 12:05"));
        assertFalse(custom.isShowing());
        assertFalse(picker.isShowing());
    }
}
