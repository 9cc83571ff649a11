/*
 * Binds a layout whose root is a ConstraintLayout holding one id-bearing LinearLayout, and reuses
 * the LinearLayoutBinding base, which stores that child. Construction maps two slots, stores the
 * child in the base and the root here, then schedules the first rebind. With no expressions,
 * executeBindings only clears the dirty bit.
 */
package io.jalrivik.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

public class ConstraintContainerBinding extends io.jalrivik.basic.databinding.LinearLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The only id maps to slot 1, after the root at slot 0, which gives the count of 2 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.linearLayout2, 1);
    }
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public ConstraintContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ConstraintContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to LinearLayout. If that view in the layout is another type, construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                );
        // The root must be a ConstraintLayout or this cast fails.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag in use here.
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
            // Clearing under the lock pairs with the locked write in invalidateAll, so the two
            // never interleave.
            mDirtyFlags = 0;
        }
    }
}
