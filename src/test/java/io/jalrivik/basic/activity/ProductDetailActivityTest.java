/*
 * Tests the product detail screen under Robolectric, from stored data to cart. seed stores
 * business info whose time-limited price group is not running, plus a user id and a one-line cart,
 * and opens Realm. store writes JSON product and summary fixtures, and open starts the screen with
 * intent extras. Tests then check rendered text and visibility, drive the toolbar menu, the
 * add-to-cart dialog and its addon pickers, and trace every shown price back to the fixtures and
 * the 10 % tax.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.facebook.FacebookActivity;
import com.google.gson.reflect.TypeToken;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.TestServer;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.common.db.ProductRepository;
import io.jalrivik.basic.common.db.RealmProvider;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.domain.cache.ProductCache;
import io.jalrivik.basic.rest.domain.cache.ProductSummaryCache;
import io.jalrivik.basic.util.helper.CartHelper;
import io.jalrivik.basic.util.helper.GroupOrderHelper;
import io.jalrivik.basic.util.helper.dao.BusinessInfo;
import io.jalrivik.basic.util.helper.dao.CartItem;
import io.jalrivik.basic.util.helper.dao.CartItemAddon;
import io.jalrivik.basic.util.helper.dao.GroupOrderInfo;
import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    // the pinned placeholder drawable
    static final String IMAGE = "{val:'drawable://2131230911'}";
    /**
     * Product fixture in lenient JSON. Small's promotion starts in 2098 and Large's runs from 2000
     * to 2099, so only Large is promoted, and Night belongs to price group g. Cheese is
     * preselected and allows one choice, Sauce needs exactly one, and Toppings allow three. There
     * are two images but only one thumbnail.
     */
    static final String PRODUCT = "{productId:p1,name:Pizza,description:'<b>Hot</b> pizza',rating:4.5,comments:3,taxPercentage:10,"
            + "images:[" + IMAGE + "," + IMAGE + "],thumbImages:[" + IMAGE + "],"
            + "variants:{name:Size,types:[{name:Small,sku:S,price:{amount:4},promotionalPrice:{amount:2,startDate:'2098-01-01T00:00:00'}},"
            + "{name:Large,sku:L,price:{amount:6},promotionalPrice:{amount:5,startDate:'2000-01-01T00:00:00',expiryDate:'2099-01-01T00:00:00'}},"
            + "{name:Night,sku:N,price:{amount:9},durationGroupId:g}]},addOns:["
            + "{name:Cheese,maxSelectionsAllowed:1,types:[{name:Cheese,subTypes:[{name:Cheese,sku:CH,price:{amount:1},defaultSelection:true}]}]},"
            + "{name:Sauce,minSelectionsRequired:1,maxSelectionsAllowed:1,types:[{name:Chili,subTypes:[{name:Mild,sku:M,price:{amount:0.5}},"
            + "{name:Hot,sku:H,price:{amount:0.7}}]},{name:Garlic,subTypes:[{name:Garlic,sku:G,price:{amount:0.3}}]}]},"
            + "{name:Toppings,maxSelectionsAllowed:3,types:[{name:Olives,subTypes:[{name:Olives,sku:O,price:{amount:0.2}}]},"
            + "{name:Ham,subTypes:[{name:Ham,sku:HM,price:{amount:1.5}}]}]}]}";
    /**
     * Summary fixture whose promotion runs to the end of 2099: 3.5 plus 10 % tax shows as $3.85.
     */
    static final String SUMMARY = "{productId:p1,taxPercentage:10,promotionalPrice:{amount:3.5,expiryDate:'2099-12-31T12:00:00'}}";
    /**
     * The two %s slots take the start and end time of price group g, and seed fills them in.
     */
    static final String BUSINESS = "{taxPercentage:10,purchaseAllowed:true,groupOrderingEnabled:true,currency:{symbol:'$'},timezoneId:UTC,"
            + "durationBasePriceGroups:[{id:g,startTime:'%s',endTime:'%s'}]}";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened in seed and used by store and the repositories; the tests never close it.
     */
    Realm realm;

    @Before
    public void seed() {
        shadowOf(app).grantPermissions("android.permission.INTERNET");
        realm = RealmProvider.getRealm(app);
        // the Night type's price group runs from two to three hours from now: it is not offered
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Hours wrap with % 24, so at 23:10 UTC the group runs from 1:00 to 2:00 and Night is not
        // on offer while the test runs.
        int hour = now.get(Calendar.HOUR_OF_DAY);
        business(String.format(BUSINESS, (hour + 2) % 24 + ":00", (hour + 3) % 24 + ":00"));
        // Favourites below are checked against this stored user id.
        AppUtils.writePreference(app, AppUtils.USER_ID, "u1");
        // One cart line of p2, quantity 2, at variant 4 plus addon 1 gives the cart bar's 2 items
        // and (4 + 1) × 2 = $10.00.
        CartHelper.updateListOfCartItems(app, ApiClient.GSON.fromJson(
                "[{productId:p2,quantity:2,variant:{price:4},addons:[{price:1}]}]", new TypeToken<List<CartItem>>() { }.getType()));
    }

    /**
     * Replaces the stored business info, so a test that calls it after seed overrides the seeded
     * one.
     */
    void business(String json) {
        AppUtils.writePreference(app, AppUtils.BUSINESS_INFO, ApiClient.GSON.fromJson(json, BusinessInfo.class));
    }

    /**
     * Writes both fixtures in one Realm transaction, so the screen opens with the product and its
     * summary both present.
     */
    void store(String product, String summary) {
        realm.executeTransaction(r -> {
            r.copyToRealm(ApiClient.GSON.fromJson(product, ProductCache.class));
            r.copyToRealm(ApiClient.GSON.fromJson(summary, ProductSummaryCache.class));
        });
    }

    /**
     * Kept so a test can drive the lifecycle, such as destroying the screen before reopening it.
     */
    ActivityController<ProductDetailActivity> controller;

    /**
     * low and high decide the summary price. When they differ (5 and 8), the passed price summary
     * is shown with "upwards". When they are equal (4 and 4), one price is shown and the passed
     * $4.40 is not used.
     */
    ProductDetailActivity open(String category, double low, double high) {
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("PRODUCT_ID_INTENT", "p1")
                .putExtra("PRODUCT_NAME_INTENT", "Pizza").putExtra("CATEGORY_NAME_INTENT", category)
                .putExtra("PRICE_SUMMARY_INTENT", "$4.40").putExtra("PRODUCT_SUMMARY_PRICE_LOW_INTENT", low)
                .putExtra("PRODUCT_SUMMARY_PRICE_HIGH_INTENT", high);
        // setup() takes the activity through create, start and resume, so the screen is showing
        // when this returns.
        controller = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
        return controller.get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProductWithPromotionCartBarAndImages() {
        ProductDetailActivity activity = openStored();
        View screen = activity.getWindow().getDecorView();

        assertEquals("Pizza", text(screen, R.id.productName));
        assertEquals("Mains", text(screen, R.id.productCategory));
        assertEquals("$4.40 upwards", text(screen, R.id.productSummaryPrice));
        // The summary price is struck through because the summary carries a running promotion; the
        // expired one in the next test leaves it plain.
        assertTrue((((TextView) screen.findViewById(R.id.productSummaryPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("$3.85", text(screen, R.id.productPromoPrice));
        assertTrue(text(screen, R.id.productPromoEndDate).matches("Valid until .*2099.*"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.taxView).getVisibility());
        // The HTML description is rendered, so the bold tag leaves only its text.
        assertEquals("Hot pizza", text(screen, R.id.productDescription));
        assertEquals("4.5 Rating", text(screen, R.id.productRating));
        assertEquals("3 Comments", text(screen, R.id.productComments));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageThumbnailLayout).getVisibility());
        // The cart bar figures come from the cart written in seed.
        assertEquals("2 items in cart", text(screen, R.id.cartItemCountText));
        assertEquals("$10.00", text(screen, R.id.cartTotalText));
    }

    @Test
    public void fetchesLargeDescriptionAndHidesWhatDoesNotApply() throws InterruptedException {
        TestServer.get().products.addDescription("p1", "Full <i>text</i>");
        // Zero tax, with neither the purchase flag nor group ordering set; the screen is expected
        // to hide the tax view, the cart bar and the add button.
        business("{taxPercentage:0,taxInclusive:true,currency:{symbol:'$'}}");
        // The marker description makes the screen fetch the full text from the server. With no
        // images and a promotion that ended in 2001, there is nothing to show for thumbnails or a
        // promotion.
        store(PRODUCT.replace("'<b>Hot</b> pizza'", "'TOO_LARGE_CONTENT'").replace("images:[" + IMAGE + "," + IMAGE + "]", "images:[]"),
                "{productId:p1,taxPercentage:10,promotionalPrice:{amount:3.5,expiryDate:'2001-01-01T00:00:00'}}");
        // A null category hides the category row. Equal low and high of 4 show $4.00 rather than
        // the passed $4.40.
        ProductDetailActivity activity = open(null, 4, 4);
        View screen = activity.getWindow().getDecorView();

        for (int id : new int[] {R.id.productCategory, R.id.productCategoryIcon, R.id.taxView, R.id.viewCartBtnArea,
                R.id.productMainActionFab, R.id.productPromoPrice, R.id.productExpirayLayout, R.id.imageThumbnailLayout}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
        assertEquals("$4.00", text(screen, R.id.productSummaryPrice));
        assertEquals(0, ((TextView) screen.findViewById(R.id.productSummaryPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        // Waits up to about five seconds for the description fetch to finish, idling the main
        // looper so its result can be applied.
        for (int i = 0; i < 100 && screen.findViewById(R.id.productDescriptionLoadingView).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Full text", text(screen, R.id.productDescription));
        // Realm stores the fetched HTML as is, while the screen shows it rendered.
        assertEquals("Full <i>text</i>", new ProductRepository(realm).getProduct("p1").getDescription());
    }

    @Test
    public void headerImageOpensViewerAndCartBarOpensCart() {
        ProductDetailActivity activity = openStored();
        // The header image opens the viewer at the first image, with both full URLs and the single
        // thumbnail.
        activity.findViewById(R.id.productImage).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getStringArrayListExtra("IMAGE_VIEWER_URL_INTENT").size());
        assertEquals(1, viewer.getStringArrayListExtra("IMAGE_VIEWER_THUMB_URL_INTENT").size());
        assertEquals(0, viewer.getIntExtra("IMAGE_VIEWER_CLICK_POSITION_INTENT", -1));

        // The cart bar opens the main screen on its cart fragment.
        activity.findViewById(R.id.viewCartBtnArea).performClick();
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("CART", cart.getStringExtra("MAIN_ACTIVITY_FRAG_INTENT"));
    }

    @Test
    public void favouriteTogglesIconAndStoredFavourite() {
        ProductDetailActivity activity = openStored();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        ProductRepository repository = new ProductRepository(realm);

        // Tapping the toolbar item stores the product as a favourite for the seeded user and
        // switches the icon to ic_favourite.
        menu.performIdentifierAction(R.id.action_product_favourite, 0);
        assertTrue(repository.isFavourite("p1", "u1"));
        assertEquals(R.drawable.ic_favourite, shadowOf(menu.findItem(R.id.action_product_favourite).getIcon()).getCreatedFromResId());
        // a later screen of the same product (the first one closed its Realm) takes it back
        controller.destroy();
        // The new screen reads the stored favourite, so the same tap now removes it.
        menu = ((Toolbar) open("Mains", 5, 8).findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.action_product_favourite, 0);
        assertFalse(repository.isFavourite("p1", "u1"));
    }

    @Test
    public void shareDialogOpensEachNetwork() {
        ProductDetailActivity activity = openStored();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Each share address carries the product name and the URL-encoded link.
        String[] expected = {"https://twitter.com/intent/tweet?text=Pizza&url=https%3A%2F%2Fwww.example.com%2F",
                "https://plus.google.com/share?url=https%3A%2F%2Fwww.example.com%2F"};
        int[] buttons = {R.id.twitter_share, R.id.gplus_share};
        // The share dialog is reopened for every button, because each pick closes it.
        for (int i = 0; i < 2; i++) {
            menu.performIdentifierAction(R.id.action_product_share, 0);
            AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
            share.findViewById(buttons[i]).performClick();
            assertEquals(expected[i], shadowOf(activity).getNextStartedActivity().getDataString());
            assertFalse(share.isShowing());
        }
        menu.performIdentifierAction(R.id.action_product_share, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.facebook_share).performClick();
        // This button starts the library's own activity rather than opening a share address.
        assertEquals(FacebookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.action_product_share, 0);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        share.findViewById(R.id.dialogCloseBtn).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void addToCartPricesEachChoiceAndAddsTheItemForTheMember() {
        // Group ordering with two members and the first one active, so the item owner starts as
        // the first member.
        GroupOrderHelper.updateGroupOrderInfo(app, ApiClient.GSON.fromJson("{members:[Ann,Bob],activeMember:Ann}", GroupOrderInfo.class));
        ProductDetailActivity activity = openStored();
        activity.findViewById(R.id.productMainActionFab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View box = dialog.getWindow().getDecorView();
        // Small's promotion has not started: base 4 plus the default Cheese 1, plus 10 % tax
        assertEquals("Small", text(box, R.id.add2CartCurrentVariantName));
        assertEquals("$5.50", text(box, R.id.add2CartUnitPrice));

        box.findViewById(R.id.add2CartChangeVariantBtn).performClick();
        AlertDialog variants = ShadowAlertDialog.getLatestAlertDialog();
        // Only two variants are listed, because Night's price group is not running now.
        assertEquals(2, variants.getListView().getCount());
        shadowOf(variants).clickOnItem(1);
        // Large shows its base price; its running promotion (5) prices the item
        assertEquals("$6.60", text(box, R.id.add2CartCurrentVariantPrice));
        // Both read $6.60: base 6 × 1.10 for the variant, and (5 + 1 Cheese) × 1.10 for the unit.
        assertEquals("$6.60", text(box, R.id.add2CartUnitPrice));

        box.findViewById(R.id.add2CartMinusQuantity).performClick();
        // Quantity does not go below 1. One plus makes 2, so the subtotal is 6.60 × 2 = 13.20.
        assertEquals("1", text(box, R.id.add2CartQuantity));
        box.findViewById(R.id.add2CartPlusQuantity).performClick();
        assertEquals("$13.20", text(box, R.id.add2CartSubTotal));

        assertEquals("Ann", text(box, R.id.itemOwnerNames));
        box.findViewById(R.id.editGroupOrderMembersButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Choosing the second member makes that member the owner, shown by the initial B.
        assertEquals("B", text(box, R.id.itemOwnerSign));

        box.findViewById(R.id.add2CartBtn).performClick();
        // Sauce requires one choice, so adding is refused with a toast and the dialog stays open.
        assertEquals("At least 1 item(s) should be selected for Sauce", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Sauce is addon row 1, and row 1 of its picker is Garlic at 0.3: (5 + 1 + 0.3) × 1.10 × 2
        // = 13.86.
        pick(dialog, R.id.add2CartAddonList, 1);
        pick(ShadowAlertDialog.getLatestAlertDialog(), R.id.addOnList, 1);
        assertEquals("$13.86", text(box, R.id.add2CartSubTotal));
        box.findViewById(R.id.add2CartBtn).performClick();

        assertFalse(dialog.isShowing());
        // The new line follows the seeded p2 line at index 0.
        CartItem item = CartHelper.getItems(app).get(1);
        assertEquals("p1", item.getProductId());
        assertEquals("L", item.getVariant().getTypeSku());
        assertEquals(2, item.getQuantity());
        assertEquals("[CH, G]", skus(item.getAddons()));
        assertEquals("Bob", item.getGroupMember());
        View screen = activity.getWindow().getDecorView();
        assertEquals("4 items in cart", text(screen, R.id.cartItemCountText));
        // The cart bar uses untaxed prices: 10 plus (5 + 1 + 0.3) × 2 = 12.60 gives $22.60, while
        // the dialog showed taxed amounts.
        assertEquals("$22.60", text(screen, R.id.cartTotalText));

        // the fab takes no second tap at once; the next dialog starts from the defaults again
        View fab = activity.findViewById(R.id.productMainActionFab);
        // Right after adding, the fab is disabled, and a second of looper time passes before the
        // next tap.
        assertFalse(fab.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fab.performClick();
        box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Small", text(box, R.id.add2CartCurrentVariantName));
        assertEquals("$5.50", text(box, R.id.add2CartUnitPrice));
        // The activity's own selection is reset too, to Small with only the preselected Cheese.
        assertEquals("S", activity.getSelectedVariant().getTypeSku());
        assertEquals("[CH]", skus(activity.getSelectedAddons()));
    }

    @Test
    public void leavingWhileTheDescriptionLoadsLeavesTheClosedScreenAlone() {
        // A paused executor holds the description fetch until runAll, so its result can be
        // released after the screen is gone.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        TestServer.get().products.addDescription("p1", "Full text");
        store(PRODUCT.replace("'<b>Hot</b> pizza'", "'TOO_LARGE_CONTENT'"), SUMMARY);
        open("Mains", 5, 8).onBackPressed();
        // After back, the screen goes through pause, stop and destroy.
        controller.pause().stop().destroy();
        // the description arrives after the screen closed its Realm
        background.runAll();
        // The test passes if delivering the late result to the closed screen throws nothing; it
        // has no assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addonsToggleReplaceOrAddByTheirSelectionRules() {
        ProductDetailActivity activity = openStored();
        activity.findViewById(R.id.productMainActionFab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View box = dialog.getWindow().getDecorView();
        // Cheese (row 0) allows one choice and is preselected. The first pick removes it, 4 × 1.10
        // = 4.40, and the second adds it back, 5.50.
        pick(dialog, R.id.add2CartAddonList, 0);
        assertEquals("$4.40", text(box, R.id.add2CartUnitPrice));
        pick(dialog, R.id.add2CartAddonList, 0);
        assertEquals("$5.50", text(box, R.id.add2CartUnitPrice));

        // Toppings allow three: picks add up, and a picked type is dropped again
        pick(dialog, R.id.add2CartAddonList, 2);
        AlertDialog toppings = ShadowAlertDialog.getLatestAlertDialog();
        pick(toppings, R.id.addOnList, 0);
        pick(toppings, R.id.addOnList, 1);
        // Olives and Ham add up: (4 + 1 + 0.2 + 1.5) × 1.10 = 7.37. Picking Olives again drops it:
        // (4 + 1 + 1.5) × 1.10 = 7.15.
        assertEquals("$7.37", text(box, R.id.add2CartUnitPrice));
        pick(toppings, R.id.addOnList, 0);
        assertEquals("$7.15", text(box, R.id.add2CartUnitPrice));
        toppings.findViewById(R.id.dialogBoxDoneBtn).performClick();
        assertFalse(toppings.isShowing());

        // Sauce allows one: a new pick replaces the old, a type with subtypes opens their picker
        pick(dialog, R.id.add2CartAddonList, 1);
        AlertDialog sauce = ShadowAlertDialog.getLatestAlertDialog();
        // The Sauce picker states its minimum. Picking Garlic, which has a single subtype, selects
        // it and closes the picker.
        assertEquals("Please select minimum 1 item(s) from below", text(sauce.getWindow().getDecorView(), R.id.minimumItemTextView));
        pick(sauce, R.id.addOnList, 1);
        assertFalse(sauce.isShowing());
        pick(dialog, R.id.add2CartAddonList, 1);
        // Chili has two subtypes, so picking it opens a subtype list. Hot then replaces Garlic: (4
        // + 1 + 1.5 + 0.7) × 1.10 = 7.92.
        pick(ShadowAlertDialog.getLatestAlertDialog(), R.id.addOnList, 0);
        pick(ShadowAlertDialog.getLatestAlertDialog(), R.id.addOnSubTypesList, 1);
        assertEquals("$7.92", text(box, R.id.add2CartUnitPrice));
        // The addons are listed in the order they were chosen: the re-added Cheese, then Ham, then
        // the sauce.
        assertEquals("[CH, HM, H]", skus(activity.getSelectedAddons()));
    }

    @Test
    public void retryReloadsAndDeletedProductClosesScreen() {
        ProductDetailActivity activity = openStored();
        // The description is changed in Realm behind the open screen, and retry reloads and
        // renders it.
        new ProductRepository(realm).saveDescription("p1", "<i>New</i> text");
        activity.findViewById(R.id.retryBtn).performClick();
        assertEquals("New text", text(activity.getWindow().getDecorView(), R.id.productDescription));

        // Deleting the product from Realm while the screen is open makes the screen toast and
        // finish, without any looper idling.
        realm.executeTransaction(r -> r.where(ProductCache.class).equalTo("productId", "p1").findFirst().deleteFromRealm());
        assertEquals(activity.getString(R.string.realm_db_product_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    static String skus(List<CartItemAddon> addons) {
        // Turns addons into their SKU list, printed like [CH, G].
        return Stream.of(addons).map(CartItemAddon::getAddonSku).toList().toString();
    }

    static void pick(Dialog dialog, int listId, int position) {
        ListView list = dialog.findViewById(listId);
        // Clicks a row through a freshly built row view, using the position as the item id as
        // well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Stores the default fixtures and opens the screen in the Mains category with a price range of
     * 5 to 8.
     */
    ProductDetailActivity openStored() {
        store(PRODUCT, SUMMARY);
        return open("Mains", 5, 8);
    }
}
