/*
 * Robolectric tests of CheckoutOrderSummaryFragment, hosted alone in a plain FragmentActivity.
 * open writes business info with a 10 % tax and a $40 cart, then adds the fragment; the tests read
 * the bill rows, drive the tip dialog and toggle the delivery gateway check. The helpers share
 * state through fields: open sets fragment, openTipDialog sets dialog, and preset reads that
 * dialog's preset rows, so they must be called in that order. A tip lives in fragment.tipAmount
 * while the dialog is open and reaches checkoutInfo and the totals only on confirm.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.domain.DeliveryInfo;
import io.jalrivik.basic.util.helper.CartHelper;
import io.jalrivik.basic.util.helper.dao.BusinessInfo;
import io.jalrivik.basic.util.helper.dao.CartItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutOrderSummaryTest {
    final Context context = RuntimeEnvironment.getApplication();
    CheckoutOrderSummaryFragment fragment;
    AlertDialog dialog;

    void cart(String items) {
        // Single quotes become double quotes before Gson parses the list, and CartHelper stores it
        // where the fragment reads the cart.
        List<CartItem> cart = ApiClient.GSON.fromJson(items.replace('\'', '"'), new TypeToken<List<CartItem>>() {}.getType());
        CartHelper.updateListOfCartItems(context, cart);
    }

    /** A $40 cart (2 x 10 + 1 x (15 + 5 add-on)) at a 10 % tax. */
    void open(boolean taxInclusive) {
        // taxInclusive decides whether 10 % is added on top or taken out: on $40, false gives
        // $4.00 and true gives 40 - 40 / 1.1 = $3.64.
        AppUtils.writePreference(context, AppUtils.BUSINESS_INFO, ApiClient.GSON.fromJson(
                "{'taxPercentage':10,'taxInclusive':" + taxInclusive + ",'currency':{'symbol':'$'}}".replace('\'', '"'), BusinessInfo.class));
        cart("[{'productName':'Soup','quantity':2,'variant':{'price':10}},"
                + "{'productName':'Pie','quantity':1,'variant':{'price':15},'addons':[{'price':5}]}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new CheckoutOrderSummaryFragment();
        // commitNow makes the fragment's view exist by the time open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    String bill(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    EditText openTipDialog() {
        // The button depends on appliedTipAmount: the add button before any tip is applied, the
        // change button after.
        fragment.getView().findViewById(fragment.appliedTipAmount > 0 ? R.id.changeTipAmountBtn : R.id.addTipAmountBtn).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Idling lets the dialog's lists lay out, so findViewHolderForAdapterPosition can find the
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.findViewById(R.id.tipAmountCalculatedEditTxt);
    }

    View preset(int position) {
        RecyclerView list = dialog.findViewById(R.id.predefinedTipAmountRecyclerView);
        // This throws if the row at that position has not been laid out yet.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void presetTipConfirmedGoesIntoTheBill() {
        open(false);
        shadowOf(Looper.getMainLooper()).idle();
        // inside the bill's ScrollView every cart line shows; rows with nothing to show don't
        assertEquals(2, ((ListView) fragment.getView().findViewById(R.id.orderItems)).getChildCount());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.serviceChargeArea).getVisibility());
        assertEquals("Subtotal $40.00", bill(R.id.orderSubTotal));
        assertEquals("$4.00", bill(R.id.taxAmount));
        // 40 + 4 tax = 44.
        assertEquals("Total $44.00", bill(R.id.grandTotalAmount));
        EditText amount = openTipDialog();
        assertEquals("$40.00", ((TextView) dialog.findViewById(R.id.subTotalTxt)).getText().toString());
        assertEquals("$0.00", amount.getText().toString());

        // Preset 2 is 15 %, and 15 % of the $40 subtotal is $6.00; only that preset is marked
        // selected.
        preset(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15%", ((TextView) preset(2)).getText().toString());
        assertTrue(preset(2).isSelected());
        assertFalse(preset(1).isSelected());
        assertEquals("$6.00", amount.getText().toString());

        // Confirming applies the tip: 44 + 6 = 50.
        dialog.findViewById(R.id.confirmButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(6f, fragment.checkoutInfo.getTipAmount(), 0);
        assertEquals("$6.00", bill(R.id.tipAmountTxt));
        assertEquals("Total $50.00", bill(R.id.grandTotalAmount));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.changeTipAmountBtn).getVisibility());

        // With a tip applied, the dialog opens through the change button and reselects the applied
        // preset.
        openTipDialog();
        assertTrue(preset(2).isSelected());
    }

    @Test
    public void typedDigitsAreCentsAndCustomResetsWithTheKeyboard() {
        open(false);
        EditText amount = openTipDialog();
        // Typed digits are read as cents: "1250" becomes $12.50, and appending 3 gives 12503
        // cents, or $125.03.
        amount.setText("1250");
        assertEquals("$12.50", amount.getText().toString());
        assertEquals(12.5, fragment.tipAmount, 0);
        amount.append("3");
        assertEquals("$125.03", amount.getText().toString());
        assertEquals(125.03, fragment.tipAmount, 1e-9);

        // The custom button resets the amount to zero and shows the soft keyboard.
        dialog.findViewById(R.id.customTipAmountBtn).performClick();
        assertEquals("$0.00", amount.getText().toString());
        assertEquals(0, fragment.tipAmount, 0);
        assertTrue(shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void closeKeepsTheAppliedTip() {
        open(false);
        openTipDialog();
        preset(4).performClick();
        // Closing without confirming drops the picked 20 %, so the applied tip stays 0 and the
        // total stays 44.
        dialog.findViewById(R.id.closeDialogBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0f, fragment.checkoutInfo.getTipAmount(), 0);
        assertEquals("Total $44.00", bill(R.id.grandTotalAmount));

        // The next opening starts from the applied tip of $0.00 with no preset selected, and
        // confirming zero leaves the totals alone.
        EditText amount = openTipDialog();
        assertEquals("$0.00", amount.getText().toString());
        assertFalse(preset(4).isSelected());
        dialog.findViewById(R.id.confirmButton).performClick();
        assertEquals(0f, fragment.checkoutInfo.getTipAmount(), 0);
        assertEquals("Total $44.00", bill(R.id.grandTotalAmount));
    }

    @Test
    public void deliveryGatewayGoesIntoTheDeliveryInfoAndTotalsRefreshEitherWay() {
        open(true);
        // Inclusive tax on $40 is 40 × 10 / 110 = $3.64.
        assertEquals("$3.64", bill(R.id.taxAmount));
        View gateway = fragment.getView().findViewById(R.id.deliveryGatewayCheck);
        assertEquals(View.GONE, gateway.getVisibility());
        // The cart is replaced behind the fragment, and the click alone refreshes the totals; with
        // inclusive tax the total equals the $11 item price.
        cart("[{'productName':'Soup','quantity':1,'variant':{'price':11}}]");
        gateway.performClick();
        assertEquals("Total $11.00", bill(R.id.grandTotalAmount));

        DeliveryInfo delivery = new DeliveryInfo();
        // A charge of 5 shows the gateway check, adds the charge (11 + 5 = 16) and attaches
        // gateway info to the given DeliveryInfo.
        fragment.setDeliveryInfo(delivery, 5);
        assertEquals(View.VISIBLE, gateway.getVisibility());
        assertEquals("$5.00", bill(R.id.deliveryChargeAmount));
        assertEquals("Total $16.00", bill(R.id.grandTotalAmount));
        assertNotNull(delivery.getDeliveryGatewayInfo());
        // Each click toggles the gateway: off clears the delivery's gateway info, and on sets the
        // fragment's own instance back.
        gateway.performClick();
        assertNull(delivery.getDeliveryGatewayInfo());
        gateway.performClick();
        assertSame(fragment.deliveryGatewayInfo, delivery.getDeliveryGatewayInfo());
        assertNotNull(fragment.deliveryGatewayInfo);
    }
}
