/*
 * Abstract holder for a layout with a feedback image button and a back text view. The subclass
 * constructor supplies both views, which are assigned once, and the binding component, root and
 * observed-field count go on to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.presentation.util.view.feedback_view.AcousticAndVibrationFeedbackImageButton;

public abstract class FeedbackButtonBinding extends ViewDataBinding {
  @NonNull
  public final AcousticAndVibrationFeedbackImageButton feedbackButton;

  @NonNull
  public final AppCompatTextView backText;

  protected FeedbackButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AcousticAndVibrationFeedbackImageButton feedbackButton, AppCompatTextView backText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackButton = feedbackButton;
    this.backText = backText;
  }
}
