/*
 * Shows one product's detail screen from a local Realm database and runs an add-to-cart dialog in
 * which the user picks a variant, add-ons and a quantity. onCreate reads the product id and
 * summary prices from the launching Intent and opens a Realm. It fills the header, promo price and
 * cart bar, then calls loadProduct, which fetches the product, moves the change listener onto it
 * and lets bindProduct fill the description, images and price. refreshSelectedVariant rebuilds the
 * shared selectedVariant and selectedAddons fields from the product's visible variant types and
 * default add-ons; the dialog methods then change those fields, and updateUnitPrice and
 * updateSubTotal read them. Click handling is done by separate listener classes that are each
 * given this activity, and onDestroy detaches the product listener and closes the Realm opened in
 * onCreate.
 */
package io.jalrivik.basic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.content.ContextCompat;
import com.annimon.stream.Stream;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.JalrivikApp;
import io.jalrivik.basic.background.task.DescriptionLoadTask;
import io.jalrivik.basic.cartdialogs.ProductAddOnAdapter;
import io.jalrivik.basic.cartdialogs.ProductAddOnSubTypeAdapter;
import io.jalrivik.basic.cartdialogs.ProductAddOnTypeAdapter;
import io.jalrivik.basic.cartdialogs.ProductImageAdapter;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.common.ImageLoader;
import io.jalrivik.basic.common.db.ProductRepository;
import io.jalrivik.basic.common.db.RealmProvider;
import io.jalrivik.basic.rest.domain.cache.ProductAddOnCache;
import io.jalrivik.basic.rest.domain.cache.ProductAddOnSubTypeCache;
import io.jalrivik.basic.rest.domain.cache.ProductAddOnTypeCache;
import io.jalrivik.basic.rest.domain.cache.ProductCache;
import io.jalrivik.basic.rest.domain.cache.ProductSummaryCache;
import io.jalrivik.basic.rest.domain.cache.ProductVariantCache;
import io.jalrivik.basic.rest.domain.cache.ProductVariantTypeCache;
import io.jalrivik.basic.rest.domain.cache.RealmString;
import io.jalrivik.basic.util.broadcastReceiver.RealmDbUpdateReceiver;
import io.jalrivik.basic.util.helper.BusinessHelper;
import io.jalrivik.basic.util.helper.ButtonActionHandleHelper;
import io.jalrivik.basic.util.helper.CartHelper;
import io.jalrivik.basic.util.helper.CommonHelper;
import io.jalrivik.basic.util.helper.GroupOrderHelper;
import io.jalrivik.basic.util.helper.dao.BusinessInfo;
import io.jalrivik.basic.util.helper.dao.CartItem;
import io.jalrivik.basic.util.helper.dao.CartItemAddon;
import io.jalrivik.basic.util.helper.dao.CartItemVariant;
import io.jalrivik.basic.util.helper.dao.GroupOrderInfo;
import io.jalrivik.basic.util.widget.HtmlTagHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Registered as a Realm update listener in onResume through the application instance; of the
 * callbacks, only refreshAdapters does work, by re-notifying whichever add-on adapters have been
 * created so far.
 */
public class ProductDetailActivity extends BaseActivity implements RealmDbUpdateReceiver.RealmDbUpdateListener {
    private final static String TAG = ProductDetailActivity.class.getSimpleName();
    private FirebaseAnalytics analytics;
    ButtonActionHandleHelper buttonActionHelper;
    Activity activity;
    String shareUrl;
    ProductCache product;
    /**
     * Add-on entries for the item being built in the add-to-cart dialog. refreshSelectedVariant
     * replaces the list with the product's default selections, and the add-on methods below mostly
     * change it in place. updateUnitPrice adds every entry's price to the unit price.
     */
    private List<CartItemAddon> selectedAddons;
    /**
     * The first visible variant type, turned into a cart variant by refreshSelectedVariant; its
     * price is the promotional amount while that promotion's period is valid, otherwise the base
     * amount.
     */
    private CartItemVariant selectedVariant;
    private String storeKey;
    String productId;
    /**
     * A single listener instance that loadProduct moves from the old product object to the newly
     * fetched one, so that at most one object carries it at a time.
     */
    private io.realm.RealmChangeListener<ProductCache> productChangeListener;
    /**
     * The managed product object that currently holds productChangeListener. After loadProduct it
     * is the same reference as product, which is why refreshSelectedVariant can read variants from
     * either one.
     */
    private ProductCache realmProduct;
    private io.realm.Realm realm;
    /**
     * In-memory favourite flag used to pick the menu icon; it is loaded from the repository in
     * onCreate and flipped, and persisted, by toggleFavourite.
     */
    private boolean favourite = false;
    /**
     * Promotional amount from the product summary; 0 means no promotion and turns off both the
     * promo label and the strike-through. updatePromoPrice overwrites it with the tax-adjusted
     * value.
     */
    private double promoPrice = 0;
    /**
     * Promotion expiry as text, parsed in updatePromoPrice with the pattern yyyy-MM-dd'T'HH:mm:ss
     * in GMT; it stays null when the summary has no promotion.
     */
    private String promoEndDate = null;
    /**
     * Variant types whose visible flag is set, rebuilt on every refreshSelectedVariant call.
     * updatePriceText takes the cheapest of them, while showVariantSelector shows the one at index
     * 0.
     */
    ArrayList<ProductVariantTypeCache> visibleVariantTypes;
    TextView originalPriceView;
    /**
     * Lowest and highest summary prices from the Intent, defaulting to 0. The "upwards" price
     * suffix is added only when both are non-zero and they differ.
     */
    private double lowPrice;
    private double highPrice;
    private List<String> stringList = new ArrayList<>();
    private Button retryButton;
    /**
     * A description that contains this text is not rendered directly; bindProduct instead starts a
     * DescriptionLoadTask to fetch the full text.
     */
    private static String largeContentMarker = "TOO_LARGE_CONTENT";
    ProductRepository productRepository;
    BusinessInfo businessInfo;
    ProductSummaryCache summaryCache;
    /**
     * Kept in fields so that refreshAdapters can re-notify the list inside the open dialogs; both
     * are null until the dialogs have been built.
     */
    ProductAddOnAdapter addonAdapter;
    ProductAddOnTypeAdapter addonDialogAdapter;

    public ProductCache getProduct() {
        return product;
    }

    public CartItemVariant getSelectedVariant() {
        return selectedVariant;
    }

