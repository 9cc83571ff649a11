/*
 * Holds the stamp card's views in public final fields that are assigned once. A subclass resolves
 * each view and passes it to the protected constructor. The constructor gives the binding
 * component, root view and local field count to ViewDataBinding before storing them. Two
 * TubeSpeedometer gauges from the speedviewlib library stand beside ordinary Android views, so
 * code that uses them depends on that library's API.
 */
package io.jalrivik.basic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.anastr.speedviewlib.TubeSpeedometer;

/**
 * Base for the stamp card's binding; subclasses pass in the views they resolved.
 */
public abstract class StampCardBindingBase extends ViewDataBinding {

  /**
   * Redeem and cancel-redeem are separate buttons, and the processing text and progress layout are
   * fields of their own.
   */
  public final Button cancelRedeemBtn;
  public final LinearLayout progressCircleArea;
  public final Button redeemButton;
  public final TextView redeemProcessingText;
  /**
   * Two RelativeLayout fields, the redeemable indicator and the tube meter layout, sit among
   * layouts that are otherwise LinearLayouts.
   */
  public final RelativeLayout redeemableIndicatorLayout;
  public final ImageView rewardImageView;
  public final LinearLayout stampCardLayout;
  public final TextView stampBottomText;
  public final ImageView stampCardBannerImage;
  /**
   * The count with milestone, reward title, top text and bottom text are four separate TextViews,
   * each set on its own.
   */
  public final TextView stampCardCountWithMilestone;
  public final TextView stampCardRewardTitle;
  public final TextView stampCardTopText;
  /**
   * Two distinct gauges of the same type, one for completed rewards and one for the partial
   * reward, so each must be updated through its own field.
   */
  public final TubeSpeedometer tubeMeterCompletedRewards;
  public final RelativeLayout tubeMeterLayout;
  public final TubeSpeedometer tubeMeterPartialReward;

  /**
   * With fifteen views passed by position, and several sharing a type, a swap here compiles but
   * binds the wrong view, so the order must match the assignments below.
   */
  protected StampCardBindingBase(Object bindingComponent, View root, int localFieldCount,
                                 Button cancelRedeemBtn,
                                 LinearLayout progressCircleArea,
                                 Button redeemButton,
                                 TextView redeemProcessingText,
                                 RelativeLayout redeemableIndicatorLayout,
                                 ImageView rewardImageView,
                                 LinearLayout stampCardLayout,
                                 TextView stampBottomText,
                                 ImageView stampCardBannerImage,
                                 TextView stampCardCountWithMilestone,
                                 TextView stampCardRewardTitle,
                                 TextView stampCardTopText,
                                 TubeSpeedometer tubeMeterCompletedRewards,
                                 RelativeLayout tubeMeterLayout,
                                 TubeSpeedometer tubeMeterPartialReward) {
    // Must run before any field is set; ViewDataBinding uses localFieldCount to size the set of
    // observable fields it watches.
    super(bindingComponent, root, localFieldCount);
    // Each field is stored as passed, with no null check.
    this.cancelRedeemBtn = cancelRedeemBtn;
    this.progressCircleArea = progressCircleArea;
    this.redeemButton = redeemButton;
    this.redeemProcessingText = redeemProcessingText;
    this.redeemableIndicatorLayout = redeemableIndicatorLayout;
    this.rewardImageView = rewardImageView;
    this.stampCardLayout = stampCardLayout;
    this.stampBottomText = stampBottomText;
    this.stampCardBannerImage = stampCardBannerImage;
    this.stampCardCountWithMilestone = stampCardCountWithMilestone;
    this.stampCardRewardTitle = stampCardRewardTitle;
    this.stampCardTopText = stampCardTopText;
    this.tubeMeterCompletedRewards = tubeMeterCompletedRewards;
    this.tubeMeterLayout = tubeMeterLayout;
    this.tubeMeterPartialReward = tubeMeterPartialReward;
  }
}
