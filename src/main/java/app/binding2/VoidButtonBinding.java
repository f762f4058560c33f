/*
 * Binds a DigitalCardResponse to a card layout. setViewModel stores the response, marks bit 0 and
 * schedules a rebind. executeBindings later copies the response's digital code into titleText and
 * its phone name into subtitleText. The flags are read and reset under the lock, so each pass
 * works from one snapshot of them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.api.dto.DigitalCardResponse;

  public class VoidButtonBinding extends FeedbackBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;
    static {
      INCLUDES = null;
      VIEW_IDS = new SparseIntArray();
      // titleText and subtitleText carry binding expressions and are found through layout tags in
      // slots 1 and 2, so only the button needs an ID mapping, to slot 3.
      VIEW_IDS.put(ch.coop.passabene.R.id.void_button, 3);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public VoidButtonBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEW_IDS));
    }
    private VoidButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, 0
          , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
          , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
          , (com.mimetec.ssc.presentation.util.view.feedback_view.AcousticAndVibrationFeedbackImageButton) bindings[3]
          );
      this.titleText.setTag(null);
      this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.subtitleText.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
    }
    @Override public void setViewModel( DigitalCardResponse viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(2);
      super.requestRebind();
    }

    @Override protected void executeBindings() {
      // The local copy keeps the bits seen at entry. A setViewModel call made after the lock is
      // released sets bit 0 again and triggers another pass.
      long dirtyFlags = 0;
      synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
      }
      DigitalCardResponse viewModel = this.viewModel;
      java.lang.String viewModelDigitalCode = null;
      java.lang.String viewModelPhoneName = null;

      // bit 0: view model changed, bit 1: full rebind requested
      if ((dirtyFlags & 0x3L) != 0) {
              // A null view model leaves both strings null, so both text views get null text
              // rather than being skipped.
              if (viewModel != null) {
                viewModelDigitalCode = viewModel.getDigitalCode();
                viewModelPhoneName = viewModel.getPhoneName();
              }
      }
      // For example, after invalidateAll the flags are 2, and after setViewModel they are at least
      // 1. Both values pass the 0x3 mask, so the texts are refreshed in either case.
      if ((dirtyFlags & 0x3L) != 0) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDigitalCode);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelPhoneName);
      }
    }

    @Override public boolean hasPendingBindings() {
      synchronized(this) {
          if (this.dirtyFlags != 0) {
              return true;
          }
      }
      return false;
    }

    @Override public void invalidateAll() {
      synchronized(this) {
        this.dirtyFlags = 2;
      }
      requestRebind();
    }
  }
