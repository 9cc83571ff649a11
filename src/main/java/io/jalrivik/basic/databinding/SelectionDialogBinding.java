/*
 * Binds a selection dialog: a RelativeLayout root with a header, a title, a close control, a
 * RecyclerView list and a completion button. Construction maps six slots, passes five to the base
 * class in its parameter order, keeps the root here, then schedules the first pass. With no
 * expressions, executeBindings only clears the dirty bit that invalidateAll sets.
 */
package io.jalrivik.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

public class SelectionDialogBinding extends io.jalrivik.basic.databinding.SelectionDialogBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and ids use 1 to 5, so mapBindings is sized 6.
        sViewsWithIds.put(R.id.dialogBoxHeader, 1);
        sViewsWithIds.put(R.id.dialogTitle, 2);
        sViewsWithIds.put(R.id.add2CartDialogClose, 3);
        sViewsWithIds.put(R.id.selectionList, 4);
        sViewsWithIds.put(R.id.rewardSelectionCompleteBtn, 5);
    }
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    public SelectionDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SelectionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The close control at slot 3 is cast to ImageView, not Button, and is passed first. The
        // list at slot 4 must be a RecyclerView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (Button) bindings[5]
                , (RecyclerView) bindings[4]
                );
        // The root is held locally and its tag cleared before the binding registers on root.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass after all fields are assigned.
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
            // Cleared under the same lock that invalidateAll writes under, so the two never
            // interleave.
            mDirtyFlags = 0;
        }
    }
}
