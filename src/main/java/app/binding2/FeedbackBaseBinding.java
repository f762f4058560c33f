/*
 * Abstract data-binding base holding a title, a subtitle and a feedback image button, plus the
 * DigitalCardResponse shown in them. VoidButtonBinding implements setViewModel and turns the
 * stored value into text.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mimetec.ssc.presentation.util.view.feedback_view.AcousticAndVibrationFeedbackImageButton;

import app.api.dto.DigitalCardResponse;

public abstract class FeedbackBaseBinding extends ViewDataBinding {
    protected FeedbackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleText, AppCompatTextView subtitleText,
            AcousticAndVibrationFeedbackImageButton voiceButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.voiceButton = voiceButton;
    }
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AcousticAndVibrationFeedbackImageButton voiceButton;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel. It stays null until a
     * value is set.
     */
    protected DigitalCardResponse viewModel;
    public abstract void setViewModel(DigitalCardResponse viewModel);
    public DigitalCardResponse getViewModel() { return viewModel; }
}
