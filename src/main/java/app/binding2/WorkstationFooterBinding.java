/*
 * View binding for a workstation footer. bind looks up five required children of a
 * ConstraintLayout root in a fixed order, then either builds the binding or throws. getRoot
 * returns the root it was built from.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import ch.coop.passabene.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

  public final class WorkstationFooterBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    public final AppCompatButton closeButton;

    public final Group hintContainer;

    public final AppCompatTextView hintText;

    private WorkstationFooterBinding(ConstraintLayout rootLayout, Guideline guideLineEnd,
        AppCompatButton closeButton, Group hintContainer, AppCompatImageView footerIcon,
        AppCompatTextView hintText) {
      this.rootLayout = rootLayout;
      this.closeButton = closeButton;
      this.hintContainer = hintContainer;
      this.hintText = hintText;
    }

    /**
     * The labeled block lets the first failed lookup jump straight to the error path with its ID.
     * For example, if both scan_abort_btn and workstation_footer are absent, the exception names
     * scan_abort_btn because it is checked first.
     */
    public static WorkstationFooterBinding bind(View view) {
      int missingId;
      missingId: {
        // ViewBindings.findChildViewById searches the descendants of view rather than view itself,
        // so an ID that only the root carries counts as missing.
        Guideline guideLineEnd = (Guideline) ViewBindings.findChildViewById(view, R.id.guide_line_end);
        if (guideLineEnd == null) {
          missingId = R.id.guide_line_end;
          break missingId;
        }
        AppCompatButton closeButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.scan_abort_btn);
        if (closeButton == null) {
          missingId = R.id.scan_abort_btn;
          break missingId;
        }
        Group hintContainer = (Group) ViewBindings.findChildViewById(view, R.id.workstation_footer);
        if (hintContainer == null) {
          missingId = R.id.workstation_footer;
          break missingId;
        }
        AppCompatImageView footerIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.workstation_footer_icon);
        if (footerIcon == null) {
          missingId = R.id.workstation_footer_icon;
          break missingId;
        }
        AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.workstation_footer_text);
        if (hintText == null) {
          missingId = R.id.workstation_footer_text;
          break missingId;
        }
        // The cast assumes the bound view is itself a ConstraintLayout. Any other root type fails
        // here with a ClassCastException, after all the lookups have succeeded.
        return new WorkstationFooterBinding((ConstraintLayout) view, guideLineEnd, closeButton,
            hintContainer, footerIcon, hintText);
      }
      // getResourceName turns the numeric ID into its package:type/name form for the message, and
      // the thrown NullPointerException carries that text.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
      return rootLayout;
    }
  }
