/*
 * Binds a stamp card layout with a banner, a reward title, two TubeSpeedometer gauges for partial
 * and completed rewards, and redeem, cancel and processing views. Unlike the other bindings here,
 * it keeps no root field of its own: the root at slot 0 goes to the base class as a LinearLayout
 * along with the rest. Construction clears the tag on stampCardLayout, registers on root and
 * schedules a pass. executeBindings only clears the dirty bit.
 */
package io.jalrivik.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.anastr.speedviewlib.TubeSpeedometer;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

public class StampCardBinding extends io.jalrivik.basic.databinding.StampCardBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Fourteen ids fill slots 1 to 14 after the root, which is why mapBindings is given 15.
        sViewsWithIds.put(R.id.stampCardBannerImage, 1);
        sViewsWithIds.put(R.id.stampCardTopText, 2);
        sViewsWithIds.put(R.id.stampCardRewardTitle, 3);
        sViewsWithIds.put(R.id.tubeMeterLayout, 4);
        sViewsWithIds.put(R.id.tubeMeterPartialReward, 5);
        sViewsWithIds.put(R.id.tubeMeterCompletedRewards, 6);
        sViewsWithIds.put(R.id.rewardImageView, 7);
        sViewsWithIds.put(R.id.stampCardCountWithMilestone, 8);
        sViewsWithIds.put(R.id.redeemableIndicatorLayout, 9);
        sViewsWithIds.put(R.id.redeemButton, 10);
        sViewsWithIds.put(R.id.cancelRedeemBtn, 11);
        sViewsWithIds.put(R.id.progressCircleArea, 12);
        sViewsWithIds.put(R.id.redeemProcessingText, 13);
        sViewsWithIds.put(R.id.stampBottomText, 14);
    }

    /**
     * Every bit is set until invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public StampCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StampCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is the seventh argument and must be a LinearLayout. Slots 5 and 6 must
        // be TubeSpeedometer views from the speedviewlib library, otherwise construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (LinearLayout) bindings[12]
                , (Button) bindings[10]
                , (TextView) bindings[13]
                , (RelativeLayout) bindings[9]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[14]
                , (ImageView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TubeSpeedometer) bindings[6]
                , (RelativeLayout) bindings[4]
                , (TubeSpeedometer) bindings[5]
                );
        // This class holds no root field, so the tag is cleared through the base field
        // stampCardLayout instead.
        this.stampCardLayout.setTag(null);
        setRootTag(root);
        // Called last so the first pass runs against fully assigned fields.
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
            // Snapshot and reset under one lock, so an invalidateAll that comes later sets the bit
            // again.
            mDirtyFlags = 0;
        }
    }
}
