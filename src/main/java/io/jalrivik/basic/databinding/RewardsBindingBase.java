/*
 * Holds the rewards screen's views in public final fields that are set once at construction. A
 * subclass resolves each view and passes it to the protected constructor. The constructor calls
 * ViewDataBinding with the binding component, root view and local field count before storing them.
 * Several names match FetchingMessageBindingBase, such as contentLayout, messageImage,
 * messageMainText, messageSubText and progressCircle, but the two classes share no base beyond
 * ViewDataBinding, so code that handles one cannot take the other.
 */
package io.jalrivik.basic.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.jalrivik.basic.util.widget.RalewayTextView;

/**
 * Base for the rewards binding; subclasses pass in the views they resolved.
 */
public abstract class RewardsBindingBase extends ViewDataBinding {

  public final LinearLayout contentLayout;
  /**
   * The empty, fetching and content layouts are separate fields, so callers change which one shows
   * through each field's visibility.
   */
  public final LinearLayout emptyRewardsLayout;
  public final LinearLayout fetchingRewardsLayout;
  public final Button forgotRewardRedeem;
  /**
   * The manual-adding layout is distinct from the forgotRewardRedeem button.
   */
  public final LinearLayout manualRewardsAdding;
  public final ImageView messageImage;
  public final RalewayTextView messageMainText;
  public final TextView messageSubText;
  public final ProgressBar progressCircle;
  /**
   * A support-library RecyclerView; the field name keeps its spelling as it stands.
   */
  public final RecyclerView rewardsViewpagerRecylerView;

  /**
   * Parameters are bound by position, so their order must match the assignments below.
   */
  protected RewardsBindingBase(Object bindingComponent, View root, int localFieldCount,
                               LinearLayout contentLayout,
                               LinearLayout emptyRewardsLayout,
                               LinearLayout fetchingRewardsLayout,
                               Button forgotRewardRedeem,
                               LinearLayout manualRewardsAdding,
                               ImageView messageImage,
                               RalewayTextView messageMainText,
                               TextView messageSubText,
                               ProgressBar progressCircle,
                               RecyclerView rewardsViewpagerRecylerView) {
    // Must come first; ViewDataBinding uses localFieldCount to track observable fields.
    super(bindingComponent, root, localFieldCount);
    this.contentLayout = contentLayout;
    this.emptyRewardsLayout = emptyRewardsLayout;
    this.fetchingRewardsLayout = fetchingRewardsLayout;
    this.forgotRewardRedeem = forgotRewardRedeem;
    this.manualRewardsAdding = manualRewardsAdding;
    this.messageImage = messageImage;
    this.messageMainText = messageMainText;
    this.messageSubText = messageSubText;
    this.progressCircle = progressCircle;
    this.rewardsViewpagerRecylerView = rewardsViewpagerRecylerView;
  }
}
