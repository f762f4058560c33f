/*
 * Abstract holder for a dialog layout's hint text, recycler view and root ConstraintLayout. The
 * root is also exposed as rootLayout, and the subclass constructor sets it once along with the
 * other views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MultipackDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected MultipackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView hintText, RecyclerView recyclerView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }
}
