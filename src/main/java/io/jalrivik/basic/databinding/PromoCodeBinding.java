/*
 * Binds the promo code section, a LinearLayout root with nine id-bearing views, among them the
 * code EditText, the apply control, a progress area and the discount value. Its base type,
 * PromoCodeBindingBase, is the type the checkout bill casts its included promo code binding to.
 * Dirty state is one long guarded by the object lock, and there are no expressions to evaluate.
 */
package io.jalrivik.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

public class PromoCodeBinding extends io.jalrivik.basic.databinding.PromoCodeBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 9 after the root, matching the count of 10 in mapBindings.
        sViewsWithIds.put(R.id.promo_code_sub_header, 1);
        sViewsWithIds.put(R.id.promoCode, 2);
        sViewsWithIds.put(R.id.promoCodeSuccessValue, 3);
        sViewsWithIds.put(R.id.applyPromoCode, 4);
        sViewsWithIds.put(R.id.progressArea, 5);
        sViewsWithIds.put(R.id.checkoutProcessingText, 6);
        sViewsWithIds.put(R.id.promoDiscountArea, 7);
        sViewsWithIds.put(R.id.addonSelected, 8);
        sViewsWithIds.put(R.id.promoDiscountValue, 9);
    }
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public PromoCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PromoCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: slot 8 (addonSelected) comes first as an
        // ImageView, and slot 2 (promoCode) comes fifth as an EditText. A layout view of a
        // different type makes construction throw ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[5]
                , (EditText) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[9]
                );
        // The root is held here, and its tag is cleared before setRootTag registers the binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass only after all fields are assigned.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * @return true if pending binding updates are waiting for execution
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // The layout binds no expressions, so only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset share one lock with invalidateAll, so a later invalidation is
            // never wiped by this clear.
            mDirtyFlags = 0;
        }
    }
}
