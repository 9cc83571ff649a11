/*
 * Shared helpers for the checkout tests. They build business-info JSON with three delivery areas
 * and an always-open week, write it and a fixed cart to preferences through AppUtils, launch
 * CheckoutActivity with Robolectric, and find and drive the delivery fragment and the latest
 * dialog. Calls go in order: build the business, add flags with setting, then start. open and pick
 * act on ShadowDialog's latest dialog, so each one works on whichever dialog opened last.
 * BoolsActivity replaces bool resources for a single launch through a static map that start fills
 * and then clears, and NotesCollector gathers the fragment's EventBus posts.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.ResourcesImpl;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.checkout.CheckoutActivity;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.common.events.DynamicFieldsEvent;
import io.jalrivik.basic.common.events.SpecialNotesUpdateEvent;
import io.jalrivik.basic.util.helper.BusinessOpenHourHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Seeds the app's settings as the app keeps them and drives the checkout screen. */
class CheckoutFixture {
    /**
     * Open hours are built for every day the app's helper names.
     */
    static final String[] DAYS = BusinessOpenHourHelper.DAYS;
    /**
     * Lenient Gson JSON with unquoted keys and values; the minimums 10, 50 and 23 sit below, above
     * and exactly at the 23.00 cart.
     */
    static final String AREAS = "[{deliveryAreaId:A1,state:California,locality:Springfield,deliveryCharge:5,minOrderAmount:10,maxDeliveryTimeInMinutes:45},"
            + "{deliveryAreaId:A2,state:California,locality:Shelbyville,deliveryCharge:7,minOrderAmount:50,maxDeliveryTimeInMinutes:60},"
            + "{deliveryAreaId:A3,state:Texas,locality:Austin,deliveryCharge:9,minOrderAmount:23,maxDeliveryTimeInMinutes:90}]";
    /** Two of an item at 10 with a 1.50 add-on: 23.00. */
    static final String CART = "[{productId:P1,quantity:2,variant:{typeSku:V1,price:10},"
            + "addons:[{name:None,addonSku:N,price:0},{name:Cheese,addonSku:C,price:1.5}]}]";

    /** A US business delivering by range, open all week round the clock. */
    static JsonObject business(String range) {
        // range is spliced in unquoted, so it must be a bare token such as CITY_SPECIFIC, and
        // activeSettings starts empty so that setting can append to it.
        JsonObject business = JsonParser.parseString("{country:US,currency:{symbol:'$'},deliverySupported:true,pickUpSetting:{activeSettings:[]},"
                + "deliverySettings:{deliverySupportRange:" + range + ",deliverySupportedAreas:" + AREAS + "}}").getAsJsonObject();
        JsonArray hours = new JsonArray();
        for (String day : DAYS) {
            // 00:00 to 24:00 on every day keeps the checkout open whatever the clock says.
            hours.add(JsonParser.parseString("{day:" + day + ",openTime:'00:00',closeTime:'24:00'}"));
        }
        business.add("openHours", hours);
        return business;
    }

    static void setting(JsonObject business, String name) {
        // This appends a flag name to pickUpSetting.activeSettings, and it must run before start
        // saves the object.
        business.getAsJsonObject("pickUpSetting").getAsJsonArray("activeSettings").add(name);
    }

    static void save(String key, Object value) {
        // Strings are parsed first so the preference holds a JSON tree rather than a quoted
        // string; other objects are passed as they are.
        AppUtils.writePreference(RuntimeEnvironment.getApplication(), key, value instanceof String ? JsonParser.parseString((String) value) : value);
    }

    /** The checkout for a delivery; bools: resource id and value pairs that replace the build's settings. */
    static CheckoutActivity start(JsonObject business, Object... bools) {
        return start(CheckoutActivity.DELIVERY, business, bools);
    }

