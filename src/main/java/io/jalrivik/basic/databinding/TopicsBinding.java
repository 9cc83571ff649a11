/*
 * Binds the topics layout: a RelativeLayout root that holds error, empty, content and loading
 * areas, with a ListView inside. Six slots are mapped and five are passed to the base class, while
 * the root stays here. No expressions are bound, so the dirty bit from invalidateAll only marks a
 * pending pass until executeBindings clears it.
 */
package io.jalrivik.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

public class TopicsBinding extends io.jalrivik.basic.databinding.TopicsBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 5, so mapBindings is sized 6. Reordering here changes which view
        // each constructor cast receives.
        sViewsWithIds.put(R.id.topicsError500, 1);
        sViewsWithIds.put(R.id.topicsEmpty, 2);
        sViewsWithIds.put(R.id.topicsContent, 3);
        sViewsWithIds.put(R.id.topicsListOrder, 4);
        sViewsWithIds.put(R.id.topicsLoadingView, 5);
    }
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    public TopicsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TopicsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order is content (slot 3) first, then empty (2), error (1), the
        // ListView (4) and loading (5).
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (ListView) bindings[4]
                , (LinearLayout) bindings[5]
                );
        // The root is kept here because no base field holds it, and its tag is cleared.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass once all fields are assigned.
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
            // Zeroed under the lock so that a concurrent invalidateAll is either consumed or
            // schedules a new pass.
            mDirtyFlags = 0;
        }
    }
}
