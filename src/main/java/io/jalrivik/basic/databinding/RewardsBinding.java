/*
 * Binds the rewards layout: a RelativeLayout root with content, fetching and empty-state areas, a
 * RecyclerView of rewards, and controls for adding or redeeming a reward manually. The constructor
 * maps 11 slots, casts them into the base constructor's order and keeps only the root here. No
 * expressions are bound, so the single dirty bit just tracks whether a scheduled pass is still
 * pending.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.util.widget.RalewayTextView;

public class RewardsBinding extends io.jalrivik.basic.databinding.RewardsBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow the root. Ids such as messageImage and progressCircle also appear
        // in the order fetching layout, but slot numbers belong to each layout: here messageImage
        // is 6, not 3.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.manualRewardsAdding, 2);
        sViewsWithIds.put(R.id.forgotRewardRedeem, 3);
        sViewsWithIds.put(R.id.rewardsViewpagerRecylerView, 4);
        sViewsWithIds.put(R.id.fetchingRewardsLayout, 5);
        sViewsWithIds.put(R.id.messageImage, 6);
        sViewsWithIds.put(R.id.progressCircle, 7);
        sViewsWithIds.put(R.id.messageMainText, 8);
        sViewsWithIds.put(R.id.messageSubText, 9);
        sViewsWithIds.put(R.id.emptyRewardsLayout, 10);
    }
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    public RewardsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: the empty state area at slot 10 is second and
        // the RecyclerView from slot 4 is last. forgotRewardRedeem must be a Button and
        // messageMainText a RalewayTextView, or construction throws.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[5]
                , (Button) bindings[3]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[6]
                , (RalewayTextView) bindings[8]
                , (TextView) bindings[9]
                , (ProgressBar) bindings[7]
                , (RecyclerView) bindings[4]
                );
        // No base field holds the root, so it is kept here with its binding tag cleared.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first scheduled pass sees the full binding.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the single flag this layout uses.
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
            // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost.
            mDirtyFlags = 0;
        }
    }
}