    public List<CartItemAddon> getSelectedAddons() {
        return selectedAddons;
    }

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_v2);
        activity = this;
        // Business info must be set before the tax check below and before any dialog reads the
        // currency, group-ordering or duration-price settings.
        this.setBusinessInfo(BusinessHelper.getBusinessInfo(this));

        // The Facebook SDK is initialised here, before shareProduct can open a ShareDialog.
        FacebookSdk.sdkInitialize(this);
        analytics = FirebaseAnalytics.getInstance(this);
        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        toolbarLayout.setOnTouchListener(new ToolbarTouchListener(this));

        Intent intent = getIntent();
        // productId is the key for every repository lookup on this screen. The price extras
        // default to 0, and 0 is treated as unknown by the "upwards" price logic.
        productId = intent.getStringExtra("PRODUCT_ID_INTENT");
        String productName = intent.getStringExtra("PRODUCT_NAME_INTENT");
        String categoryName = intent.getStringExtra("CATEGORY_NAME_INTENT");
        String priceSummary = intent.getStringExtra("PRICE_SUMMARY_INTENT");
        String productThumbnail = intent.getStringExtra("PRODUCT_THUMBNAIL_INTENT");
        lowPrice = intent.getDoubleExtra("PRODUCT_SUMMARY_PRICE_LOW_INTENT", 0);
        highPrice = intent.getDoubleExtra("PRODUCT_SUMMARY_PRICE_HIGH_INTENT", 0);

        // Shows the thumbnail passed in the Intent right away; bindProduct later loads the
        // product's first full image into the same view.
        loadProductImage(productThumbnail);
        realm = RealmProvider.getRealm(activity);
        productRepository = new ProductRepository(realm);
        // Fetched here so the change listener can be attached before loadProduct looks the product
        // up again and rebinds.
        realmProduct = productRepository.getProduct(productId);
        favourite = productRepository.isFavourite(productId, AppUtils.getUserId(activity));

        // A summary row must exist for productId, because it is dereferenced without a check. With
        // no promotional price, promoPrice stays 0 and promoEndDate stays null.
        summaryCache = productRepository.getProductSummary(productId);
        if(summaryCache.getPromotionalPrice() != null) {
            promoPrice = summaryCache.getPromotionalPrice().getAmount();
            promoEndDate = summaryCache.getPromotionalPrice().getExpiryDate();
        }

        storeKey = AppUtils.getStoreKey(activity);
        buttonActionHelper = new ButtonActionHandleHelper();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tints the back arrow with the app bar text colour; SRC_ATOP keeps the icon's shape and
        // replaces its colour.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.app_bar_text_color), PorterDuff.Mode.SRC_ATOP);
        TextView name = (TextView) findViewById(R.id.productName);
        TextView category = (TextView) findViewById(R.id.productCategory);
        ImageView categoryIcon = (ImageView) findViewById(R.id.productCategoryIcon);
        // Runs before originalPriceView is assigned, which is fine because it only touches the
        // promo views.
        updatePromoPrice();
        shareUrl = getString(R.string.product_facebook_share_url);
        TextView taxView = (TextView) findViewById(R.id.taxView);
        //Hide tax view if it is 0%.
        if(getBusinessInfo().getTaxPercentage() == 0.00d){
            taxView.setVisibility(View.GONE);
        }

        LinearLayout viewCartBtnArea = (LinearLayout) findViewById(R.id.viewCartBtnArea);
        // Uses the same purchase check as showPurchaseFab. When purchases are not allowed, the
        // cart bar is hidden and the cart summary is never calculated.
        if (BusinessHelper.isPurchaseAllowed(getApplicationContext())) {
            int color = ContextCompat.getColor(this, R.color.theme_main_color);
            viewCartBtnArea.setBackgroundColor(color);
            updateCartSummary();
        } else {
            viewCartBtnArea.setVisibility(View.GONE);
        }

        // Product summary price
        originalPriceView = (TextView) findViewById(R.id.productSummaryPrice);

        name.setText(productName);
        if (categoryName != null) {
            category.setText(categoryName);
        } else {
            category.setVisibility(View.GONE);
            categoryIcon.setVisibility(View.GONE);
        }

        // Example: low 10 and high 15 give the summary text plus the "upwards" suffix; low 10 and
        // high 10, or either one at 0, give the summary text alone.
        if (lowPrice != 0 && highPrice != 0 && lowPrice != highPrice) {
            priceSummary += " " + activity.getResources().getString(R.string.product_screen_price_upwords);
            originalPriceView.setText(priceSummary);
        } else {
            originalPriceView.setText(priceSummary);
        }
        // Applied after the text is set so the strike-through flag and grey colour take effect on
        // the summary price.
        updateStrikePrice();
        retryButton = (Button) findViewById(R.id.retryBtn);
        retryButton.setOnClickListener(new RetryClickListener(this));

        // loadProduct looks the product up again and moves this same listener to the object it
        // returns, so onDestroy detaches it from whatever realmProduct holds last.
        productChangeListener = new ProductChangeListener(this);

        realmProduct.addChangeListener(productChangeListener);

        // Loads and binds synchronously, so product, selectedVariant and visibleVariantTypes are
        // set by the time onCreate returns.
        loadProduct(productId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Flips the flag, swaps the icon and tint to match updateFavouriteIcon, and persists the
     * change for the current user id through the repository.
     */
    private void toggleFavourite(MenuItem item) {
        if (favourite) {
            item.setIcon(R.drawable.ic_favourite_disable);
            item.getIcon().setColorFilter(ContextCompat.getColor(activity, R.color.app_bar_text_color), android.graphics.PorterDuff.Mode.MULTIPLY);
            favourite = false;
            productRepository.removeFavourite(productId, AppUtils.getUserId(activity));
        } else {
            item.setIcon(R.drawable.ic_favourite);
            item.getIcon().setColorFilter(ContextCompat.getColor(activity, R.color.product_favourite_icon_color), android.graphics.PorterDuff.Mode.MULTIPLY);
            favourite = true;
            productRepository.addFavourite(productId, AppUtils.getUserId(activity));
        }
    }

    /**
     * Logs an ADD_PRODUCT_TO_CART analytics event that carries the product's id and name.
     */
    void logAddToCartEvent(ProductCache product) {
        Bundle bundle = new Bundle();
        bundle.putString("product_id", product.getProductId());
        bundle.putString("product_name", product.getName());
        AppUtils.logEvent(analytics, "ADD_PRODUCT_TO_CART", bundle);
    }

    /**
     * Takes the variant type's base price, ignoring any promotional price, and passes it through
     * getTaxIncludedPrice with the product's tax percentage and the business's tax-inclusive
     * setting.
     */
    private double getDisplayPrice(ProductCache product, ProductVariantTypeCache productVariantType) {
        double price;
        price = productVariantType.getPrice().getAmount();
        final boolean isTaxInclusive = BusinessHelper.isBusinessTaxInclusive(this);

        return CommonHelper.getTaxIncludedPrice(price, product.getTaxPercentage(), isTaxInclusive);
    }

    private void loadProductImage(String productThumbnail) {
        final KenBurnsView productImageView = (KenBurnsView) activity.findViewById(R.id.productImage);
        ImageLoader.load(activity, productThumbnail, productImageView);
    }

    /**
     * Picks the cheapest visible variant type with a strict greater-than, so a tie keeps the
     * earlier one: for prices 12, 9, 9 the first 9 is chosen. If no type is visible, minPriceType
     * stays null and the text set in onCreate is left alone. visibleVariantTypes must already have
     * been built by refreshSelectedVariant.
     */
    private void updatePriceText(TextView priceTextView, ProductCache product) {
        ProductVariantTypeCache minPriceType = null;
        for (ProductVariantTypeCache type : visibleVariantTypes) {
            if (minPriceType == null || (minPriceType.getPrice().getAmount() > type.getPrice().getAmount())) {
                minPriceType = type;
            }
        }
        //Show price with from when lowprice & high price are different
        if (lowPrice != 0 && highPrice != 0 && lowPrice != highPrice && visibleVariantTypes.size() > 1) {
            if (minPriceType != null) {
                String priceStr = AppUtils.formatAmount(String.valueOf(getDisplayPrice(product, minPriceType)));

                priceStr = AppUtils.formatCurrency(activity, priceStr);

                priceStr += " " + activity.getResources().getString(R.string.product_screen_price_upwords);
                priceTextView.setText(priceStr);
            }
        } else if (minPriceType != null) {
            String priceStr = AppUtils.formatAmount(
                    String.valueOf(getDisplayPrice(product, minPriceType)));

            priceStr = AppUtils.formatCurrency(activity, priceStr);
            priceTextView.setText(priceStr);
        }
        // Re-applies the strike-through, since the text has just been replaced.
        updateStrikePrice();
    }

    private void bindProduct(ProductCache product) {
        // The product must be stored before refreshSelectedVariant, because loadVariantVisibility
        // reads it through getProduct(). refreshSelectedVariant must in turn run before
        // updatePriceText, which needs visibleVariantTypes.
        setProduct(product);
        refreshSelectedVariant();

        final RecyclerView thumbnailView = (RecyclerView) activity.findViewById(R.id.productThumbnailRecyclerView);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        final LinearLayout productContent = (LinearLayout) activity.findViewById(R.id.productContent);
        final LinearLayout productThumbnailLayout = (LinearLayout) activity.findViewById(R.id.imageThumbnailLayout);
        final TextView descriptionView = (TextView) activity.findViewById(R.id.productDescription);
        final LinearLayout descriptionViewLayout = (LinearLayout) activity.findViewById(R.id.descriptionView);
        final LinearLayout loadingDescriptionView = (LinearLayout) activity.findViewById(R.id.productDescriptionLoadingView);
        final TextView ratingView = (TextView) activity.findViewById(R.id.productRating);
        TextView commentsView = (TextView) activity.findViewById(R.id.productComments);
        TextView nameView = (TextView) activity.findViewById(R.id.productName);
        TextView priceView = (TextView) activity.findViewById(R.id.productSummaryPrice);
        LayoutInflater layoutInflater = activity.getLayoutInflater();

        updatePriceText(priceView, product);
        showPurchaseFab(product);

        // Three cases: the oversized-content marker starts an async fetch and shows the loading
        // view; other text is rendered as HTML with the custom tag handler; a null description
        // shows an empty text.
        if (product.getDescription() != null) {
            if (product.getDescription().contains(largeContentMarker)) {
                loadingDescriptionView.setVisibility(View.VISIBLE);
                descriptionViewLayout.setVisibility(View.GONE);
                DescriptionLoadTask descriptionLoadTask = new DescriptionLoadTask(activity, product.getProductId(), loadingDescriptionView, descriptionViewLayout, descriptionView, productRepository);
                // The task is given its ids and views through the constructor, so the single
                // execute argument carries no data of its own.
                descriptionLoadTask.execute("");
            } else {
                descriptionViewLayout.setVisibility(View.VISIBLE);
                loadingDescriptionView.setVisibility(View.GONE);
                Spanned description;
                description = Html.fromHtml(product.getDescription(), null, new HtmlTagHandler());

                descriptionView.setText(description);
            }
        } else {
            descriptionViewLayout.setVisibility(View.VISIBLE);
            loadingDescriptionView.setVisibility(View.GONE);
            descriptionView.setText("");
        }
        // Rating and comment counts are joined to their suffix strings as raw values, with no
        // number formatting.
        ratingView.setText(product.getRating() + " " + activity.getResources().getString(R.string.product_screen_rating_append));
        commentsView.setText(product.getComments() + " " + activity.getResources().getString(R.string.product_screen_comments_append));
        nameView.setText(product.getName());
        thumbnailView.setLayoutManager(horizontalLayoutManager);
        thumbnailView.setNestedScrollingEnabled(false);
        final KenBurnsView productImageView = (KenBurnsView) activity.findViewById(R.id.productImage);
        if (product.getImages() != null && !product.getImages().isEmpty()) {
            Log.d("CategoryList", "Loading Image for URL [" + product.getImages().get(0) + "]");
            final ArrayList<String> images = realmStringsToList(product.getImages());
            final ArrayList<String> thumbImages = realmStringsToList(product.getThumbImages());

            // Tapping the main image hands both the full-size and the thumbnail URL lists to the
            // click listener.
            productImageView.setOnClickListener(new ImageClickListener(this, images, thumbImages));

            ImageLoader.load(activity, product.getImages().get(0).getVal(), productImageView);
            // Fills the horizontal thumbnail strip with an adapter built from the same full and
            // thumbnail URL lists.
            if (product.getImages().size() > 0) {
                productThumbnailLayout.setVisibility(View.VISIBLE);
                thumbnailView.setAdapter(new ProductImageAdapter(activity, activity,
                        realmStringsToList(product.getImages()), realmStringsToList(product.getThumbImages())));
            }
        } else {
            ImageLoader.loadFromUri("drawable://" + R.drawable.product_image_placeholder, productImageView);
            Log.d("CategoryList", "Invalid Image for URL [" + product.getImages() + "]");
        }
        productContent.setVisibility(View.VISIBLE);
        // The Ken Burns pan and zoom animation is paused when the business setting disables it;
        // otherwise it keeps running.
        if (BusinessHelper.isKenBurnsViewDisabled(this)) {
            productImageView.pause();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.product_detail_actionbar_actions, menu);
        MenuItem shareItem = menu.findItem(R.id.action_product_share);
        shareItem.getIcon().setColorFilter(ContextCompat.getColor(activity, R.color.app_bar_text_color), android.graphics.PorterDuff.Mode.MULTIPLY);

        MenuItem favouriteMenuItem = menu.findItem(R.id.action_product_favourite);
        // isValid on a Realm object is false once the object has been deleted, so a product
        // removed from the database closes the screen with a toast instead of showing a menu.
        if (getProduct() != null && getProduct().isValid()) {
            updateFavouriteIcon(favouriteMenuItem);
        } else {
            showProductUnavailable();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Filled heart with the favourite colour when favourite is set, otherwise the outline icon in
     * the app bar colour; toggleFavourite applies the same pairs.
     */
    private void updateFavouriteIcon(MenuItem favouriteMenuItem) {
        if (favourite) {
            favouriteMenuItem.setIcon(R.drawable.ic_favourite);
            favouriteMenuItem.getIcon().setColorFilter(ContextCompat.getColor(activity, R.color.product_favourite_icon_color), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else {
            favouriteMenuItem.setIcon(R.drawable.ic_favourite_disable);
            favouriteMenuItem.getIcon().setColorFilter(ContextCompat.getColor(activity, R.color.app_bar_text_color), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the listener from whichever object loadProduct attached it to last. This has to
        // happen before realm.close(), after which managed objects can no longer be used.
        realmProduct.removeChangeListener(productChangeListener);

        realm.close();
    }

    /**
     * Builds a custom dialog with close, Facebook, Twitter and Google+ buttons; each listener is
     * given this activity and the dialog instance.
     */
    private void showShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetailActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.social_media_share_dialog_box, null);
        builder.setView(dialogView);
        final AlertDialog shareDialog = builder.create();
        ImageView dialogCloseBtn = (ImageView) dialogView.findViewById(R.id.dialogCloseBtn);
        ImageButton facebookShareBtn = (ImageButton) dialogView.findViewById(R.id.facebook_share);
        ImageButton twitterShareBtn = (ImageButton) dialogView.findViewById(R.id.twitter_share);
        ImageButton gPlusShareBtn = (ImageButton) dialogView.findViewById(R.id.gplus_share);

        dialogCloseBtn.setOnClickListener(new ShareDialogCloseListener(this, shareDialog));
        facebookShareBtn.setOnClickListener(new FacebookShareListener(this, shareDialog));
        twitterShareBtn.setOnClickListener(new TwitterShareListener(this, shareDialog));
        gPlusShareBtn.setOnClickListener(new GooglePlusShareListener(this, shareDialog));

        shareDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_product_favourite:
                // Looks the product up again rather than trusting the field, so a product deleted
                // while the screen was open makes the menu action close the screen.
                ProductCache productCache = productRepository.getProduct(productId);
                if (productCache != null && productCache.isValid()) {
                    toggleFavourite(item);
                } else {
                    showProductUnavailable();
                }

                return true;
            case R.id.action_product_share:
                productCache = productRepository.getProduct(productId);
                if (productCache != null && productCache.isValid()) {
                    showShareDialog();
                } else {
                    showProductUnavailable();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds Facebook link content from the product name, the raw description and the share URL
     * string resource; the first image URL is added only when the product has images.
     */
    final void shareProduct() {
        ShareLinkContent content;

        if (product != null && product.getImages().size() > 0) {
            ArrayList<String> images = realmStringsToList(product.getImages());
            String photoUrl = images.get(0);
            content = new ShareLinkContent.Builder()
                    .setContentTitle(product.getName())
                    .setContentDescription(product.getDescription())
                    .setContentUrl(Uri.parse(shareUrl))
                    .setImageUrl(Uri.parse(photoUrl))
                    .build();
        } else {
            content = new ShareLinkContent.Builder()
                    .setContentTitle(product.getName())
                    .setContentDescription(product.getDescription())
                    .setContentUrl(Uri.parse(shareUrl))
                    .build();
        }

        ShareDialog.show(this, content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the selected variant and default add-ons each time the screen resumes, which
        // replaces any add-on choices held in selectedAddons.
        if (getProduct() != null && getProduct().isValid()) {
            refreshSelectedVariant();
        }
        this.updateCartSummary();

        // Registers for Realm update callbacks each time the screen resumes.
        JalrivikApp.getInstance().registerRealmDbUpdateListener(this);
    }

    /**
     * Must run only once, from onCreate, because it replaces promoPrice with its tax-adjusted
     * value and a second run would adjust the result again. With no promotion it changes no
     * visibility at all.
     */
    private void updatePromoPrice() {
        TextView promoPriceView = (TextView)findViewById(R.id.productPromoPrice);
        TextView promoEndDateView = (TextView)findViewById(R.id.productPromoEndDate);
        LinearLayout promoExpiryLayout = (LinearLayout)findViewById(R.id.productExpirayLayout);

        if(summaryCache.getPromotionalPrice() != null) {
            // Outside a valid promo period the price label is left as it is and control falls
            // through to hide the expiry row.
            if (CommonHelper.validatePromoPeriod(summaryCache.getPromotionalPrice())) {
                if (promoPrice != 0) {
                    promoPriceView.setVisibility(View.VISIBLE);
                    final boolean isTaxInclusive = BusinessHelper.isBusinessTaxInclusive(activity);
                    promoPrice = CommonHelper.getTaxIncludedPrice(promoPrice, summaryCache.getTaxPercentage(), isTaxInclusive);
                    String priceStr = AppUtils.formatAmount(String.valueOf(promoPrice));
                    priceStr = AppUtils.formatCurrency(activity, priceStr);
                    promoPriceView.setText(priceStr);
                } else {
                    promoPriceView.setVisibility(View.GONE);
                }
                if(promoEndDate != null) {
                    promoExpiryLayout.setVisibility(View.VISIBLE);
                    // The end date is parsed as GMT and formatted with the pattern MMM d, yyyy
                    // h:mm a in the device's default time zone, so the shown time is local.
                    SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    sdFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    SimpleDateFormat sdFormat2 = new SimpleDateFormat("MMM d, yyyy h:mm a");
                    try {
                        Date date = sdFormat.parse(promoEndDate);

                        String finalString = getString(R.string.product_promo_end_date_prefix_valid_until);
                        finalString += " " + sdFormat2.format(date);
                        promoEndDateView.setText(finalString);
                        // Returns early so the hide step below is skipped. On a parse failure it
                        // also returns, leaving the expiry row visible without date text.
                        return;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
            // Reached when the promo period is invalid or the promotion has no end date.
            promoExpiryLayout.setVisibility(View.GONE);
        }
    }

    private void updateStrikePrice() {
        // promoPrice is non-zero only if the summary had a promotional price, so the short-circuit
        // means validatePromoPeriod is never handed a null here.
        if (promoPrice != 0 && CommonHelper.validatePromoPeriod(summaryCache.getPromotionalPrice())) {
            originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.setTextColor(ContextCompat.getColor(activity, R.color.dark_grey));
        }
    }

    /**
     * Shows a not-available toast and finishes the activity; every invalid-product path in this
     * class ends here.
     */
    final void showProductUnavailable() {
        AppUtils.showToast(activity.getString(R.string.realm_db_product_not_available), activity);
        finish();
    }

    /**
     * Public with a single View parameter, the form Android requires for an onClick attribute in
     * layout XML; it opens MainActivity with the cart fragment selected.
     */
    public void onViewCartClick(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(
                "MAIN_ACTIVITY_FRAG_INTENT",
                AppUtils.MainActivityFragment.CART.toString());
        startActivity(intent);
    }

    /**
     * Unwraps Realm string wrappers into plain strings in the same order; a null list would throw
     * in the loop.
     */
    private ArrayList<String> realmStringsToList(io.realm.RealmList<RealmString> imageList) {
        ArrayList<String> list = new ArrayList<>();
        for (RealmString str : imageList) {
            list.add(str.getVal());
        }
        return list;
    }

    /**
     * Returns the index of a selected add-on whose name equals the type's name and whose SKU
     * matches one of the type's sub-type SKUs, or -1. The inner break only leaves the SKU loop, so
     * with several matches the last index wins.
     */
    private int findAddonIndex(ProductAddOnTypeCache productAddOnType) {
        int result = -1;
        for (int i = 0; i < getSelectedAddons().size(); i++) {

            if (getSelectedAddons().get(i).getName().equals(productAddOnType.getName())) {
                for (int j = 0; j < productAddOnType.getSubTypes().size(); j++) {
                    if (getSelectedAddons().get(i).getAddonSku().equals(productAddOnType.getSubTypes().get(j).getSku())) {
                        result = i;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Rebuilds the adapter's map of type name to SKU for this add-on from the selection list, and
     * removes that add-on's "None" entry if there is one (the last one, when several exist).
     */
    private void refreshAddonSelection(ProductAddOnCache addOn, ProductAddOnTypeAdapter typeAdapter, List<CartItemAddon> addons) {
        Map<String, String> selectedTypes = new HashMap<>();
        int noneIndex = -1;
        for (int i = 0; i < addons.size(); i++) {
            if (addons.get(i).getLabel().equals(addOn.getName()) && addons.get(i).getName().equals("None")) {
                noneIndex = i;
            } else if (addons.get(i).getLabel().equals(addOn.getName())) {
                addons.get(i).getPrice();
                selectedTypes.put(addons.get(i).getName(), addons.get(i).getAddonSku());
            }
        }
        // Remove the "None" entry of this add-on
        if (noneIndex >= 0) {
            addons.remove(noneIndex);
        }
        typeAdapter.setSelectedTypes(selectedTypes);
        typeAdapter.notifyDataSetChanged();
    }

    private void showAddonSubTypeDialog(ProductAddOnCache addOn, ProductAddOnTypeCache addonType, View view, Dialog dialog,
            AlertDialog addonDialog, ProductAddOnTypeAdapter typeAdapter, ProductAddOnAdapter addonListAdapter) {
        // Preselects the SKU of the first selected entry whose name equals the type name, whatever
        // add-on it belongs to; an empty string means nothing is preselected.
        String selectedSku = "";
        for (CartItemAddon addon : getSelectedAddons()) {
            if (addonType.getName().equals(addon.getName())) {
                selectedSku = addon.getAddonSku();
                break;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.add_2_cart_addon_subtypes_dialog_box, null);
        builder.setView(dialogView);
        final AlertDialog subTypeDialog = builder.create();
        Resources resources = dialogView.getResources();
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        ImageView dialogCloseBtn = (ImageView) dialogView.findViewById(R.id.add2CartDialogClose);
        ListView subTypeList = (ListView) dialogView.findViewById(R.id.addOnSubTypesList);
        Button doneBtn = (Button) dialogView.findViewById(R.id.dialogBoxDoneBtn);
        ProductAddOnSubTypeAdapter subTypeAdapter = new ProductAddOnSubTypeAdapter(activity, addonType.getSubTypes(), selectedSku);
        dialogTitle.setText(String.format(resources.getString(R.string.product_screen_add2cart_type_choose_prefix),
                addonType.getName()));
        dialogCloseBtn.setOnClickListener(new SubTypeDialogCloseListener(this, typeAdapter, subTypeDialog));
        doneBtn.setOnClickListener(new SubTypeDialogDoneListener(this, typeAdapter, subTypeDialog));
        subTypeList.setAdapter(subTypeAdapter);
        // The item listener gets both adapters and the outer add-to-cart dialog, so a sub-type
        // pick can update the type list and the dialog prices.
        subTypeList.setOnItemClickListener(new SubTypeItemClickListener(this, addonType, addOn, subTypeAdapter, typeAdapter, addonListAdapter, dialog));
        subTypeDialog.show();
    }

    /**
     * Handles an add-on that has a single type: its first sub-type acts as an on/off switch. A
     * matching SKU in the selection removes it and shows +0.00; otherwise an entry with the
     * sub-type's price is added. Either way the dialog's unit price and subtotal are recalculated.
     */
    private void toggleSingleAddon(ProductAddOnCache addOn, String currencySymbol, View view, Dialog dialog) {
        ImageView checkedView = (ImageView) view.findViewById(R.id.add2CartSingleAddonChecked);
        ImageView uncheckedView = (ImageView) view.findViewById(R.id.add2CartSingleAddonUnchecked);
        TextView addonPriceView = (TextView) view.findViewById(R.id.add2CartCurrentAddOnPrice);
        List<CartItemAddon> addons = getSelectedAddons();
        int index = -1;
        for (int i = 0; i < addons.size(); i++) {
            // Checks every entry without breaking, so with duplicate SKUs the last match is the
            // one removed.
            if (addons.get(i).getAddonSku().equals(addOn.getTypes().get(0).getSubTypes().get(0).getSku())) {
                index = i;
            }
        }
        if (index > -1) {
            checkedView.setVisibility(View.GONE);
            uncheckedView.setVisibility(View.VISIBLE);
            addonPriceView.setText("+ " + AppUtils.formatCurrency(activity, "0.00"));
            addons.remove(index);
        } else {
            uncheckedView.setVisibility(View.GONE);
            checkedView.setVisibility(View.VISIBLE);
            ProductAddOnTypeCache addonType = addOn.getTypes().get(0);
            ProductAddOnSubTypeCache subType = addonType.getSubTypes().get(0);
            String priceStr = AppUtils.formatAmount(String.valueOf(subType.getPrice().getAmount()));
            addonPriceView.setText("+ " + AppUtils.formatCurrency(activity, priceStr));
            CartItemAddon cartItemAddon = new CartItemAddon();
            cartItemAddon.setLabel(addOn.getName());
            cartItemAddon.setAddonSku(subType.getSku());
            cartItemAddon.setName(addonType.getName());
            cartItemAddon.setSubTypeName(subType.getName());
            cartItemAddon.setPrice(subType.getPrice().getAmount());
            addons.add(cartItemAddon);
        }
        setSelectedAddons(addons);
        refreshDialogPrices(dialog);
    }

    /**
     * Opens a list of the add-on's types with this add-on's current choices pre-marked by type
     * name. The Done button appears only when more than one selection is allowed; single-choice
     * picks close the dialog in selectAddonType.
     */
    private void showAddonTypeDialog(ProductAddOnCache addOn, String currencySymbol, View view, Dialog dialog,
            ProductAddOnAdapter addonListAdapter) {
        Log.d(TAG, String.format("Selected addon [%s]", addOn.toString()));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.add_2_cart_addon_dialog_box, null);
        builder.setView(dialogView);
        final AlertDialog addonDialog = builder.create();
        Resources resources = dialogView.getResources();
        Map<String, String> selectedTypes = new HashMap<>();
        for (CartItemAddon addon : getSelectedAddons()) {
            if (addon.getLabel().equals(addOn.getName())) {
                selectedTypes.put(addon.getName(), addon.getAddonSku());
            }
        }
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        ImageView dialogCloseBtn = (ImageView) dialogView.findViewById(R.id.add2CartDialogClose);
        Button doneBtn = (Button) dialogView.findViewById(R.id.dialogBoxDoneBtn);
        ListView addonTypeList = (ListView) dialogView.findViewById(R.id.addOnList);
        TextView minimumItemText = (TextView) dialogView.findViewById(R.id.minimumItemTextView);
        LinearLayout minimumItemWrapper = (LinearLayout) dialogView.findViewById(R.id.minimumItemWrapper);
        dialogTitle.setText(String.format(resources.getString(R.string.product_screen_add2cart_type_choose_prefix),
                addOn.getName()));
        // The minimum-selection hint is shown for add-ons that require one or more choices.
        if (addOn.getMinSelectionsRequired() >= 1) {
            minimumItemWrapper.setVisibility(View.VISIBLE);
            minimumItemText.setText(String.format("Please select minimum %s item(s) from below",
                    addOn.getMinSelectionsRequired()));
        } else {
            minimumItemWrapper.setVisibility(View.GONE);
        }
        dialogCloseBtn.setOnClickListener(new AddonDialogCloseListener(this, addOn, addonDialog));
        if (addOn.getMaxSelectionsAllowed() > 1) {
            doneBtn.setVisibility(View.VISIBLE);
            doneBtn.setOnClickListener(new AddonDialogDoneListener(this, addOn, addonDialog));
        } else {
            doneBtn.setVisibility(View.GONE);
        }
        // Stored in a field so refreshAdapters can re-notify this list while the dialog is open.
        addonDialogAdapter = new ProductAddOnTypeAdapter(activity, addOn.getTypes(), selectedTypes);
        addonDialogAdapter.setAddOn(addOn);
        addonTypeList.setAdapter(addonDialogAdapter);
        addonTypeList.setOnItemClickListener(new AddonTypeItemClickListener(this, addOn, view, dialog, addonDialog, addonListAdapter));
        addonDialog.show();
    }

    void selectAddonType(ProductAddOnTypeCache addonType, ProductAddOnCache addOn, View view, Dialog dialog,
            AlertDialog addonDialog, ProductAddOnTypeAdapter typeAdapter, ProductAddOnAdapter addonListAdapter) {
        // A type with several sub-types needs a second dialog to choose one; a type with a single
        // sub-type is selected directly.
        if (addonType.getSubTypes().size() > 1) {
            showAddonSubTypeDialog(addOn, addonType, view, dialog, addonDialog, typeAdapter, addonListAdapter);
        } else {
            List<CartItemAddon> addons = getSelectedAddons();
            int index = -1;
            for (int i = 0; i < addons.size(); i++) {
                boolean matches;
                // Single selection replaces any type of this add-on, otherwise only the same type
                if (addOn.getMaxSelectionsAllowed() == 1) {
                    matches = addons.get(i).getLabel().equals(addOn.getName());
                } else {
                    matches = addons.get(i).getLabel().equals(addOn.getName())
                            && addons.get(i).getName().equals(addonType.getName());
                }
                if (matches) {
                    index = i;
                }
            }
            // Only the last matching entry is removed, so at most one old entry is replaced per
            // pick.
            if (index >= 0) {
                addons.remove(index);
            }
            CartItemAddon cartItemAddon = new CartItemAddon();
            cartItemAddon.setLabel(addOn.getName());
            cartItemAddon.setAddonSku(addonType.getSubTypes().get(0).getSku());
            cartItemAddon.setName(addonType.getName());
            cartItemAddon.setSubTypeName(addonType.getSubTypes().get(0).getName());
            cartItemAddon.setPrice(addonType.getSubTypes().get(0).getPrice().getAmount());
            addons.add(cartItemAddon);
            setSelectedAddons(addons);
            // Also drops this add-on's "None" placeholder and refreshes the check marks in the
            // type list.
            refreshAddonSelection(addOn, typeAdapter, addons);
            if (addOn.getMaxSelectionsAllowed() == 1) {
                addonDialog.dismiss();
            }
        }
    }

    /**
     * Builds a new list holding every entry that belongs to other add-ons, adds the chosen type's
     * first sub-type, and resets the adapter map so that only this type is marked.
     */
    private void replaceAddonSelection(ProductAddOnTypeCache addonType, ProductAddOnCache addOn, ProductAddOnTypeAdapter typeAdapter) {
        List<CartItemAddon> addons = new ArrayList<>();
        for (CartItemAddon addon : getSelectedAddons()) {
            if (!addon.getLabel().equals(addOn.getName())) {
                addons.add(addon);
            }
        }
        CartItemAddon cartItemAddon = new CartItemAddon();
        cartItemAddon.setLabel(addOn.getName());
        cartItemAddon.setName(addonType.getName());
        cartItemAddon.setAddonSku(addonType.getSubTypes().get(0).getSku());
        cartItemAddon.setSubTypeName(addonType.getSubTypes().get(0).getName());
        cartItemAddon.setPrice(addonType.getSubTypes().get(0).getPrice().getAmount());
        addons.add(cartItemAddon);
        setSelectedAddons(addons);
        Map<String, String> selectedTypes = new HashMap<>();
        selectedTypes.put(addonType.getName(), addonType.getSubTypes().get(0).getSku());
        typeAdapter.setSelectedTypes(selectedTypes);
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Needs the type to be in the selection, because an index of -1 from findAddonIndex would make
     * get() throw. A multi-choice add-on, or one with several marked types, simply loses this
     * type. A single-choice add-on with exactly one mark re-selects it instead, so its only choice
     * cannot be cleared.
     */
    final void deselectAddonType(ProductAddOnTypeCache addonType, ProductAddOnCache addOn, ProductAddOnTypeAdapter typeAdapter,
            View view, Dialog dialog, AlertDialog addonDialog, ProductAddOnTypeAdapter dialogTypeAdapter,
            ProductAddOnAdapter addonListAdapter) {
        int index = findAddonIndex(addonType);
        CartItemAddon addon = getSelectedAddons().get(index);
        // The adapter's own map is edited in place before being set back.
        Map<String, String> selectedTypes = typeAdapter.getSelectedTypes();
        if (selectedTypes.size() > 1 || addOn.getMaxSelectionsAllowed() != 1) {
            selectedTypes.remove(addon.getName());
            typeAdapter.setSelectedTypes(selectedTypes);
            typeAdapter.notifyDataSetChanged();
            getSelectedAddons().remove(index);
        } else if (addOn.getMaxSelectionsAllowed() == 1 && selectedTypes.size() == 1) {
            selectAddonType(addonType, addOn, view, dialog, addonDialog, dialogTypeAdapter, addonListAdapter);
        }
    }

    /**
     * An add-on with several types opens the type dialog, and a single-type add-on toggles on the
     * spot; a deleted add-on object closes the screen.
     */
    void onAddonSelected(List<ProductAddOnCache> addOns, int position, View view, Dialog dialog,
            ProductAddOnAdapter addonListAdapter) {
        ProductAddOnCache addOn = addOns.get(position);
        if (addOn != null && addOn.isValid()) {
            if (addOn.getTypes().size() > 1) {
                showAddonTypeDialog(addOn, getBusinessInfo().getCurrency().getSymbol(), view, dialog, addonListAdapter);
            } else {
                toggleSingleAddon(addOn, getBusinessInfo().getCurrency().getSymbol(), view, dialog);
            }
        } else {
            showProductUnavailable();
        }
    }

    /**
     * Counts selected entries whose label matches the add-on name, ignoring case. Example: a
     * minimum of 2 with one matching entry shows a toast and returns false.
     */
    boolean hasMinimumSelection(List<CartItemAddon> addons, ProductAddOnCache addOn) {
        int selectedCount = Stream.of(addons).filter(addon -> addon.getLabel().equalsIgnoreCase(addOn.getName())).toList().size();
        int minSelectionsRequired = addOn.getMinSelectionsRequired();
        boolean valid = false;
        if (selectedCount < minSelectionsRequired) {
            Toast.makeText(getApplicationContext(),
                    String.format("At least %s item(s) should be selected for %s",
                            addOn.getMinSelectionsRequired(), addOn.getName()), Toast.LENGTH_LONG).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Checks the add-ons in product order and stops at the first one below its minimum, so at most
     * one toast appears.
     */
    boolean hasMinimumSelections(List<CartItemAddon> addons, ProductCache product) {
        for (ProductAddOnCache addOn : product.getAddOns()) {
            if (Stream.of(addons).filter(addon -> addon.getLabel().equalsIgnoreCase(addOn.getName())).toList().size()
                    < addOn.getMinSelectionsRequired()) {
                Toast.makeText(getApplicationContext(),
                        String.format("At least %s item(s) should be selected for %s",
                                addOn.getMinSelectionsRequired(), addOn.getName()), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    public void refreshSelectedVariant() {
        // Visibility is written to the database first, so the filter below sees the current
        // duration-based flags.
        loadVariantVisibility();
        try {
            visibleVariantTypes = new ArrayList<>();
            for (ProductVariantTypeCache productVariantType : realmProduct.getVariants().getTypes()) {
                if (productVariantType.isVisible()) {
                    visibleVariantTypes.add(productVariantType);
                }
            }
            // The first visible type becomes the selected variant; with no visible type, get(0)
            // throws and the catch below closes the screen.
            CartItemVariant cartItemVariant = new CartItemVariant();
            cartItemVariant.setLabel(getProduct().getVariants().getName());
            cartItemVariant.setTypeName(visibleVariantTypes.get(0).getName());
            cartItemVariant.setTypeSku(visibleVariantTypes.get(0).getSku());
            if(visibleVariantTypes.get(0).getPromotionalPrice()!=null && CommonHelper.validatePromoPeriod(visibleVariantTypes.get(0).getPromotionalPrice())){
                cartItemVariant.setPrice(visibleVariantTypes.get(0).getPromotionalPrice().getAmount());
            }
            else {
                cartItemVariant.setPrice(visibleVariantTypes.get(0).getPrice().getAmount());
            }
            setSelectedVariant(cartItemVariant);

            List<CartItemAddon> cartItemAddons = new ArrayList<>();
            // Each sub-type marked as a default selection becomes one add-on entry, so a type with
            // two defaults adds two entries.
            for (ProductAddOnCache addon : getProduct().getAddOns()) {
                for (ProductAddOnTypeCache addonType : addon.getTypes()) {
                    List<ProductAddOnSubTypeCache> defaultAddons = Stream
                            .of(addonType.getSubTypes()).filter(ProductAddOnSubTypeCache::isDefaultSelection)
                            .toList();
                    if (!defaultAddons.isEmpty()) {
                        for (ProductAddOnSubTypeCache subType : defaultAddons) {
                            CartItemAddon cartItemAddon = new CartItemAddon();
                            cartItemAddon.setLabel(addon.getName());
                            cartItemAddon.setAddonSku(subType.getSku());
                            cartItemAddon.setName(addonType.getName());
                            cartItemAddon.setSubTypeName(subType.getName());
                            cartItemAddon.setPrice(subType.getPrice().getAmount());
                            cartItemAddons.add(cartItemAddon);
                        }
                    }
                }
            }
            setSelectedAddons(cartItemAddons);
        } catch (Exception e) {
            showProductUnavailable();
        }

    }

    private void setVariantVisible(boolean visible, ProductVariantTypeCache variant) {
        // Each call is its own synchronous write transaction on this activity's Realm, so the flag
        // is stored in the database.
        realm.executeTransaction(realm1 -> variant.setVisible(visible));
    }

    /**
     * Visibility for each variant type comes from CartHelper, using the business's duration price
     * groups and time zone.
     */
    private void loadVariantVisibility() {

        for (ProductVariantTypeCache productVariantType : getProduct().getVariants().getTypes()) {
            boolean visible = CartHelper
                    .getDurationGroupVisibility(productVariantType, businessInfo.getDurationBasePriceGroups(), businessInfo.getTimezoneId());
            setVariantVisible(visible, productVariantType);
        }
    }

    /**
     * Example: items of variant 5.00 with a 1.50 add-on at quantity 2, and variant 4.00 at
     * quantity 1, give a total of 13.00 + 4.00 = 17.00 and the plural text with 3. The total adds
     * no tax.
     */
    public void updateCartSummary() {

        TextView cartItemCountText = (TextView) this.findViewById(R.id.cartItemCountText);
        TextView cartTotalText = (TextView) this.findViewById(R.id.cartTotalText);

        ArrayList<CartItem> items = CartHelper.getItems(this);
        int totalQty = 0;
        double total = 0;
        for (CartItem item : items) {
            totalQty += item.getQuantity();

            double price = item.getVariant().getPrice();
            for (CartItemAddon cartItemAddon : item.getAddons()) {
                price += cartItemAddon.getPrice();
            }
            total += price * item.getQuantity();
        }

        String itemCountText;
        // The singular text is used only for exactly one cart line with quantity 1; two lines of
        // one each use the plural form with 2.
        if (items.size() == 1 && items.get(0).getQuantity() == 1) {
            itemCountText = getString(R.string.product_screen_item_in_cart_text);
        } else {
            itemCountText = String.format(
                    getString(R.string.product_screen_items_in_cart_text), String.valueOf(totalQty));
        }
        cartItemCountText.setText(itemCountText);

        String totalStr = AppUtils.formatAmount(String.valueOf(total));
        totalStr = AppUtils.formatCurrency(activity, totalStr);
        cartTotalText.setText(totalStr);
    }

    final void refreshDialogPrices(Dialog dialog) {
        // The order matters because updateSubTotal reads the unit price back from the text view
        // that updateUnitPrice writes.
        updateUnitPrice(dialog);
        updateSubTotal(dialog);
    }

    public void decreaseQuantity(Dialog dialog) {
        //Min quantity limit to 1
        int q = getQuantity(dialog);
        // Quantity never drops below 1; at 1 the tap does nothing.
        if (q > 1) {
            setQuantity(dialog, --q);
            updateSubTotal(dialog);

        }
    }

    /**
     * There is no upper limit; each tap adds one and recalculates the subtotal.
     */
    public void increaseQuantity(Dialog dialog) {
        int q = getQuantity(dialog);
        setQuantity(dialog, ++q);
        updateSubTotal(dialog);
    }

    /**
     * The quantity text view holds the dialog's quantity; text that is not an integer makes
     * parseInt throw.
     */
    public int getQuantity(Dialog dialog) {
        TextView quantity = (TextView) dialog.findViewById(R.id.add2CartQuantity);
        return Integer.parseInt(quantity.getText().toString());
    }

    public void setQuantity(Dialog dialog, int quantity) {
        TextView quantityText = (TextView) dialog.findViewById(R.id.add2CartQuantity);
        quantityText.setText(String.valueOf(quantity));
    }

    /**
     * Reads the unformatted price view, since the visible one carries the currency; text that
     * cannot be parsed counts as 0.0.
     */
    public double getUnitPriceValue(Dialog dialog) {
        TextView unitPriceText =
                (TextView) dialog.findViewById(R.id.add2CartUnitPriceWithoutCurrency);
        try {
            return Double.valueOf(unitPriceText.getText().toString());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Example: variant 10.00 with add-ons 2.00 and 1.50 gives 13.50 before tax, then goes through
     * getTaxIncludedPrice with the summary's tax percentage. selectedVariant and selectedAddons
     * must already be set by refreshSelectedVariant.
     */
    public void updateUnitPrice(Dialog dialog) {
        //Unit price calculation
        double price = selectedVariant.getPrice();
        for (CartItemAddon addon : selectedAddons) {
            price += addon.getPrice();
        }
        final boolean isTaxInclusive = BusinessHelper.isBusinessTaxInclusive(activity);
        if(summaryCache.isValid()){
            price = CommonHelper.getTaxIncludedPrice(price, summaryCache.getTaxPercentage(), isTaxInclusive);

            TextView unitPriceTextView = (TextView) dialog.findViewById(R.id.add2CartUnitPrice);
            TextView unitPriceWOCurrencyTV = (TextView) dialog.findViewById(R.id.add2CartUnitPriceWithoutCurrency);

            String priceStr = AppUtils.formatAmount(String.valueOf(price));
            priceStr = AppUtils.formatCurrency(activity, priceStr);

            unitPriceTextView.setText(priceStr);
            // The same amount without currency is written to a second view for getUnitPriceValue
            // to read back.
            unitPriceWOCurrencyTV.setText(AppUtils.formatAmount(String.valueOf(price)));
        }
        else{
            showProductUnavailable();
        }
    }

    /**
     * Example: quantity 3 times a unit price of 13.50 shows 40.50, formatted with the currency.
     */
    public void updateSubTotal(Dialog dialog) {
        TextView subTotal = (TextView) dialog.findViewById(R.id.add2CartSubTotal);
        double q = getQuantity(dialog);
        double unitPrice = getUnitPriceValue(dialog);

        String priceStr = AppUtils.formatAmount(String.valueOf(q * unitPrice));
        priceStr = AppUtils.formatCurrency(this, priceStr);
        subTotal.setText(priceStr);
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public void setSelectedVariant(CartItemVariant selectedVariant) {
        this.selectedVariant = selectedVariant;
    }

    public void setSelectedAddons(List<CartItemAddon> selectedAddons) {
        this.selectedAddons = selectedAddons;
    }

    @Override
    public void onRealmDbUpdated() {
    }

    @Override
    public void onCartChanged() {
    }

    /**
     * Both adapters are null until their dialogs have been opened, hence the checks.
     */
    @Override
    public void refreshAdapters() {
        if (addonAdapter != null) {
            addonAdapter.notifyDataSetChanged();
        }
        if (addonDialogAdapter != null) {
            addonDialogAdapter.notifyDataSetChanged();
        }
    }

    public void setProduct(ProductCache product) {
        this.product = product;
    }

    /**
     * Swaps the listener from the old object to the freshly fetched one, so only the current
     * object is watched; a null result from the repository would throw here.
     */
    public void loadProduct(String productId) {

        ProductCache productCache = productRepository.getProduct(productId);
        realmProduct.removeChangeListener(productChangeListener);
        realmProduct = productCache;
        realmProduct.addChangeListener(productChangeListener);
        LinearLayout productLoadingView = (LinearLayout) activity.findViewById(R.id.productLoadingView);
        productLoadingView.setVisibility(View.GONE);
        bindProduct(productCache);
    }

    /**
     * Relies on selectedVariant and selectedAddons being set, because the unit price and subtotal
     * are calculated before the selectors are shown.
     */
    void showAddToCartDialog(final ProductCache product) {
        ProductVariantCache variant = product.getVariants();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        dialog.setContentView(R.layout.add_2_cart_dialog_box);
        ImageView dialogCloseBtn = (ImageView) dialog.findViewById(R.id.add2CartDialogClose);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
        LinearLayout multiVariantLayout = (LinearLayout) dialog.findViewById(R.id.add2CartMultiVariantLayout);
        LinearLayout minusBtn = (LinearLayout) dialog.findViewById(R.id.add2CartMinusQuantity);
        LinearLayout plusBtn = (LinearLayout) dialog.findViewById(R.id.add2CartPlusQuantity);
        Button doneBtn = (Button) dialog.findViewById(R.id.add2CartBtn);
        ListView addonList = (ListView) dialog.findViewById(R.id.add2CartAddonList);
        dialogTitle.setText(product.getName());
        //set unit price and calculate subtotal
        updateUnitPrice(dialog);
        updateSubTotal(dialog);

        dialogCloseBtn.setOnClickListener(new AddToCartCloseListener(this, dialog));
        minusBtn.setOnClickListener(new QuantityMinusListener(this, dialog));
        plusBtn.setOnClickListener(new QuantityPlusListener(this, dialog));
        bindGroupOrder(dialog);
        doneBtn.setOnClickListener(new AddToCartConfirmListener(this, product, dialog));

        //Showing variant selector
        if (variant.getTypes().size() == 1) {
            multiVariantLayout.setVisibility(View.GONE);
        } else {
            multiVariantLayout.setVisibility(View.VISIBLE);
            this.showVariantSelector(dialog, variant);
        }

        //Show add on selector
        if (product.getAddOns().isEmpty()) {
            addonList.setVisibility(View.GONE);
        } else {
            // The adapter is kept in addonAdapter so refreshAdapters can update it, and it is
            // given the product for its own lookups.
            addonAdapter = new ProductAddOnAdapter(activity, product.getAddOns());
            addonList.setVisibility(View.VISIBLE);
            addonList.setAdapter(addonAdapter);
            addonAdapter.setProduct(product);

            if (product != null && product.isValid()) {
                addonList.setOnItemClickListener(new AddToCartAddonClickListener(this, product, dialog));
            }

        }
        dialog.show();
    }

    /**
     * Shows the first visible type's name, SKU and base price, taxed with the summary's tax
     * percentage; the change button's listener is given the views and settings it needs to show a
     * different choice.
     */
    public void showVariantSelector(final Dialog dialog, final ProductVariantCache variant) {
        final boolean isTaxInclusive = BusinessHelper.isBusinessTaxInclusive(activity);
        String titleFormat = dialog.getContext().getResources().getString(R.string.product_screen_add2cart_type_choose_prefix);
        final Resources resources = dialog.getContext().getResources();

        TextView currentVariantTitleText = (TextView) dialog.findViewById(R.id.add2CartVariantTitle);
        final TextView currentVariantText = (TextView) dialog.findViewById(R.id.add2CartCurrentVariantName);
        final TextView currentVariantSkuText = (TextView) dialog.findViewById(R.id.add2CartCurrentVariantSku);
        final TextView currentVariantPriceText = (TextView) dialog.findViewById(R.id.add2CartCurrentVariantPrice);

        Button changeVariantBtn = (Button) dialog.findViewById(R.id.add2CartChangeVariantBtn);
        currentVariantTitleText.setText(String.format(titleFormat, variant.getName()));
        currentVariantText.setText(visibleVariantTypes.get(0).getName());
        currentVariantSkuText.setText(visibleVariantTypes.get(0).getSku());

        double price = CommonHelper.getTaxIncludedPrice((visibleVariantTypes.get(0).getPrice().getAmount()), summaryCache.getTaxPercentage(), isTaxInclusive);

        String priceStr = AppUtils.formatAmount(String.valueOf(price));
        priceStr = AppUtils.formatCurrency(activity, priceStr);

        currentVariantPriceText.setText(priceStr);

        changeVariantBtn.setOnClickListener(new VariantPickerClickListener(this, variant, currentVariantSkuText, resources, isTaxInclusive, currentVariantText, currentVariantPriceText, dialog));
    }

    /**
     * The group-order row is filled only when group ordering is enabled and the stored info lists
     * at least one member; otherwise it is hidden. charAt(0) needs a non-empty active member name.
     */
    public void bindGroupOrder(Dialog dialog) {
        LinearLayout groupOrderView = (LinearLayout) dialog.findViewById(R.id.add2CartGroupOrderView);

        if (businessInfo.isGroupOrderingEnabled()) {
            GroupOrderInfo groupOrderInfo = GroupOrderHelper.getGroupOrderInfo(activity);

            if (groupOrderInfo != null && !groupOrderInfo.getMembers().isEmpty()) {
                TextView itemOwnerNamesView = (TextView) dialog.findViewById(R.id.itemOwnerNames);
                TextView itemOwnerSignView = (TextView) dialog.findViewById(R.id.itemOwnerSign);
                Button editMembersButton = (Button) dialog.findViewById(R.id.editGroupOrderMembersButton);

                itemOwnerNamesView.setText(groupOrderInfo.getActiveMember());
                itemOwnerSignView.setText(String.valueOf(groupOrderInfo.getActiveMember().charAt(0)));
                editMembersButton.setOnClickListener(this.createEditMembersListener(groupOrderInfo));

                return;
            }
        }

        groupOrderView.setVisibility(View.GONE);
    }

    public View.OnClickListener createEditMembersListener(final GroupOrderInfo groupOrderInfo) {
        return new GroupOrderEditListener(this, groupOrderInfo);
    }

    /**
     * Shown only when purchases are allowed. Because bindProduct calls this on every bind, the 500
     * ms fade-in from double size to normal size plays again each time.
     */
    public void showPurchaseFab(ProductCache product) {
        if (BusinessHelper.isPurchaseAllowed(getApplicationContext())) {
            FloatingActionButton fab = (FloatingActionButton) activity.findViewById(R.id.productMainActionFab);

            fab.setVisibility(View.VISIBLE);
            fab.setAlpha(0f);
            fab.setScaleX(2f);
            fab.setScaleY(2f);
            fab.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(500);

            fab.setOnClickListener(new PurchaseFabClickListener(this, fab));
        }
    }
}
