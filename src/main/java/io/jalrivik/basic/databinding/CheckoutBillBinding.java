/*
 * Binds the checkout bill layout. The view tree under the root ScrollView is scanned once into a
 * 37-slot array, and each slot is cast and handed to the base class, which holds the view
 * references. The single included promo code layout gets its own child binding, and this class
 * passes invalidation, pending checks and execution on to it. A single long of dirty bits, guarded
 * by the object lock, records whether a rebind is due, and the constructor schedules the first
 * one.
 */
package io.jalrivik.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

public class CheckoutBillBinding extends io.jalrivik.basic.databinding.CheckoutBillBindingBase {
    /**
     * The 37 is the slot count and must equal the count passed to mapBindings, so any new view
     * changes both numbers together.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(37);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Read as: the view at slot 1 holds one include of checkout_promo_code_template, whose
        // binding goes to slot 2. Slots 1 and 2 are therefore taken before any id is mapped, which
        // is why sViewsWithIds starts at 3.
        sIncludes.setIncludes(1, new String[]{"checkout_promo_code_template"}, new int[]{2}, new int[]{R.layout.checkout_promo_code_template});
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its own slot. Slot 0 is the root and slots 1 and 2 belong to the
        // include, so ids run 3 through 36. Adding a view means a new slot here, a larger count in
        // both places that say 37, and a new constructor argument.
        sViewsWithIds.put(R.id.contentView, 3);
        sViewsWithIds.put(R.id.groupOrderAmountSummary, 4);
        sViewsWithIds.put(R.id.orderItems, 5);
        sViewsWithIds.put(R.id.orderSubTotal, 6);
        sViewsWithIds.put(R.id.deliveryChargeArea, 7);
        sViewsWithIds.put(R.id.deliveryChargeHeader, 8);
        sViewsWithIds.put(R.id.deliveryChargeAmount, 9);
        sViewsWithIds.put(R.id.shippingChargeArea, 10);
        sViewsWithIds.put(R.id.shippingChargeHeader, 11);
        sViewsWithIds.put(R.id.shippingChargeAmount, 12);
        sViewsWithIds.put(R.id.taxArea, 13);
        sViewsWithIds.put(R.id.taxText, 14);
        sViewsWithIds.put(R.id.taxAmount, 15);
        sViewsWithIds.put(R.id.serviceChargeArea, 16);
        sViewsWithIds.put(R.id.serviceChargeText, 17);
        sViewsWithIds.put(R.id.serviceChargeAmount, 18);
        sViewsWithIds.put(R.id.discountView, 19);
        sViewsWithIds.put(R.id.discountText, 20);
        sViewsWithIds.put(R.id.discountAmount, 21);
        sViewsWithIds.put(R.id.tipSelectionView, 22);
        sViewsWithIds.put(R.id.tipCaptionText, 23);
        sViewsWithIds.put(R.id.tipSelectionControls, 24);
        sViewsWithIds.put(R.id.changeTipAmountBtn, 25);
        sViewsWithIds.put(R.id.tipAmountTxt, 26);
        sViewsWithIds.put(R.id.addTipAmountBtn, 27);
        sViewsWithIds.put(R.id.promoDiscountView, 28);
        sViewsWithIds.put(R.id.promoDiscountText, 29);
        sViewsWithIds.put(R.id.promoDiscountAmount, 30);
        sViewsWithIds.put(R.id.grandTotalAmount, 31);
        sViewsWithIds.put(R.id.loadingRetryView, 32);
        sViewsWithIds.put(R.id.progressBar, 33);
        sViewsWithIds.put(R.id.loadingImageView, 34);
        sViewsWithIds.put(R.id.checkoutLoadingText, 35);
        sViewsWithIds.put(R.id.checkoutBillRetryBtn, 36);
    }
    private final ScrollView mboundView0;

    /**
     * Starts with every bit set; invalidateAll at the end of construction replaces it with exactly
     * 0x2.
     */
    private long mDirtyFlags = -1;

    public CheckoutBillBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns the 37-element array. A slot stays null if its id is
        // absent from the inflated layout, and the casts below let null through.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private CheckoutBillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count reserved in ViewDataBinding. Arguments follow the base
        // constructor's parameter order, not slot order: the first is slot 27 (addTipAmountBtn),
        // and the 19th is the included PromoCodeBindingBase from slot 2. If the layout holds a
        // view of the wrong type, construction throws ClassCastException here.
        super(bindingComponent, root, 1
                , (Button) bindings[27]
                , (Button) bindings[25]
                , (Button) bindings[36]
                , (TextView) bindings[35]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[31]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[34]
                , (LinearLayout) bindings[32]
                , (ListView) bindings[5]
                , (TextView) bindings[6]
                , (ProgressBar) bindings[33]
                , (PromoCodeBindingBase) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[30]
                , (TextView) bindings[29]
                , (LinearLayout) bindings[28]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[26]
                , (TextView) bindings[23]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[22]
                );
        // The root has no base field, so it is kept here. Its tag and the container's tag are
        // cleared to remove the binding markers that mapBindings read.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.promoCodeContainer.setTag(null);
        // Registers this binding on root so it can later be found from that view.
        setRootTag(root);
        // Runs last, once every view field is assigned, so the first scheduled executeBindings
        // sees a complete binding.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so after this line the flags are exactly 0x2 whatever was
            // set before.
            mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, so the child is invalidated without this object's
        // monitor held; the requestRebind that follows schedules one pass for both.
        promoCodeTemplate.invalidateAll();
        requestRebind();
    }

    /**
     * @return true if pending binding updates are waiting for execution
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means a rebind is due. The check is locked so it sees the latest
            // write from invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no local bits set, a dirty child makes the whole binding pending, so callers
        // waiting on this layout also wait for the promo code section.
        if (promoCodeTemplate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // The layout binds no expressions itself; only the included promo code layout is executed.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step. An invalidateAll that lands after the
            // reset sets the flags again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included promo code binding's pass from within this one, because the parent
        // schedules the single rebind that covers both.
        ViewDataBinding.executeBindingsOn(promoCodeTemplate);
    }
 }
