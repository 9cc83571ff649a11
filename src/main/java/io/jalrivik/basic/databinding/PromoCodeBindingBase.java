/*
 * Holds the promo-code template's views, which CheckoutBillBindingBase reaches through its
 * promoCodeTemplate field. A subclass resolves each view and passes it to the protected
 * constructor. The constructor gives the binding component, root view and local field count to
 * ViewDataBinding and then stores the views once in public final fields.
 */
package io.jalrivik.basic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base for the promo-code template's binding; subclasses pass in the views they resolved.
 */
public abstract class PromoCodeBindingBase extends ViewDataBinding {

  public final ImageView addonSelected;
  /**
   * A TextView rather than a Button, so it acts as the apply control only through whatever click
   * listener is set on it.
   */
  public final TextView applyPromoCode;
  public final TextView checkoutProcessingText;
  /**
   * The progress layout and checkoutProcessingText are separate from the discount area and its
   * values.
   */
  public final LinearLayout progressArea;
  /**
   * The EditText where the code is typed; its text is read from here when the code is applied.
   */
  public final EditText promoCode;
  public final TextView promoCodeSubHeader;
  public final TextView promoCodeSuccessValue;
  public final LinearLayout promoDiscountArea;
  public final TextView promoDiscountValue;

  /**
   * Parameter order must match the assignments below, since several TextView parameters could be
   * swapped without a compile error.
   */
  protected PromoCodeBindingBase(Object bindingComponent, View root, int localFieldCount,
                                 ImageView addonSelected,
                                 TextView applyPromoCode,
                                 TextView checkoutProcessingText,
                                 LinearLayout progressArea,
                                 EditText promoCode,
                                 TextView promoCodeSubHeader,
                                 TextView promoCodeSuccessValue,
                                 LinearLayout promoDiscountArea,
                                 TextView promoDiscountValue) {
    // Runs first, as Java requires, before any view is stored.
    super(bindingComponent, root, localFieldCount);
    this.addonSelected = addonSelected;
    this.applyPromoCode = applyPromoCode;
    this.checkoutProcessingText = checkoutProcessingText;
    this.progressArea = progressArea;
    this.promoCode = promoCode;
    this.promoCodeSubHeader = promoCodeSubHeader;
    this.promoCodeSuccessValue = promoCodeSuccessValue;
    this.promoDiscountArea = promoDiscountArea;
    this.promoDiscountValue = promoDiscountValue;
  }
}
