/*
 * Numeric keypad dialog for entering an amount such as a weight for a line item; it is shown with
 * showWeightableIn and read back with getWeightText. bindViewState extends the base binding: for
 * WEIGHTABLE_TYPE it shows the icon, info text, keypad table and entry field, resets the entry to
 * "0" and labels it with the item's unit. Every keypad press goes through onClickButtons, which
 * first reattaches a TextWatcher and then edits the text. The watcher checks each change against a
 * decimal pattern, reverts invalid text, toggles OK and clear, and writes the price of the entered
 * amount into the base class's dialogItemPrice.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import app.inject.InjectorHolder;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.coop.passabene.R;

public class InputDialogFragment extends DialogFragment {
    @BindView(R.id.et_weightable)
    EditText et_weightable;
    /**
     * This TextView hides the base class's String field of the same name; its text comes from
     * infoMessageText.
     */
    @BindView(R.id.info_message)
    TextView infoMessage;
    @BindView(R.id.info_message_icon)
    ImageView infoMessageIcon;

    @BindView(R.id.table_weightable)
    TableLayout table_weightable;
    @BindView(R.id.item_uom)
    TextView item_uom;
    @BindView(R.id.buttonclear)
    Button clearBtn;

  /**
   * Unit price times the entered amount, with two decimals: a price of 2.5 and the entry "1.2"
   * give 3.0, shown as "3.00". An entry such as "12." still parses, as 12.0.
   */
  private String formatWeightedPrice() {
    String weight = et_weightable.getText().toString();
    Double priceText = lineItem.getRegularUnitPrice();
    Double weightAsDouble = Double.parseDouble(weight);
    Double totalAmount = priceText * weightAsDouble;

    return String.format("%.2f", totalAmount);

  }
  /**
   * KG and KGM share one label, and any unknown code gives an empty label.
   */
  private String unitLabel() {
    if ("KG".equals(lineItem.getUomCode()) || "KGM".equals(lineItem.getUomCode()))
        return getContext().getString(R.string.kg);
    if ("M3".equals(lineItem.getUomCode()))
            return getContext().getString(R.string.m3);
    if ("M2".equals(lineItem.getUomCode()))
          return getContext().getString(R.string.m2);
  if ("MTR".equals(lineItem.getUomCode()))
        return getContext().getString(R.string.mtr);
  if ("M".equals(lineItem.getUomCode()))
            return getContext().getString(R.string.m);
        return "";
    };
    /**
     * A lone "0" is replaced rather than extended, so pressing 5 on "0" gives "5", not "05"; any
     * other text gets the digit appended, for example "12" becomes "125".
     */
    private void appendDigit(String digit ) {

        et_weightable.setText( et_weightable.getText().toString().equals("0") ? digit : et_weightable.getText()+digit);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void bindViewState(View view) {
        super.bindViewState(view);
        // Only WEIGHTABLE_TYPE adds views here; other types keep what the base binding set.
        if (dialogType != null) {
            switch (dialogType) {
                case WEIGHTABLE_TYPE:
                    if (hasImageResource()) {
                        infoMessageIcon.setImageDrawable(getResources().getDrawable(imageResId));
                        setViewVisible(infoMessageIcon, true);
                    } else {
                        setViewVisible(infoMessageIcon, false);
                    }
                    if (infoMessageText != null) {
                        infoMessage.setText(infoMessageText);
                        setViewVisible(infoMessage, true);
                    } else {
                        setViewVisible(infoMessage, false);
                    }
                     setViewVisible(table_weightable, true);
                    setViewVisible(et_weightable, true);
          // This reset happens before any watcher is attached, because onClickButtons creates the
          // watcher only on the first key press, so the value is not validated.
          et_weightable.setText("0");
          item_uom.setText(unitLabel());
          setViewVisible(item_uom, true);
                    // OK and clear start hidden, overriding whatever the base binding did with
                    // okBtn, until the watcher sees a non-zero entry.
                    setViewVisible(okBtn, false);
                    setViewVisible(clearBtn, false);
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        InjectorHolder.inject(this);
        View view = inflater.inflate(R.layout.fragment_input_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        bindViewState(view);
        return view;
    }


    /**
     * Returns the raw entry, which may end in a point (for example "12."), so callers parse it
     * themselves.
     */
    public String getWeightText() {
        return et_weightable.getText().toString();
    }

    /**
     * Same as showIn, but typed as InputDialogFragment so a caller can keep using this subclass.
     */
    public InputDialogFragment showWeightableIn(FragmentActivity activity) {
        super.showIn(activity);
        return this;
    }


  private TextWatcher weightWatcher;

  /**
   * Each call replaces the TextWatcher before applying the key, so only one watcher stays
   * attached and runs on every later change.
   */
  public  @OnClick void onClickButtons(View view) {
        if (weightWatcher != null) {
            et_weightable.removeTextChangedListener(weightWatcher);
        }
        et_weightable.addTextChangedListener(weightWatcher = new TextWatcher() {
            // Text captured before each change, so that an invalid edit can be rolled back.
            String previousText;
            // Set in onTextChanged and read in afterTextChanged for the same edit.
            boolean valid = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            // Works out validity, button visibility and the displayed price for the new text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pattern;

                // weighable items allow three decimals, everything else two
                switch(dialogType){
                    case WEIGHTABLE_TYPE:
                      pattern = "^\\d{1,4}(\\.\\d{1,3})?$";
                      break;
                    default:
                      pattern = "^\\d{1,4}(\\.\\d{1,2})?$";
                      break;
                }

                // The second pattern accepts a trailing point while the user is typing, for
                // example "12." before any decimals are entered.
                if (s.toString().matches(pattern) || (s.toString().matches("^\\d{1,4}(\\.)?$"))) {
                  valid = true;
              setViewVisible(okBtn, true);
                }
                else {
                  valid = false;
                  setViewVisible(okBtn, false);
            }
            // Any entry other than "0" shows OK and clear; the price is "-" for invalid text,
            // otherwise the computed total, for example "1.5" at 2.0 gives "3.00".
            if (!et_weightable.getText().toString().equals("0")) {
                            setViewVisible(okBtn, true);
                            setViewVisible(clearBtn, true);
                if (!valid) {
                    dialogItemPrice.setText("-");}
                else
                dialogItemPrice.setText(formatWeightedPrice());
            } else {
                if (et_weightable.getText().toString().equals("0")) {
              setViewVisible(okBtn, false);
                setViewVisible(clearBtn, false);
                // Back at "0", the raw unit price is shown through Double.toString, so 2.5 appears
                // as "2.5".
                dialogItemPrice.setText(lineItem.getRegularUnitPrice().toString());
                }
            }

            }
            // Invalid text is replaced by previousText, and that setText runs the watcher again
            // with the valid text, which recomputes the price. For example, "1.234" followed by 5
            // becomes "1.2345", fails the pattern and goes back to "1.234".
            @Override
            public void afterTextChanged(Editable s) {
                if (!valid) {
                    et_weightable.setText(previousText);
                } else {
                    // An entry made only of zeros around a point, such as "0." or "0.00", keeps OK
                    // hidden; "0.05" does not match and leaves OK visible.
                    if (et_weightable.getText().toString().matches("^([0]*\\.[0]*)$"))
                        setViewVisible(okBtn, false);
                }

            }
        });
        // The watcher is already in place, so each text change made below is validated.
        switch (view.getId()) {
            case R.id.button1:
                appendDigit(getString(R.string.num_1));
                break;
            case R.id.button2:
                appendDigit(getString(R.string.num_2));
                break;
            case R.id.button3:
                appendDigit(getString(R.string.num_3));
                break;
            case R.id.button4:
                appendDigit(getString(R.string.num_4));
                break;
            case R.id.button5:
                appendDigit(getString(R.string.num_5));
                break;
            case R.id.button6:
                appendDigit(getString(R.string.num_6));
                break;
            case R.id.button7:
                appendDigit(getString(R.string.num_7));
                break;
            case R.id.button8:
                appendDigit(getString(R.string.num_8));
                break;
            case R.id.button9:
                appendDigit(getString(R.string.num_9));
                break;
            case R.id.button0:
                // Pressing 0 while the entry is "0" leaves it unchanged, so no leading zeros build
                // up.
                if (et_weightable.getText().toString().equals("0")) {
                } else {
                    appendDigit(getString(R.string.num_0));
                }
                break;
            case R.id.buttonpoint:
                // Set directly because appendDigit would replace the lone "0" and leave only the
                // point.
                if (et_weightable.getText().toString().equals("0")) {
                    et_weightable.setText(getString(R.string.num_0) +
                            getString(R.string.num_point));
                } else {
                    // A second point, such as "1." becoming "1..", fails the pattern and the
                    // watcher reverts it.
                    appendDigit(getString(R.string.num_point));
                }
                break;
            case R.id.buttonclear:
                // Works like backspace: "1.5" becomes "1.", and a single remaining character, such
                // as "7", falls back to "0".
                String stringdisplayedvalue = et_weightable.getText().toString();
                if (stringdisplayedvalue.length() != 1) {
                    et_weightable.setText(stringdisplayedvalue.
                            substring(0,
                                    stringdisplayedvalue.length() - 1));
                } else
                    et_weightable.setText("0");
                break;
        }


    };

}
