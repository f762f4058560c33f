/*
 * Concrete binding for a FrameLayout with two views that have ids and no bound expressions. The
 * public constructor maps a three-slot array and passes slots 2 and 1 to the superclass. It then
 * clears the root's tag and invalidates to request a first pass, and that pass only resets
 * dirtyFlags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.coop.passabene.R;

public class FeedbackButtonBindingImpl extends FeedbackButtonBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 and 2 follow the root in slot 0, which gives the size 3 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_back, 1);
    sViewsWithIds.put(R.id.card_detail_void_button, 2);
  }

  // views
  @NonNull
  private final FrameLayout root;

  private long dirtyFlags = -1L;

  public FeedbackButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FeedbackButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 (card_detail_void_button) becomes feedbackButton and slot 1 (nav_back) becomes
    // backText, so the argument order differs from slot order.
    super(bindingComponent, root, 0
        , (com.mimetec.ssc.presentation.util.view.feedback_view.AcousticAndVibrationFeedbackImageButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.root = (android.widget.FrameLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // dirtyFlags goes from -1 to 0x1, so hasPendingBindings() stays true until executeBindings()
    // runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
