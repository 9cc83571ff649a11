/*
 * Seeds the stored cart with items written as JSON, then opens MainActivity on its cart fragment
 * to check rows, totals and the edit and remove dialogs. It also checks that removing a redeemed
 * item cancels its reservation on TestServer. openCart must run before row or text, because it
 * builds the activity that the other helpers and tests read. Removals that call the server finish
 * asynchronously, so those tests poll with waitFor before asserting.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.TestServer;
import io.jalrivik.basic.activity.MainActivity;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.util.helper.CartHelper;
import io.jalrivik.basic.util.helper.dao.CartItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Add-on JSON uses single quotes so it can sit inside Java strings, and openCart turns them
     * into double quotes before parsing.
     */
    static final String CHEESE = "{'addonSku':'ch','name':'Cheese','price':0.5}";
    static final String BACON = "{'addonSku':'ba','name':'Bacon','price':1.0}";
    final Context context = RuntimeEnvironment.getApplication();
    MainActivity activity;

    /**
     * Builds one cart item whose variant price is the base price, with add-ons spliced in as a raw
     * JSON list. A non-null reservation also adds reservationId and redeemedItem true. No value
     * may contain a quote character, since every single quote is rewritten in openCart.
     */
    static String item(String id, String name, int quantity, double price, String addons, String reservation) {
        return "{'productId':'" + id + "','productName':'" + name + "','quantity':" + quantity + ",'currency':'$',"
                + "'variant':{'typeSku':'" + id + "-s','price':" + price + "},'addons':[" + addons + "]"
                + (reservation == null ? "" : ",'reservationId':'" + reservation + "','redeemedItem':true") + "}";
    }

    /**
     * Calling it with no items parses "[]", which gives the empty cart. Every call builds a fresh
     * activity and overwrites the activity field, so earlier views belong to a dead screen.
     */
    ListView openCart(String... items) {
        List<CartItem> cart = ApiClient.GSON.fromJson(("[" + String.join(",", items) + "]").replace('\'', '"'),
                new TypeToken<ArrayList<CartItem>>() {}.getType());
        // The cart is stored before the activity is built, so the screen already shows these items
        // when it is set up.
        CartHelper.updateListOfCartItems(context, cart);
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("MAIN_ACTIVITY_FRAG_INTENT", AppUtils.MainActivityFragment.CART.toString())).setup().get();
        return activity.findViewById(R.id.cartScreenList);
    }

    /**
     * Idling the main looper lets the ListView lay out its children, and without it getChildAt can
     * return null. The position is the index among visible children.
     */
    View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position);
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 200 times with a 25 ms sleep, about five seconds, draining the main looper each
     * round. It returns quietly on timeout, so the caller's own assertion is what fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsEachItemAndTotalsOrTheEmptyCart() {
        openCart();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cartScreenEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cartScreenSummary).getVisibility());

        // Burger is 2 × (4 + 0.5 + 1.0) = 11.00 and Tea is 1 × 2 = 2.00, giving a total of 13.00.
        // The item count adds quantities, 2 + 1 = 3, rather than rows.
        ListView list = openCart(item("p1", "Burger", 2, 4, CHEESE + "," + BACON, null), item("p2", "Tea", 1, 2, "", null));
        assertEquals(2, list.getAdapter().getCount());
        View burger = row(list, 0);
        assertEquals("Burger", text(burger, R.id.cartItemName));
        assertEquals("Qty: 2", text(burger, R.id.cartItemQuantity));
        assertEquals("$11.00", text(burger, R.id.cartItemPrice));
        assertEquals("Items: 3", text(activity.getWindow().getDecorView(), R.id.cartScreenCount));
        assertEquals("Total: $13.00", text(activity.getWindow().getDecorView(), R.id.cartScreenTotal));
        assertEquals(View.GONE, activity.findViewById(R.id.cartScreenEmpty).getVisibility());
    }

    @Test
    public void editChangesQuantityOnlyOnUpdate() {
        ListView list = openCart(item("p1", "Burger", 1, 4, CHEESE + "," + BACON, null), item("p2", "Tea", 1, 2, "", null));
        row(list, 0).findViewById(R.id.cartItemEdit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, ((ListView) dialog.findViewById(R.id.editCartAddOns)).getAdapter().getCount());
        // At quantity 1 the minus button must leave the value at 1, so the quantity has a floor of
        // one.
        dialog.findViewById(R.id.editCartMinusQuantity).performClick();
        assertEquals("1", text(dialog.getWindow().getDecorView(), R.id.editCartQuantity));
        dialog.findViewById(R.id.editCartPlusQuantity).performClick();
        dialog.findViewById(R.id.editCartPlusQuantity).performClick();
        assertEquals("3", text(dialog.getWindow().getDecorView(), R.id.editCartQuantity));
        // The subtotal is 3 × (4 + 0.5 + 1.0) = 16.50. After the update the cart total becomes
        // 16.50 + 2 = 18.50.
        assertEquals("$16.50", text(dialog.getWindow().getDecorView(), R.id.editCartSubTotal));
        dialog.findViewById(R.id.editCartBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, CartHelper.getItems(context).get(0).getQuantity());
        assertEquals("Qty: 3", text(row(list, 0), R.id.cartItemQuantity));
        assertEquals("Total: $18.50", text(activity.getWindow().getDecorView(), R.id.cartScreenTotal));

        // Raising the quantity and then closing the dialog must discard the change, so the stored
        // quantity stays 3.
        row(list, 0).findViewById(R.id.cartItemEdit).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.editCartPlusQuantity).performClick();
        dialog.findViewById(R.id.dialogClose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, CartHelper.getItems(context).get(0).getQuantity());
    }

    @Test
    public void removesOnlyTheNormalItemWithTheSameAddOns() {
        // Both Burgers share productId p1 and differ only in add-ons. Removing row 0, the
        // cheese-and-bacon one, must leave the cheese-only Burger, 4 + 0.5, plus Tea for a total
        // of 6.50.
        ListView list = openCart(item("p1", "Burger", 1, 4, CHEESE + "," + BACON, null),
                item("p1", "Burger", 1, 4, CHEESE, null), item("p2", "Tea", 1, 2, "", null));
        row(list, 0).findViewById(R.id.cartItemRemove).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove Burger from your cart?", text(dialog.getWindow().getDecorView(), R.id.removeItemMessage));
        dialog.findViewById(R.id.removeItemButton).performClick();
        assertFalse(dialog.isShowing());
        List<CartItem> cart = CartHelper.getItems(context);
        assertEquals(2, cart.size());
        assertEquals(1, cart.get(0).getAddons().size());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Total: $6.50", text(activity.getWindow().getDecorView(), R.id.cartScreenTotal));
    }

    @Test
    public void redeemedItemCancelsItsReservationAndLeavesWithItsSharers() throws InterruptedException {
        // The auth token is stored so the cancellation request carries it, and both reservations
        // are registered on the server under that same token.
        AppUtils.writePreference(context, AppUtils.AUTH_TOKEN, "token-5");
        TestServer.get().stamps.addReservation("res-5a", "token-5");
        TestServer.get().stamps.addReservation("res-5b", "token-5");
        // Coffee and cookie share res-5a, while donut holds res-5b. Removing coffee must cancel
        // res-5a and drop both of its items, leaving donut first and then Tea.
        ListView list = openCart(item("s1", "Free coffee", 1, 0, "", "res-5a"), item("s2", "Free cookie", 1, 0, "", "res-5a"),
                item("s3", "Free donut", 1, 0, "", "res-5b"), item("p2", "Tea", 1, 2, "", null));
        row(list, 0).findViewById(R.id.cartItemRemove).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.removeItemButton).performClick();
        // The dialog only closes after the cancellation reply arrives, so the test polls for that
        // before asserting.
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertFalse(TestServer.get().stamps.isReserved("res-5a"));
        assertTrue(TestServer.get().stamps.isReserved("res-5b"));
        List<CartItem> cart = CartHelper.getItems(context);
        assertEquals(2, cart.size());
        assertEquals("Free donut", cart.get(0).getProductName());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void refusedCancellationKeepsTheItem() throws InterruptedException {
        AppUtils.writePreference(context, AppUtils.AUTH_TOKEN, "token-5");
        // res-unknown was never registered on the server, so the cancellation is refused. The
        // dialog must stay open with its button visible and the item kept.
        ListView list = openCart(item("s1", "Free coffee", 1, 0, "", "res-unknown"));
        row(list, 0).findViewById(R.id.cartItemRemove).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.removeItemButton).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error Occurred while removing your product", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.removeItemButton).getVisibility());
        assertEquals(1, CartHelper.getItems(context).size());
    }
}
