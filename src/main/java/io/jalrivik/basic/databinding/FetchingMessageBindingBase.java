/*
 * Holds the views of the order-fetching screen in public final fields that are set once when the
 * binding is built. A subclass resolves each view and hands it to the protected constructor. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding
 * first, then stores each view. The message views, the progress circle and the order-id entry sit
 * side by side, so callers can switch between them through these fields.
 */
package io.jalrivik.basic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.jalrivik.basic.util.widget.RalewayTextView;

/**
 * Base for the order-fetching binding: its fetching message and the order-id entry;
 * subclasses pass in the views they resolved.
 */
public abstract class FetchingMessageBindingBase extends ViewDataBinding {

  /**
   * The field names come from the layout as they stand, including the plain linearLayout.
   */
  public final LinearLayout contentLayout;
  public final LinearLayout difficultToFindOrderID;
  public final LinearLayout fetchingLayout;
  public final LinearLayout linearLayout;
  public final ImageView messageImage;
  /**
   * The main message uses the app's RalewayTextView, while the sub-text is a plain TextView.
   */
  public final RalewayTextView messageMainText;
  public final TextView messageSubText;
  /**
   * An EditText, so the entered order id is read from its text when verifyOrderIdForLoyalty is
   * clicked.
   */
  public final EditText orderIdValue;
  public final ProgressBar progressCircle;
  public final Button verifyOrderIdForLoyalty;

  /**
   * Parameter order must match the assignments one for one, because several parameters share the
   * LinearLayout type and the compiler cannot catch a swap.
   */
  protected FetchingMessageBindingBase(Object bindingComponent, View root, int localFieldCount,
                                       LinearLayout contentLayout,
                                       LinearLayout difficultToFindOrderID,
                                       LinearLayout fetchingLayout,
                                       LinearLayout linearLayout,
                                       ImageView messageImage,
                                       RalewayTextView messageMainText,
                                       TextView messageSubText,
                                       EditText orderIdValue,
                                       ProgressBar progressCircle,
                                       Button verifyOrderIdForLoyalty) {
    // Must run before the fields are assigned; the base uses localFieldCount to track observable
    // fields.
    super(bindingComponent, root, localFieldCount);
    this.contentLayout = contentLayout;
    this.difficultToFindOrderID = difficultToFindOrderID;
    this.fetchingLayout = fetchingLayout;
    this.linearLayout = linearLayout;
    this.messageImage = messageImage;
    this.messageMainText = messageMainText;
    this.messageSubText = messageSubText;
    this.orderIdValue = orderIdValue;
    this.progressCircle = progressCircle;
    this.verifyOrderIdForLoyalty = verifyOrderIdForLoyalty;
  }
}
