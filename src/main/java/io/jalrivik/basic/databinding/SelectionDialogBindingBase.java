/*
 * Holds the selection dialog's views in public final fields that are set once. A subclass resolves
 * them and passes them to the protected constructor. The constructor gives the binding component,
 * root view and local field count to ViewDataBinding before storing each view.
 */
package io.jalrivik.basic.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base for the selection dialog's binding; subclasses pass in the views they resolved.
 */
public abstract class SelectionDialogBindingBase extends ViewDataBinding {

  /**
   * The close control is an ImageView here, unlike ConfirmDialogBindingBase, which uses a
   * LinearLayout for it.
   */
  public final ImageView add2CartDialogClose;
  public final LinearLayout dialogBoxHeader;
  public final TextView dialogTitle;
  public final Button rewardSelectionCompleteBtn;
  /**
   * The RecyclerView holding the choices; the complete button is a separate field.
   */
  public final RecyclerView selectionList;

  protected SelectionDialogBindingBase(Object bindingComponent, View root, int localFieldCount,
                                       ImageView add2CartDialogClose,
                                       LinearLayout dialogBoxHeader,
                                       TextView dialogTitle,
                                       Button rewardSelectionCompleteBtn,
                                       RecyclerView selectionList) {
    // Runs first, as Java requires.
    super(bindingComponent, root, localFieldCount);
    this.add2CartDialogClose = add2CartDialogClose;
    this.dialogBoxHeader = dialogBoxHeader;
    this.dialogTitle = dialogTitle;
    this.rewardSelectionCompleteBtn = rewardSelectionCompleteBtn;
    this.selectionList = selectionList;
  }
}
