/*
 * Robolectric tests of the delivery fragment's form. They cover how pickUpSetting flags hide rows,
 * how dynamic fields from the business info are built and what they post, and how a quoted
 * shipping charge and a disabled address settle the delivery request. The class extends
 * NotesCollector, so once it is registered on the default EventBus it gathers the notes and
 * mandatory field types the fragment posts, and its @After method unregisters it.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.jalrivik.basic.TestServer;
import io.jalrivik.basic.checkout.CheckoutActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static io.applova.standalone.pkgBIZ_f15355b9fce4v2.R.id;
import static io.jalrivik.basic.checkout.addinfo.CheckoutFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CheckoutDeliveryFormTest extends CheckoutFixture.NotesCollector {
    @Test
    public void formShowsSettingsAndDynamicFieldsAndPostsTheirValues() {
        // The test registers before start because the mandatory-field event has already arrived by
        // the time start returns; registering later would miss it.
        EventBus.getDefault().register(this);
        JsonObject business = business("STATE_SPECIFIC");
        // DELIVERY_NOTES_DISABLED hides the additional comments row, as asserted below.
        setting(business, "DELIVERY_NOTES_DISABLED");
        // f1 is a mandatory text input shown with the delivery notes, and f2 is an optional
        // drop-down shown at checkout, placed by their order values.
        business.add("dynamicFields", JsonParser.parseString("[{id:f1,channel:[MOBILE_ORDER_AHEAD],appearance:DELIVERY_NOTES,uiType:TEXT_INPUT,order:'1',label:'Gate code',mandatory:true},"
                + "{id:f2,channel:[MOBILE_ORDER_AHEAD],appearance:AT_CHECKOUT,uiType:TEXT_DROP_DOWN,order:'2',label:Floor,options:[{value:Ground},{value:First}]}]"));
        save("SESSION_ACCOUNT", "{username:ann,firstName:Ann}");
        View root = fragment(start(business)).getView();

        assertEquals("Delivery Time", text(root, id.orderReadyTimeHeader));
        assertEquals("Ann", text(root, id.orderCollectorName));
        assertEquals(View.GONE, root.findViewById(id.additionalCommentsView).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(id.deliveryTimeView).getVisibility());
        assertEquals(View.GONE, root.findViewById(id.shippingView).getVisibility());
        // The generated views are looked up by fixed numeric ids: 1 holds the first field's label
        // and 42 the second's, which gets "(Optional)" because it is not mandatory.
        assertEquals("Gate code", text(root, 1));
        assertEquals("Floor (Optional)", text(root, 42));
        // Only the mandatory field is reported, keyed by its input view id 21 with its uiType.
        assertEquals("{21=TEXT_INPUT}", mandatory.toString());

        ((EditText) root.findViewById(21)).setText("4711");
        // Clicking the drop-down opens a list dialog that reuses deliveryLocationList, and row 1
        // is First.
        click(root, 32);
        pick(id.deliveryLocationList, 1);
        assertEquals("First", text(root, 32));
        // Notes are keyed by field label and hold the typed text or the picked option.
        assertEquals("4711", notes.get("Gate code"));
        assertEquals("First", notes.get("Floor"));
    }

    @Test
    public void quotedShippingRowAndDisabledAddressTakeTheFirstArea() throws Exception {
        // The stub server is given shipping quotations for US before the checkout starts, so the
        // quotation list loads from them.
        TestServer.get().checkout.addShippingRate("US", 4, 1.5);
        JsonObject business = business("STATE_SPECIFIC");
        // With the quotation check enabled, the test expects the shipping row in place of the
        // delivery time row.
        business.getAsJsonObject("deliverySettings").addProperty("deliveryQuotationCheckEnabled", true);
        // With the address disabled, the address row is hidden and the fragment falls back to the
        // first area, A1, with the business country.
        setting(business, "DELIVERY_ADDRESS_DISABLED");
        CheckoutActivity activity = start(business);
        CheckoutDeliveryFragment fragment = fragment(activity);
        View root = fragment.getView();

        assertEquals(View.GONE, root.findViewById(id.deliveryLocationView).getVisibility());
        assertEquals(View.GONE, root.findViewById(id.deliveryTimeView).getVisibility());
        assertEquals("A1", fragment.getDeliveryAreaId());
        assertEquals("US", fragment.getDeliveryAddress().getCountry());

        click(root, id.shippingView);
        // The quotation list arrives asynchronously, so await idles the looper until the dialog
        // and its list exist.
        await(() -> dialog() != null && dialog().findViewById(id.deliveryQuotationList) != null);
        pick(id.deliveryQuotationList, 1);
        assertEquals("Express", text(root, id.selectedShippingMethodText));
        // The accepted quotation's charge goes into the request while the area stays A1.
        assertEquals(14.0, activity.getDeliveryInfoRequest().getAcceptedDeliveryChargeQuotation().getCharge(), 0.001);
        assertEquals("A1", activity.getDeliveryInfoRequest().getDeliveryArea());
        assertFalse(showing(dialog()));
    }
}
