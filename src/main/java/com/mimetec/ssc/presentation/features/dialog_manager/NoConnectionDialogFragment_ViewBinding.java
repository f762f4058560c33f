/*
 * Extends the message dialog binding for the connection dialog. The superclass constructor binds
 * the common message views first, then fifteen further views are looked up as required: four
 * groups of header, text and layout, plus the main layout, navigation bar and button area. A
 * missing id or wrong type throws at bind time. unbind clears these fields and then delegates to
 * the superclass.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import ch.coop.passabene.R;

public class NoConnectionDialogFragment_ViewBinding extends MessageDialogFragment_ViewBinding {
  /**
   * Each binding level keeps its own private target, so each unbind clears only its own fields.
   */
  private NoConnectionDialogFragment target;

  @UiThread
  public NoConnectionDialogFragment_ViewBinding(NoConnectionDialogFragment target, View view) {
    // The layout must also satisfy the superclass's required views (image, headline, message), or
    // binding fails there first.
    super(target, view);
    this.target = target;

    // Required lookup: the no-connection layout must contain every sub-info header, text and
    // layout view.
    target.textViewHeaderSubInfo1 = Utils.findRequiredViewAsType(view, R.id.header_sub_info_1, "field 'textViewHeaderSubInfo1'", TextView.class);
    target.textViewTextSubInfo1 = Utils.findRequiredViewAsType(view, R.id.text_sub_info_1, "field 'textViewTextSubInfo1'", TextView.class);
    target.subInfo1Layout = Utils.findRequiredViewAsType(view, R.id.sub_info_1, "field 'subInfo1Layout'", LinearLayoutCompat.class);
    target.textViewHeaderSubInfo2 = Utils.findRequiredViewAsType(view, R.id.header_sub_info_2, "field 'textViewHeaderSubInfo2'", TextView.class);
    target.textViewTextSubInfo2 = Utils.findRequiredViewAsType(view, R.id.text_sub_info_2, "field 'textViewTextSubInfo2'", TextView.class);
    target.subInfo2Layout = Utils.findRequiredViewAsType(view, R.id.sub_info_2, "field 'subInfo2Layout'", LinearLayoutCompat.class);
    target.textViewHeaderSubInfo3 = Utils.findRequiredViewAsType(view, R.id.header_sub_info_3, "field 'textViewHeaderSubInfo3'", TextView.class);
    target.textViewTextSubInfo3 = Utils.findRequiredViewAsType(view, R.id.text_sub_info_3, "field 'textViewTextSubInfo3'", TextView.class);
    target.subInfo3Layout = Utils.findRequiredViewAsType(view, R.id.sub_info_3, "field 'subInfo3Layout'", LinearLayoutCompat.class);
    target.textViewHeaderSubInfo4 = Utils.findRequiredViewAsType(view, R.id.header_sub_info_4, "field 'textViewHeaderSubInfo4'", TextView.class);
    target.textViewTextSubInfo4 = Utils.findRequiredViewAsType(view, R.id.text_sub_info_4, "field 'textViewTextSubInfo4'", TextView.class);
    target.subInfo4Layout = Utils.findRequiredViewAsType(view, R.id.sub_info_4, "field 'subInfo4Layout'", LinearLayoutCompat.class);
    // Untyped required lookups, since these three fields are plain View.
    target.mainLayout = Utils.findRequiredView(view, R.id.main_layout, "field 'mainLayout'");
    target.coopNavigationBar = Utils.findRequiredView(view, R.id.coop_navigation_bar_layout, "field 'coopNavigationBar'");
    target.dialogButtonArea = Utils.findRequiredView(view, R.id.dialog_button_area, "field 'dialogButtonArea'");
  }

  @Override
  public void unbind() {
    NoConnectionDialogFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated unbind fails at the guard.
    this.target = null;

    // Drops every sub-info reference so the fragment no longer holds its views.
    target.textViewHeaderSubInfo1 = null;
    target.textViewTextSubInfo1 = null;
    target.subInfo1Layout = null;
    target.textViewHeaderSubInfo2 = null;
    target.textViewTextSubInfo2 = null;
    target.subInfo2Layout = null;
    target.textViewHeaderSubInfo3 = null;
    target.textViewTextSubInfo3 = null;
    target.subInfo3Layout = null;
    target.textViewHeaderSubInfo4 = null;
    target.textViewTextSubInfo4 = null;
    target.subInfo4Layout = null;
    target.mainLayout = null;
    target.coopNavigationBar = null;
    target.dialogButtonArea = null;

    // The message and dialog bindings are released after this level's fields.
    super.unbind();
  }
}