    /** The checkout for an order collection method. */
    static CheckoutActivity start(String method, JsonObject business, Object... bools) {
        // Both preferences are written before the activity is built, so its setup reads this
        // test's business and cart.
        save("BUSINESS_INFO", business);
        save("CART", CART);
        for (int i = 0; i < bools.length; i += 2) {
            // Arguments are read as alternating id and value, so (bool.zip_code_validation, false)
            // adds one entry; an odd count or wrong types throw here.
            BoolsActivity.BOOLS.put((Integer) bools[i], (Boolean) bools[i + 1]);
        }
        Intent intent = new Intent().putExtra(CheckoutActivity.ORDER_COLLECTION_METHOD_INTENT, method);
        // With no overrides the plain activity is launched, otherwise BoolsActivity.
        Class<? extends CheckoutActivity> type = bools.length == 0 ? CheckoutActivity.class : BoolsActivity.class;
        CheckoutActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Each BoolsActivity copies BOOLS when it is constructed, so clearing the map after setup
        // keeps these overrides out of the next start.
        BoolsActivity.BOOLS.clear();
        return activity;
    }

    static CheckoutDeliveryFragment fragment(CheckoutActivity activity) {
        // The cast fails if the container holds another fragment type or nothing.
        return (CheckoutDeliveryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.checkoutNotesContainer);
    }

    /** The latest dialog's view. */
    static View dialog() {
        // Returns null when no dialog has been shown yet; otherwise it returns the decor view, so
        // findViewById reaches the dialog's content.
        return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static boolean showing(View dialogView) {
        // A view is matched to its dialog by decor-view identity, and the method returns false
        // when no shown dialog has that view, for example when it is null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow().getDecorView() == dialogView) {
                return dialog.isShowing();
            }
        }
        return false;
    }

    /** Opens the address dialog from the address row. */
    static View open(CheckoutActivity activity) {
        // This returns the address dialog only if the click opened a dialog; otherwise it returns
        // whichever dialog came before.
        click(fragment(activity).getView(), R.id.deliveryLocation);
        return dialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Picks a row of the latest dialog's list. */
    static void pick(int listId, int position) {
        ((ListView) dialog().findViewById(listId)).performItemClick(null, position, position);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of idling the main looper with a 20 ms sleep give background work about
        // 4 s to post back; the final assert fails the test on a timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The checkout with some of its bool settings replaced. */
    public static class BoolsActivity extends CheckoutActivity {
        /**
         * A staging map that start fills before the activity is constructed.
         */
        static final Map<Integer, Boolean> BOOLS = new HashMap<>();
        /**
         * Copied at construction, so the activity keeps its overrides after start clears BOOLS.
         */
        final Map<Integer, Boolean> bools = new HashMap<>(BOOLS);
        private Resources resources;

        @Override
        public Resources getResources() {
            // Built once on first use and then cached.
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        // Ids without an override fall through to the normal lookup.
                        return bools.containsKey(id) ? bools.get(id) : super.getBoolean(id);
                    }
                };
                // the activity's own resource tables; only getBoolean differs
                ReflectionHelpers.callInstanceMethod(resources, "setImpl", ClassParameter.from(ResourcesImpl.class,
                        ReflectionHelpers.callInstanceMethod(base, "getImpl")));
            }
            return resources;
        }
    }

    /** Collects the notes and mandatory fields a checkout fragment posts (register it in the test). */
    public static class NotesCollector {
        /**
         * Keyed by label; putAll lets a later event overwrite an earlier value for the same label.
         */
        final Map<String, String> notes = new HashMap<>();
        final Map<String, String> mandatory = new HashMap<>();

        @Subscribe
        public void onNotes(SpecialNotesUpdateEvent event) {
            notes.putAll(event.getSpecialNotes());
        }

        @Subscribe
        public void onFields(DynamicFieldsEvent event) {
            mandatory.putAll(event.getMandatoryFieldTypes());
        }

        @After
        public void tearDown() {
            EventBus.getDefault().unregister(this);
        }
    }
}
