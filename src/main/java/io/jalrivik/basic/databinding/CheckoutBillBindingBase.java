/*
 * Keeps references to every view of the checkout bill so code can reach them as fields instead of
 * looking them up by id. A subclass finds the views in the inflated layout and passes each one to
 * the protected constructor. The constructor first hands the binding component, root view and
 * local field count to ViewDataBinding, then stores each view in its matching final field. All
 * fields are public and set exactly once, so anyone holding the binding always sees the same view
 * objects. The promo-code section is reached through a second binding held here, not through flat
 * fields.
 */
package io.jalrivik.basic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Base for the checkout bill's binding: the order's charges, the included promo-code binding
 * and the loading view; subclasses pass in the views they resolved.
 */
public abstract class CheckoutBillBindingBase extends ViewDataBinding {

  /**
   * Fields are declared in alphabetical order, matching the constructor's parameters, so related
   * views such as the tip ones end up far apart and must be found by their prefix.
   */
  public final Button addTipAmountBtn;
  public final Button changeTipAmountBtn;
  /**
   * The retry button, loading text, loading image, retry layout and progress bar are separate
   * fields spread out by name order, each of a different view type.
   */
  public final Button checkoutBillRetryBtn;
  public final TextView checkoutLoadingText;
  public final LinearLayout contentView;
  /**
   * Each charge line is a LinearLayout area with a TextView label and a TextView amount. Delivery,
   * service, shipping and tax follow this pattern, while the discount and promo discount use a
   * layout with a View suffix instead of Area.
   */
  public final TextView deliveryChargeAmount;
  public final LinearLayout deliveryChargeArea;
  public final TextView deliveryChargeHeader;
  public final TextView discountAmount;
  public final TextView discountText;
  public final LinearLayout discountView;
  public final TextView grandTotalAmount;
  public final LinearLayout groupOrderAmountSummary;
  public final ImageView loadingImageView;
  public final LinearLayout loadingRetryView;
  /**
   * A plain ListView rather than a RecyclerView, so its rows come from a ListAdapter.
   */
  public final ListView orderItems;
  public final TextView orderSubTotal;
  public final ProgressBar progressBar;
  /**
   * Typed as the abstract PromoCodeBindingBase, so promo views are reached through it, as in
   * promoCodeTemplate.promoCode; promoCodeContainer beside it is an ordinary layout.
   */
  public final PromoCodeBindingBase promoCodeTemplate;
  public final LinearLayout promoCodeContainer;
  public final TextView promoDiscountAmount;
  public final TextView promoDiscountText;
  public final LinearLayout promoDiscountView;
  public final TextView serviceChargeAmount;
  public final LinearLayout serviceChargeArea;
  public final TextView serviceChargeText;
  public final TextView shippingChargeAmount;
  public final LinearLayout shippingChargeArea;
  public final TextView shippingChargeHeader;
  public final TextView taxAmount;
  public final LinearLayout taxArea;
  public final TextView taxText;
  public final TextView tipAmountTxt;
  public final TextView tipCaptionText;
  public final LinearLayout tipSelectionControls;
  public final LinearLayout tipSelectionView;

  /**
   * Parameters follow the field order one to one. Passing two views of the same type in swapped
   * order still compiles but binds the wrong views, since only position ties a parameter to its
   * field.
   */
  protected CheckoutBillBindingBase(Object bindingComponent, View root, int localFieldCount,
                                    Button addTipAmountBtn,
                                    Button changeTipAmountBtn,
                                    Button checkoutBillRetryBtn,
                                    TextView checkoutLoadingText,
                                    LinearLayout contentView,
                                    TextView deliveryChargeAmount,
                                    LinearLayout deliveryChargeArea,
                                    TextView deliveryChargeHeader,
                                    TextView discountAmount,
                                    TextView discountText,
                                    LinearLayout discountView,
                                    TextView grandTotalAmount,
                                    LinearLayout groupOrderAmountSummary,
                                    ImageView loadingImageView,
                                    LinearLayout loadingRetryView,
                                    ListView orderItems,
                                    TextView orderSubTotal,
                                    ProgressBar progressBar,
                                    PromoCodeBindingBase promoCodeTemplate,
                                    LinearLayout promoCodeContainer,
                                    TextView promoDiscountAmount,
                                    TextView promoDiscountText,
                                    LinearLayout promoDiscountView,
                                    TextView serviceChargeAmount,
                                    LinearLayout serviceChargeArea,
                                    TextView serviceChargeText,
                                    TextView shippingChargeAmount,
                                    LinearLayout shippingChargeArea,
                                    TextView shippingChargeHeader,
                                    TextView taxAmount,
                                    LinearLayout taxArea,
                                    TextView taxText,
                                    TextView tipAmountTxt,
                                    TextView tipCaptionText,
                                    LinearLayout tipSelectionControls,
                                    LinearLayout tipSelectionView) {
    // Must come first, as Java requires; ViewDataBinding uses localFieldCount to size the set of
    // observable fields it watches.
    super(bindingComponent, root, localFieldCount);
    // Plain stores with no checks, so a null argument leaves that field null for the binding's
    // whole life.
    this.addTipAmountBtn = addTipAmountBtn;
    this.changeTipAmountBtn = changeTipAmountBtn;
    this.checkoutBillRetryBtn = checkoutBillRetryBtn;
    this.checkoutLoadingText = checkoutLoadingText;
    this.contentView = contentView;
    this.deliveryChargeAmount = deliveryChargeAmount;
    this.deliveryChargeArea = deliveryChargeArea;
    this.deliveryChargeHeader = deliveryChargeHeader;
    this.discountAmount = discountAmount;
    this.discountText = discountText;
    this.discountView = discountView;
    this.grandTotalAmount = grandTotalAmount;
    this.groupOrderAmountSummary = groupOrderAmountSummary;
    this.loadingImageView = loadingImageView;
    this.loadingRetryView = loadingRetryView;
    this.orderItems = orderItems;
    this.orderSubTotal = orderSubTotal;
    this.progressBar = progressBar;
    this.promoCodeTemplate = promoCodeTemplate;
    this.promoCodeContainer = promoCodeContainer;
    this.promoDiscountAmount = promoDiscountAmount;
    this.promoDiscountText = promoDiscountText;
    this.promoDiscountView = promoDiscountView;
    this.serviceChargeAmount = serviceChargeAmount;
    this.serviceChargeArea = serviceChargeArea;
    this.serviceChargeText = serviceChargeText;
    this.shippingChargeAmount = shippingChargeAmount;
    this.shippingChargeArea = shippingChargeArea;
    this.shippingChargeHeader = shippingChargeHeader;
    this.taxAmount = taxAmount;
    this.taxArea = taxArea;
    this.taxText = taxText;
    this.tipAmountTxt = tipAmountTxt;
    this.tipCaptionText = tipCaptionText;
    this.tipSelectionControls = tipSelectionControls;
    this.tipSelectionView = tipSelectionView;
  }
}
