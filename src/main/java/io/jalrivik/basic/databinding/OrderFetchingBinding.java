/*
 * Binds the order fetching layout, a RelativeLayout root with ten id-bearing views such as the
 * order id input, the progress circle and the verify button. The constructor maps an 11-slot
 * array, casts each slot into the base constructor's order and keeps only the root locally. No
 * expressions are bound, so the dirty bit set by invalidateAll only makes hasPendingBindings
 * report true until executeBindings clears it.
 */
package io.jalrivik.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.util.widget.RalewayTextView;

public class OrderFetchingBinding extends io.jalrivik.basic.databinding.FetchingMessageBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow the root at slot 0. The count of 11 in mapBindings must grow with
        // this list.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.fetchingLayout, 2);
        sViewsWithIds.put(R.id.messageImage, 3);
        sViewsWithIds.put(R.id.progressCircle, 4);
        sViewsWithIds.put(R.id.messageMainText, 5);
        sViewsWithIds.put(R.id.messageSubText, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.orderIdValue, 8);
        sViewsWithIds.put(R.id.difficultToFindOrderID, 9);
        sViewsWithIds.put(R.id.verifyOrderIdForLoyalty, 10);
    }
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    public OrderFetchingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OrderFetchingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: slot 9 (difficultToFindOrderID) is second,
        // and slot 8 (orderIdValue), cast to EditText, is eighth. The main message text must be
        // the custom RalewayTextView, or the cast throws.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[3]
                , (RalewayTextView) bindings[5]
                , (TextView) bindings[6]
                , (EditText) bindings[8]
                , (ProgressBar) bindings[4]
                , (Button) bindings[10]
                );
        // Slot 0 has no base field, so it is held here. Clearing its tag removes the marker that
        // mapBindings used.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The last step of construction, which schedules the first pass once all fields are set.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the single bit this layout uses.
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
            // Zeroed under the lock, so a concurrent invalidateAll either runs before and is
            // consumed, or runs after and schedules a new pass.
            mDirtyFlags = 0;
        }
    }
}
