package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import ch.coop.passabene.R;

import n1.a_2;
import n1.b_2;

  /**
   * Footer with an abort button, a group and a text. Unlike the data-binding classes it has no
   * dirty flags and is built only through bind.
   */
  public final class WorkstationFooterBinding implements a_2 {

    private final ConstraintLayout rootLayout;

    public final AppCompatButton abortButton;

    public final Group footerGroup;

    public final AppCompatTextView footerText;

    private WorkstationFooterBinding(ConstraintLayout rootLayout, Guideline guideLineEnd,
        AppCompatButton abortButton, Group footerGroup, AppCompatImageView footerIcon,
        AppCompatTextView footerText) {
      this.rootLayout = rootLayout;
      this.abortButton = abortButton;
      this.footerGroup = footerGroup;
      this.footerText = footerText;
    }

    /**
     * Every listed id must resolve under view, including the guideline and icon that are not kept
     * as fields. The first missing one aborts.
     */
    public static WorkstationFooterBinding bind(View view) {
      int missingId;
      // The labeled block lets each failed lookup jump to a single throw that names the missing
      // id.
      missingId: {
        Guideline guideLineEnd = (Guideline) b_2.a(view, R.id.guide_line_end);
        if (guideLineEnd == null) {
          missingId = R.id.guide_line_end;
          break missingId;
        }
        AppCompatButton abortButton = (AppCompatButton) b_2.a(view, R.id.scan_abort_btn);
        if (abortButton == null) {
          missingId = R.id.scan_abort_btn;
          break missingId;
        }
        Group footerGroup = (Group) b_2.a(view, R.id.workstation_footer);
        if (footerGroup == null) {
          missingId = R.id.workstation_footer;
          break missingId;
        }
        AppCompatImageView footerIcon = (AppCompatImageView) b_2.a(view, R.id.workstation_footer_icon);
        if (footerIcon == null) {
          missingId = R.id.workstation_footer_icon;
          break missingId;
        }
        AppCompatTextView footerText = (AppCompatTextView) b_2.a(view, R.id.workstation_footer_text);
        if (footerText == null) {
          missingId = R.id.workstation_footer_text;
          break missingId;
        }
        // The root view itself must be a ConstraintLayout, or this cast throws ClassCastException.
        return new WorkstationFooterBinding((ConstraintLayout) view, guideLineEnd, abortButton,
            footerGroup, footerIcon, footerText);
      }
      // The id is reported by its resource name rather than its number, so the failing layout can
      // be identified.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout a() {
      return rootLayout;
    }
  }
