/*
 * Holds the five views of the topics layout as final public fields, so screen code can switch
 * among the content, empty, server-error, loading and list views. The concrete binding resolves
 * the views and hands them to this constructor. The constructor passes the binding component, root
 * and observed-field count to ViewDataBinding first.
 */
package io.jalrivik.basic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Base for the topics binding; subclasses pass in the views they resolved.
 */
public abstract class TopicsBindingBase extends ViewDataBinding {

  /**
   * Each view field is set once in the constructor and never reassigned.
   */
  public final LinearLayout topicsContent;
  public final LinearLayout topicsEmpty;
  public final LinearLayout topicsError500;
  public final ListView topicsListOrder;
  public final LinearLayout topicsLoadingView;

  protected TopicsBindingBase(Object bindingComponent, View root, int localFieldCount,
                              LinearLayout topicsContent,
                              LinearLayout topicsEmpty,
                              LinearLayout topicsError500,
                              ListView topicsListOrder,
                              LinearLayout topicsLoadingView) {
    super(bindingComponent, root, localFieldCount);
    this.topicsContent = topicsContent;
    this.topicsEmpty = topicsEmpty;
    this.topicsError500 = topicsError500;
    this.topicsListOrder = topicsListOrder;
    this.topicsLoadingView = topicsLoadingView;
  }
}
