/*
 * Abstract binding base that stores one LinearLayout reference, passed in by a subclass
 * constructor, next to the root and tracked field count that ViewDataBinding receives.
 */
package io.jalrivik.basic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearLayoutBinding extends ViewDataBinding {

  public final LinearLayout linearLayout2;

  protected LinearLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                LinearLayout linearLayout2) {
    super(bindingComponent, root, localFieldCount);
    this.linearLayout2 = linearLayout2;
  }
}
