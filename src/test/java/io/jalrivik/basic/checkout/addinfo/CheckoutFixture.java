package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.jalrivik.basic.checkout.CheckoutActivity;
import io.jalrivik.basic.common.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Seeds the app's settings as the app keeps them and drives the checkout screen. */
class CheckoutFixture {
    static final String[] DAYS = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
    static final String AREAS = "[{deliveryAreaId:A1,state:California,locality:Springfield,deliveryCharge:5,minOrderAmount:10,maxDeliveryTimeInMinutes:45},"
            + "{deliveryAreaId:A2,state:California,locality:Shelbyville,deliveryCharge:7,minOrderAmount:50,maxDeliveryTimeInMinutes:60},"
            + "{deliveryAreaId:A3,state:Texas,locality:Austin,deliveryCharge:9,minOrderAmount:23,maxDeliveryTimeInMinutes:90}]";
    /** Two of an item at 10 with a 1.50 add-on: 23.00. */
    static final String CART = "[{productId:P1,quantity:2,variant:{typeSku:V1,price:10},"
            + "addons:[{name:None,addonSku:N,price:0},{name:Cheese,addonSku:C,price:1.5}]}]";

    /** A US business delivering by range, open all week round the clock. */
    static JsonObject business(String range) {
        JsonObject business = JsonParser.parseString("{country:US,currency:{symbol:'$'},deliverySupported:true,pickUpSetting:{activeSettings:[]},"
                + "deliverySettings:{deliverySupportRange:" + range + ",deliverySupportedAreas:" + AREAS + "}}").getAsJsonObject();
        JsonArray hours = new JsonArray();
        for (String day : DAYS) {
            hours.add(JsonParser.parseString("{day:" + day + ",openTime:'00:00',closeTime:'24:00'}"));
        }
        business.add("openHours", hours);
        return business;
    }

    static void setting(JsonObject business, String name) {
        business.getAsJsonObject("pickUpSetting").getAsJsonArray("activeSettings").add(name);
    }

    static void save(String key, Object value) {
        AppUtils.writePreference(RuntimeEnvironment.getApplication(), key, value instanceof String ? JsonParser.parseString((String) value) : value);
    }

    static CheckoutActivity start(JsonObject business) {
        save("BUSINESS_INFO", business);
        save("CART", CART);
        Intent intent = new Intent().putExtra(CheckoutActivity.ORDER_COLLECTION_METHOD_INTENT, CheckoutActivity.DELIVERY);
        Class<? extends CheckoutActivity> type = BoolsActivity.BOOLS.isEmpty() ? CheckoutActivity.class : BoolsActivity.class;
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static CheckoutDeliveryFragment fragment(CheckoutActivity activity) {
        return (CheckoutDeliveryFragment) activity.getSupportFragmentManager().findFragmentById(io.applova.standalone.pkgBIZ_f15355b9fce4v2.R.id.checkoutNotesContainer);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Picks a row of the latest dialog's list. */
    static void pick(int listId, int position) {
        ListView list = (ListView) dialog().findViewById(listId);
        list.performItemClick(null, position, position);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The checkout with some of its bool settings changed. */
    public static class BoolsActivity extends CheckoutActivity {
        static final Map<Integer, Boolean> BOOLS = new HashMap<>();
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        return BOOLS.containsKey(id) ? BOOLS.get(id) : super.getBoolean(id);
                    }
                };
            }
            return resources;
        }
    }
}
