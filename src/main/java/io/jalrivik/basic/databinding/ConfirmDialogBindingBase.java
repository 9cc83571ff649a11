/*
 * Holds the confirm dialog's views in public final fields that are filled once at construction. A
 * subclass resolves each view from the inflated layout and passes it to the protected constructor.
 * The constructor gives the binding component, root view and local field count to ViewDataBinding
 * before storing the views. Callers then reach the views through these fields instead of finding
 * them by id.
 */
package io.jalrivik.basic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base for the confirm dialog's binding; subclasses pass in the views they resolved.
 */
public abstract class ConfirmDialogBindingBase extends ViewDataBinding {

  /**
   * Accept and reject are separate Button fields, while the close control is a LinearLayout, so it
   * takes clicks as a layout rather than as a button.
   */
  public final Button confirmTemplateAcceptBtn;
  public final LinearLayout confirmTemplateDialogClose;
  public final TextView confirmTemplateDialogTitle;
  public final ImageView confirmTemplateHeaderImage;
  /**
   * The loading state has its own layout and text, apart from the two buttons.
   */
  public final LinearLayout confirmTemplateLoadingBtnView;
  public final TextView confirmTemplateLoadingText;
  public final TextView confirmTemplateMessage;
  public final Button confirmTemplateRejectBtn;
  public final LinearLayout dialogBoxHeader;
  public final LinearLayout dialogBoxMiddle;

  /**
   * Parameters map to fields by position only, so the order here must match the assignments below.
   */
  protected ConfirmDialogBindingBase(Object bindingComponent, View root, int localFieldCount,
                                     Button confirmTemplateAcceptBtn,
                                     LinearLayout confirmTemplateDialogClose,
                                     TextView confirmTemplateDialogTitle,
                                     ImageView confirmTemplateHeaderImage,
                                     LinearLayout confirmTemplateLoadingBtnView,
                                     TextView confirmTemplateLoadingText,
                                     TextView confirmTemplateMessage,
                                     Button confirmTemplateRejectBtn,
                                     LinearLayout dialogBoxHeader,
                                     LinearLayout dialogBoxMiddle) {
    // Runs first, as Java requires; localFieldCount tells ViewDataBinding how many observable
    // fields to track.
    super(bindingComponent, root, localFieldCount);
    // Each field is stored as passed, with no null check.
    this.confirmTemplateAcceptBtn = confirmTemplateAcceptBtn;
    this.confirmTemplateDialogClose = confirmTemplateDialogClose;
    this.confirmTemplateDialogTitle = confirmTemplateDialogTitle;
    this.confirmTemplateHeaderImage = confirmTemplateHeaderImage;
    this.confirmTemplateLoadingBtnView = confirmTemplateLoadingBtnView;
    this.confirmTemplateLoadingText = confirmTemplateLoadingText;
    this.confirmTemplateMessage = confirmTemplateMessage;
    this.confirmTemplateRejectBtn = confirmTemplateRejectBtn;
    this.dialogBoxHeader = dialogBoxHeader;
    this.dialogBoxMiddle = dialogBoxMiddle;
  }
}
