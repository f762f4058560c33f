/*
 * Abstract base for a data binding with no views or variables beyond what ViewDataBinding holds;
 * its constructor only forwards its arguments.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainFrameBinding extends ViewDataBinding {
  protected PlainFrameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
