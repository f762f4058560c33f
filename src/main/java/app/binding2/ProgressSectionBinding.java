/*
 * Abstract holder that exposes an included back-navigation header binding, navBarHeader. The field
 * is set once in the constructor, after the base ViewDataBinding has received the binding
 * component, root and observed-field count.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressSectionBinding extends ViewDataBinding {
  @NonNull
  public final NavBackHeaderBaseBinding navBarHeader;

  protected ProgressSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavBackHeaderBaseBinding navBarHeader,
      com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBarHeader = navBarHeader;
  }
}
