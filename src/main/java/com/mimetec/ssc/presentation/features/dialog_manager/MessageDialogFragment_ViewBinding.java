/*
 * Binds MessageDialogFragment's views on top of the superclass bindings and clears them in unbind.
 * Most lookups are optional and leave the field null when the layout lacks the id; only image,
 * headline and message are required and throw when missing. When info_button exists, its clicks go
 * through a debouncing listener to onInfoButtonClicked.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView;

public class MessageDialogFragment_ViewBinding extends DialogFragment_ViewBinding {
  private MessageDialogFragment target;

  /**
   * Set only when info_button exists, so unbind knows whether there is a listener to remove.
   */
  private View viewInfoButton;

  @UiThread
  public MessageDialogFragment_ViewBinding(final MessageDialogFragment target, View view) {
    super(target, view);
    this.target = target;

    View infoButton;
    // findViewById returns null when the layout has no such id; castView then passes that null
    // through, leaving the field null.
    infoButton = view.findViewById(R.id.info_button);
    target.infoButtonHolder = Utils.castView(infoButton, R.id.info_button, "field 'infoButtonHolder'", TextView.class);
    // The listener is attached only to an existing button, which keeps the info button optional.
    if (infoButton != null) {
      viewInfoButton = infoButton;
      infoButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onInfoButtonClicked();
        }
      });
    }
    target.infoMessageHolder = Utils.findOptionalViewAsType(view, R.id.info_message, "field 'infoMessageHolder'", TextView.class);
    target.smartProgressView = Utils.findOptionalViewAsType(view, R.id.smartProgressView, "field 'smartProgressView'", SmartProgressView.class);
    target.imageHolder = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageHolder'", ImageView.class);
    target.headlineHolder = Utils.findRequiredViewAsType(view, R.id.headline, "field 'headlineHolder'", TextView.class);
    target.messageHolder = Utils.findRequiredViewAsType(view, R.id.message, "field 'messageHolder'", TextView.class);
    target.messageHolderPart2 = Utils.findOptionalViewAsType(view, R.id.message_part_2, "field 'messageHolderPart2'", TextView.class);
    // Plain findViewById suffices for divider and item area because their fields are typed View;
    // both are null when absent.
    target.viewDivider = view.findViewById(R.id.divider);
    target.headlineImage = Utils.findOptionalViewAsType(view, R.id.headlineImage, "field 'headlineImage'", ImageView.class);
    target.scrollView = Utils.findOptionalViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.dialogItemArea = view.findViewById(R.id.dialog_item_area);
  }

  @Override
  public void unbind() {
    MessageDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a second unbind hits the guard above.
    this.target = null;

    target.infoButtonHolder = null;
    target.infoMessageHolder = null;
    target.smartProgressView = null;
    target.imageHolder = null;
    target.headlineHolder = null;
    target.messageHolder = null;
    target.messageHolderPart2 = null;
    target.viewDivider = null;
    target.headlineImage = null;
    target.scrollView = null;
    target.dialogItemArea = null;

    // Mirrors the constructor: only a button that received a listener has one removed.
    if (viewInfoButton != null) {
      viewInfoButton.setOnClickListener(null);
      viewInfoButton = null;
    }

    // Superclass bindings are released last.
    super.unbind();
  }
}
