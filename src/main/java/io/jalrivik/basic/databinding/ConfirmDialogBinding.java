/*
 * Binds the confirm dialog layout, which has no binding expressions. The constructor maps ten
 * id-bearing views plus the root LinearLayout into an 11-slot array and passes the ten to the base
 * class, which exposes them as fields. The only state here is a long of dirty bits under the
 * object lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package io.jalrivik.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

public class ConfirmDialogBinding extends io.jalrivik.basic.databinding.ConfirmDialogBindingBase  {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids take slots 1 through 10 and mapBindings is sized 11. A new
        // view needs the next slot and a count of 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogBoxMiddle, 1);
        sViewsWithIds.put(R.id.dialogBoxHeader, 2);
        sViewsWithIds.put(R.id.confirmTemplateDialogTitle, 3);
        sViewsWithIds.put(R.id.confirmTemplateDialogClose, 4);
        sViewsWithIds.put(R.id.confirmTemplateHeaderImage, 5);
        sViewsWithIds.put(R.id.confirmTemplateMessage, 6);
        sViewsWithIds.put(R.id.confirmTemplateRejectBtn, 7);
        sViewsWithIds.put(R.id.confirmTemplateAcceptBtn, 8);
        sViewsWithIds.put(R.id.confirmTemplateLoadingBtnView, 9);
        sViewsWithIds.put(R.id.confirmTemplateLoadingText, 10);
    }
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are tracked. Arguments follow the base constructor's order, not slot
        // order: the accept button at slot 8 comes first and the reject button at slot 7 comes
        // eighth. A view of the wrong type throws ClassCastException.
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (Button) bindings[7]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[1]
                );
        // The root is kept locally because no base field holds it. Its binding tag is cleared
        // before the binding registers itself on root.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the first rebind is scheduled only after every field is assigned.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this layout uses, so any non-zero value means a pass is
            // pending.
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
            // Reading and zeroing happen under one lock, so an invalidateAll that arrives
            // afterwards sets the bit again instead of being overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
