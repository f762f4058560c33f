/*
 * Binds the views of an input dialog that has a numeric keypad onto fields of an
 * InputDialogFragment, routes every keypad press to that fragment's onClickButtons, and later
 * undoes the wiring. The constructor first lets the DialogFragment_ViewBinding superclass bind its
 * shared views. It then looks up the info message, the weight table, the weight edit text, the
 * unit text, the info icon and twelve buttons (digits 0 to 9, point and clear) by id. Each button
 * gets a DebouncingOnClickListener, and the button views are kept in private fields so unbind can
 * detach those listeners. unbind is meant to run once; a second call throws.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.coop.passabene.R;

public class InputDialogFragment_ViewBinding extends DialogFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; null afterwards, which is what the guard in unbind checks.
   */
  private InputDialogFragment target;

  /**
   * Each button view is kept only so unbind can remove its listener; of the twelve, only the clear
   * button is also stored on the target as clearBtn.
   */
  private View viewButtonClear;

  private View viewButton0;

  private View viewButton1;

  private View viewButton2;

  private View viewButton3;

  private View viewButton4;

  private View viewButton5;

  private View viewButton6;

  private View viewButton7;

  private View viewButton8;

  private View viewButton9;

  private View viewButtonPoint;

  @UiThread
  public InputDialogFragment_ViewBinding(final InputDialogFragment target, View source) {
    // The superclass binds its views first, so the target's inherited fields are set before the
    // ones below.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.info_message, "field 'infoMessage'", TextView.class);
    View view;
    target.table_weightable = Utils.findRequiredViewAsType(source, R.id.table_weightable, "field 'table_weightable'", TableLayout.class);
    target.et_weightable = Utils.findRequiredViewAsType(source, R.id.et_weightable, "field 'et_weightable'", EditText.class);
    target.item_uom = Utils.findRequiredViewAsType(source, R.id.item_uom, "field 'item_uom'", TextView.class);
    // One lookup serves both the clearBtn field and the click handler, so the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.buttonclear, "field 'clearBtn' and method 'onClickButtons'");
    target.clearBtn = Utils.castView(view, R.id.buttonclear, "field 'clearBtn'", Button.class);
    viewButtonClear = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onClickButtons once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All twelve buttons call the same onClickButtons with the pressed view, so the fragment
          // must tell keys apart from that view.
          target.onClickButtons(p0);
        }
      });
    target.infoMessageIcon = Utils.findRequiredViewAsType(source, R.id.info_message_icon, "field 'infoMessageIcon'", ImageView.class);
    // Digit buttons have no field on the target; they are bound only for click handling.
    viewButton0 = Utils.findRequiredView(source, R.id.button0, "method 'onClickButtons'");
    viewButton0.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButtons(p0);
        }
      });
    viewButton1 = Utils.findRequiredView(source, R.id.button1, "method 'onClickButtons'");
    viewButton1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButtons(p0);
        }
      });
    viewButton2 = Utils.findRequiredView(source, R.id.button2, "method 'onClickButtons'");
    viewButton2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButtons(p0);
        }
      });
    viewButton3 = Utils.findRequiredView(source, R.id.button3, "method 'onClickButtons'");
    viewButton3.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButtons(p0);
        }
      });
    viewButton4 = Utils.findRequiredView(source, R.id.button4, "method 'onClickButtons'");
    viewButton4.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButtons(p0);
        }
      });
    viewButton5 = Utils.findRequiredView(source, R.id.button5, "method 'onClickButtons'");
    viewButton5.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButtons(p0);
        }
      });
    viewButton6 = Utils.findRequiredView(source, R.id.button6, "method 'onClickButtons'");
    viewButton6.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButtons(p0);
        }
      });
    viewButton7 = Utils.findRequiredView(source, R.id.button7, "method 'onClickButtons'");
    viewButton7.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButtons(p0);
        }
      });
    viewButton8 = Utils.findRequiredView(source, R.id.button8, "method 'onClickButtons'");
    viewButton8.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButtons(p0);
        }
      });
    viewButton9 = Utils.findRequiredView(source, R.id.button9, "method 'onClickButtons'");
    viewButton9.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButtons(p0);
        }
      });
    // The point key is wired like the digits and also ends in onClickButtons.
    viewButtonPoint = Utils.findRequiredView(source, R.id.buttonpoint, "method 'onClickButtons'");
    viewButtonPoint.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickButtons(p0);
        }
      });
  }

  @Override
  public void unbind() {
    InputDialogFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other step, so even a partial unbind makes later calls hit the guard.
    this.target = null;

    // Drops the fragment's view references so the view hierarchy is no longer reachable through
    // the fragment.
    target.infoMessage = null;
    target.table_weightable = null;
    target.et_weightable = null;
    target.item_uom = null;
    target.clearBtn = null;
    target.infoMessageIcon = null;

    // The anonymous listeners capture target, so each is detached before the stored button
    // reference is dropped.
    viewButtonClear.setOnClickListener(null);
    viewButtonClear = null;
    viewButton0.setOnClickListener(null);
    viewButton0 = null;
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;
    viewButton3.setOnClickListener(null);
    viewButton3 = null;
    viewButton4.setOnClickListener(null);
    viewButton4 = null;
    viewButton5.setOnClickListener(null);
    viewButton5 = null;
    viewButton6.setOnClickListener(null);
    viewButton6 = null;
    viewButton7.setOnClickListener(null);
    viewButton7 = null;
    viewButton8.setOnClickListener(null);
    viewButton8 = null;
    viewButton9.setOnClickListener(null);
    viewButton9 = null;
    viewButtonPoint.setOnClickListener(null);
    viewButtonPoint = null;

    // The superclass clears its own bindings last, mirroring the constructor's order.
    super.unbind();
  }
}
