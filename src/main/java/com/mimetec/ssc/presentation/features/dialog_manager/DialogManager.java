/*
 * Builds the app's AlertDialogs from custom layouts: a scrollable list, one button, two buttons
 * with an optional checkbox, and change notes parsed from JSON. All of them are tracked in one
 * shared static map. Each builder inflates a layout, fills the title, message and buttons, and
 * makes the window not focusable. It then registers the dialog in dialogVisibility with its
 * notClosing flag and wires button listeners that run the caller's callback and then dismiss. When
 * show is true, the activity's whole view tree is disabled before showing. Each dismiss listener
 * enables it again and removes the dialog from the map, which dismissLastDialog and
 * hasShowingDialog read.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.coop.passabene.R;

import com.mimetec.ssc.presentation.util.ResourceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import changenotes.ScanRule;
import changenotes.ScanRuleSection;
import ui.scrollabledialog.ScrollableDialogListAdapter;
import ui.dialoglist.ScrollableDialogListItem;

public class DialogManager {

    // Registered dialogs, mapped to whether they must stay open when dismissLastDialog() is called.
    private static Map<Dialog, Boolean> dialogVisibility = new LinkedHashMap<>();

    /**
     * Closes only the most recently registered dialog, and only if it is showing and was
     * registered with notClosing false; it returns true when it dismissed it. LinkedHashMap keeps
     * insertion order, so walking all entries leaves the newest in lastDialog. If the newest is
     * hidden or must stay open, nothing is dismissed, even when older dialogs are showing.
     * Example: with map {A=false, B=true} and both showing, B is last and notClosing, so the
     * result is false and A stays open.
     */
    public static boolean dismissLastDialog() {
        if (dialogVisibility != null && dialogVisibility.size() > 0) {
            Map.Entry<Dialog, Boolean> lastDialog = null;
            for (Map.Entry<Dialog, Boolean> entry : dialogVisibility.entrySet()) {
                lastDialog = entry;
            }
            try {
                Dialog dialog = lastDialog.getKey();
                if (dialog.isShowing() && !lastDialog.getValue()) {
                    dialog.dismiss();
                    // The dismiss listener set by each builder also removes this key; removing an
                    // absent key from the map does nothing.
                    dialogVisibility.remove(dialog);
                    return true;
                }
            } catch (NullPointerException exception) {
            }
        }
        return false;
    }

    /**
     * Shows the items through ScrollableDialogListAdapter in a RecyclerView under an optional
     * title, with one OK button that runs onOkClick and then dismisses. With show false the dialog
     * is only built and registered, and the caller must show it. In that case the activity's views
     * are never disabled, though dismissing still enables them.
     */
    public static AlertDialog showScrollableListDialog(Activity activity, String title,
                                               List<ScrollableDialogListItem> elementsList, String okButtonText, View.OnClickListener onOkClick, boolean show, boolean notClosing) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.alert_dialog_view_scrollable_list, null);

        RecyclerView rv = dialogView.findViewById(R.id.elements);
        ScrollableDialogListAdapter messagesAdapter = new ScrollableDialogListAdapter(elementsList);
        rv.setAdapter(messagesAdapter);
        rv.setLayoutManager(new LinearLayoutManager(activity));

        if (!TextUtils.isEmpty(title)) {
            TextView titleText = dialogView.findViewById(R.id.title);
            titleText.setText(title);
        } else {
            // Without a title the heading view is removed, and, only under ConstraintLayout
            // params, the list's top padding is set to its bottom layout margin.
            dialogView.findViewById(R.id.title).setVisibility(View.GONE);
            if (rv.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rv.getLayoutParams();
                rv.setPadding(rv.getLeft(), params.bottomMargin, rv.getRight(), rv.getPaddingBottom());
            }
        }

        Button okBtn = dialogView.findViewById(R.id.positiveButton);
        // A null or empty text keeps whatever label the layout defines.
        if (!TextUtils.isEmpty(okButtonText)) {
            okBtn.setText(okButtonText);
        }

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // The window is made not focusable and the dialog registered before any show, so
        // hasShowingDialog and dismissLastDialog see it even when show is false.
        DialogManager.makeNotFocusable(dialog);
        dialogVisibility.put(dialog, notClosing);
        // onOkClick must not be null, since the handler calls it directly before dismissing.
        okBtn.setOnClickListener(view -> invokeClickAndDismissScrollable(onOkClick, dialog, view));
        dialog.setOnDismissListener(dialogInterface -> restoreOnDismissScrollable(activity, dialog, dialogInterface));
        if (show) {
            // Disabling the content root stops the screen behind from reacting to clicks while the
            // dialog is up; restoreOnDismissScrollable enables it again.
            View root = activity.findViewById(android.R.id.content).getRootView();
            setViewTreeEnabled(root, false);
            dialog.show();
        }
        return dialog;
    }

    /**
     * Resolves string resources and delegates to the horizontal two-button dialog without a
     * checkbox. An id of 0 means none: the title and message become empty, which hides the title
     * view, while the buttons fall back to R.string.ok and R.string.cancel. Example: (titleRes 0,
     * messageRes m, okRes 0, cancelRes 0) gives no title, message m, and OK/Cancel labels.
     */
    public static AlertDialog showTwoButtonDialogRes(Activity activity, int titleRes, int messageRes, int okRes, int cancelRes,
                                             View.OnClickListener onOkClick, View.OnClickListener onCancelClick,
                                             boolean show, Context context, boolean notClosing) {
        // Strings come from context, while the dialog itself is built on activity.
        return showTwoButtonDialogNoCheckbox(activity, titleRes != 0 ? context.getString(titleRes) : "",
                messageRes != 0 ? context.getString(messageRes) : "",
                context.getString((okRes != 0) ? okRes : R.string.ok),
                context.getString((cancelRes != 0) ? cancelRes : R.string.cancel),
                onOkClick, onCancelClick, false, show, notClosing);
    }

    /**
     * Takes ready strings; it is always horizontal and never shows the checkbox.
     */
    public static AlertDialog showTwoButtonDialogText(Activity activity, String title, String message, String okButtonText,
                                              String cancelButtonText, View.OnClickListener onOkClick, View.OnClickListener onCancelClick,
                                              boolean show, boolean notClosing) {
        return showTwoButtonDialogNoCheckbox(activity, title, message, okButtonText, cancelButtonText,
                onOkClick, onCancelClick, false, show, notClosing);
    }

    /** The two-button dialog whose message, when linkify is set, has clickable links. */
    public static AlertDialog showTwoButtonDialogTextLinkify(Activity activity, String title, String message, String okButtonText,
                                              String cancelButtonText, View.OnClickListener onOkClick, View.OnClickListener onCancelClick,
                                              boolean linkify, boolean show, boolean notClosing) {
        // show may already have displayed the dialog; create() ensures the content view exists so
        // findViewById can reach the message.
        AlertDialog dialog = showTwoButtonDialogText(activity, title, message, okButtonText, cancelButtonText, onOkClick, onCancelClick, show, notClosing);
        dialog.create();
        TextView messageText = dialog.findViewById(R.id.message);
        // messageText is null when the dialog's view holds no message id, and then nothing is
        // linkified.
        if (linkify && messageText != null) {
            android.text.util.Linkify.addLinks(messageText, android.text.util.Linkify.ALL);
        }
        return dialog;
    }

    /**
     * Passes checked as false, so the checkbox branch never runs and the no-op listener is never
     * attached.
     */
    public static AlertDialog showTwoButtonDialogNoCheckbox(Activity activity, String title, String message,
                                                    String okButtonText, String cancelButtonText, View.OnClickListener onOkClick, View.OnClickListener onCancelClick,
                                                    boolean isVertical, boolean show, boolean notClosing) {
        return showTwoButtonDialogWithCheckbox(activity, title, message, okButtonText, cancelButtonText,
                onOkClick, onCancelClick, isVertical, show, notClosing, view -> ignoreClick(view), false);
    }

    /**
     * Inflates the vertical or the horizontal two-button layout, fills the title and message, and
     * can reveal a checkbox. The checked flag only decides whether the checkbox is made visible
     * and given clickListener, and only in the horizontal layout; the box's checked state is not
     * set here. Both buttons run their callback and then dismiss.
     */
    public static AlertDialog showTwoButtonDialogWithCheckbox(Activity activity, String title, String message,
                                                      String okButtonText, String cancelButtonText, View.OnClickListener onOkClick, View.OnClickListener onCancelClick,
                                                      boolean isVertical, boolean show, boolean notClosing, View.OnClickListener clickListener, boolean checked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View dialogView;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate((isVertical ? R.layout.alert_dialog_view_two_action_button_vertical :
                R.layout.alert_dialog_view_two_action_button), null);

        TextView messageText = dialogView.findViewById(R.id.message);
        messageText.setText(message);

        if (!TextUtils.isEmpty(title)) {
            TextView titleText = dialogView.findViewById(R.id.title);
            titleText.setText(title);
        } else {
            dialogView.findViewById(R.id.title).setVisibility(View.GONE);
            // Without a title, the message's top padding is set equal to its bottom padding.
            messageText.setPadding(messageText.getLeft(), messageText.getPaddingBottom(), messageText.getRight(), messageText.getPaddingBottom());
        }
        if (checked && !isVertical) {
            CheckBox checkBox = dialogView.findViewById(R.id.check_box);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setOnClickListener(clickListener);
        }

        Button okBtn = dialogView.findViewById(R.id.positiveButton);
        // Unlike the single-button dialog, both labels are set unconditionally, so a null text
        // leaves the button blank.
        okBtn.setText(okButtonText);

        Button cancelBtn = dialogView.findViewById(R.id.negativeButton);
        // This listener is replaced below by the dismissing handler once the dialog exists.
        cancelBtn.setOnClickListener(onCancelClick);
        cancelBtn.setText(cancelButtonText);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        DialogManager.makeNotFocusable(dialog);
        dialogVisibility.put(dialog, notClosing);

        /* register our main click handler for the ok-button */
        okBtn.setOnClickListener(view -> invokeOkAndDismiss(onOkClick, dialog, view));
        // Both callbacks must be non-null; each runs before dismiss, so it still sees the dialog
        // open.
        cancelBtn.setOnClickListener(view -> invokeCancelAndDismiss(onCancelClick, dialog, view));
        dialog.setOnDismissListener(dialogInterface -> restoreOnDismissTwoButton(activity, dialog, dialogInterface));
        if (show) {
            View root = activity.findViewById(android.R.id.content).getRootView();
            setViewTreeEnabled(root, false);
            dialog.show();
        }
        return dialog;
    }

    /**
     * Uses the same resource rules as the two-button form: 0 gives an empty title or message, or
     * the R.string.ok label.
     */
    public static AlertDialog showSingleButtonDialogRes(Activity activity, int titleRes, int messageRes, int okRes,
                                                View.OnClickListener onOkClick,
                                                boolean show, Context context, boolean notClosing) {
        return showSingleButtonDialogText(
                activity,
                titleRes != 0 ? context.getString(titleRes) : "",
                messageRes != 0 ? context.getString(messageRes) : "",
                okRes != 0 ? context.getString(okRes) : context.getString(R.string.ok),
                onOkClick, show, notClosing);
    }

    /**
     * Takes a SpannedString, so a styled message keeps its spans. A null or empty okButtonText
     * keeps the layout's label.
     */
    public static AlertDialog showSingleButtonDialog(Activity activity, String title, SpannedString message, String okButtonText,
                                             View.OnClickListener onOkClick, boolean show, boolean notClosing) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View dialogView;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.alert_dialog_view_single_action_button, null);

        TextView messageText = dialogView.findViewById(R.id.message);
        messageText.setText(message);

        if (!TextUtils.isEmpty(title)) {
            TextView titleText = dialogView.findViewById(R.id.title);
            titleText.setText(title);
        } else {
            dialogView.findViewById(R.id.title).setVisibility(View.GONE);
            // Only under ConstraintLayout params is the message's top padding taken from its
            // bottom layout margin.
            if (messageText.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) messageText.getLayoutParams();
                messageText.setPadding(messageText.getLeft(), params.bottomMargin, messageText.getRight(), messageText.getPaddingBottom());
            }
        }

        Button okBtn = dialogView.findViewById(R.id.positiveButton);
        if (!TextUtils.isEmpty(okButtonText)) {
            okBtn.setText(okButtonText);
        }

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        DialogManager.makeNotFocusable(dialog);
        dialogVisibility.put(dialog, notClosing);

        /* register our main click handler for the ok-button */
        okBtn.setOnClickListener(view -> invokeClickAndDismissSingle(onOkClick, dialog, view));
        dialog.setOnDismissListener(dialogInterface -> restoreOnDismissSingle(activity, dialog, dialogInterface));
        if (show) {
            View root = activity.findViewById(android.R.id.content).getRootView();
            setViewTreeEnabled(root, false);
            dialog.show();
        }
        return dialog;
    }

    public static AlertDialog showSingleButtonDialogText(Activity activity, String title, String message, String okButtonText,
                                                 View.OnClickListener onOkClick, boolean show, boolean notClosing) {
        // Wraps the plain text as a SpannedString without spans and reuses the spanned builder.
        return showSingleButtonDialog(activity, title, SpannedString.valueOf(message), okButtonText, onOkClick, show, notClosing);
    }

    /**
     * Sets FLAG_NOT_FOCUSABLE, so the window takes no input focus, and FLAG_LAYOUT_NO_LIMITS, so
     * it may extend beyond the screen bounds.
     */
    public static void disableImeAndLayoutLimits(Dialog dialog) {
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static void applyImmersiveMode(Dialog dialog) {
        // Applies the fixed system UI visibility value to the decor view, and stops touches
        // outside the dialog from cancelling it.
        dialog.getWindow().getDecorView().setSystemUiVisibility(-2);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Returns true when any registered dialog is showing, checking every entry rather than only
     * the newest. A dialog built with show false counts only once the caller shows it.
     */
    public static boolean hasShowingDialog() {
        if (dialogVisibility != null && dialogVisibility.size() > 0) {
            for (Map.Entry<Dialog, Boolean> dialog : dialogVisibility.entrySet()) {
                if (dialog.getKey().isShowing()) return true;
            }
        }
        return false;
    }

    private static void invokeClickAndDismissScrollable(final View.OnClickListener onClick, final AlertDialog dialog, View view) {
        // Runs the callback first and then dismisses, which triggers restoreOnDismissScrollable.
        onClick.onClick(view);
        dialog.dismiss();
    }

    /**
     * Used as the dismiss listener: it enables the view tree disabled at show time and unregisters
     * the dialog, so the lookup methods stop seeing it.
     */
    private static void restoreOnDismissScrollable(Activity activity, AlertDialog dialog, DialogInterface dialogInterface) {
        View root = activity.findViewById(android.R.id.content).getRootView();
        setViewTreeEnabled(root, true);
        dialogVisibility.remove(dialog);
    }

    private static void invokeClickAndDismissSingle(final View.OnClickListener onClick, final AlertDialog dialog, View view) {
        // Runs the callback and then dismisses, which fires restoreOnDismissSingle.
        onClick.onClick(view);
        dialog.dismiss();
    }

    private static void restoreOnDismissSingle(Activity activity, AlertDialog dialog, DialogInterface dialogInterface) {
        // Enables the activity's views again and drops the dialog from the map once it is
        // dismissed.
        View root = activity.findViewById(android.R.id.content).getRootView();
        setViewTreeEnabled(root, true);
        dialogVisibility.remove(dialog);
    }

    /**
     * Sets FLAG_NOT_FOCUSABLE on the window; each builder calls it right after create().
     */
    public static void makeNotFocusable(Dialog dialog) {
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private static void ignoreClick(View view) {
        //do nothing please...
    }

    private static void invokeOkAndDismiss(final View.OnClickListener onClick, final AlertDialog dialog, View view) {
        // Runs the OK callback, then dismisses, which fires restoreOnDismissTwoButton.
        onClick.onClick(view);
        dialog.dismiss();
    }

    private static void invokeCancelAndDismiss(final View.OnClickListener onClick, final AlertDialog dialog, View view) {
        // Runs the cancel callback, then dismisses the same way.
        onClick.onClick(view);
        dialog.dismiss();
    }

    private static void restoreOnDismissTwoButton(Activity activity, AlertDialog dialog, DialogInterface dialogInterface) {
        // Enables the view tree again and unregisters the two-button dialog.
        View root = activity.findViewById(android.R.id.content).getRootView();
        setViewTreeEnabled(root, true);
        dialogVisibility.remove(dialog);
    }

    // Recursively enables or disables the view and all of its children, freezing RecyclerView layouts while disabled.
    public static void setViewTreeEnabled(View v, boolean enabled) {
        v.setEnabled(enabled);

        // RecyclerView is handled on its own and returns early. Its layout is frozen while
        // disabled, and only the children currently attached to its layout manager are recursed
        // into; rows not attached at the time of the call are not touched.
        if (v instanceof RecyclerView) {
            final RecyclerView rcView = (RecyclerView) v;
            rcView.setLayoutFrozen(!enabled);
            RecyclerView.LayoutManager lm = rcView.getLayoutManager();
            if (lm != null) {
                for (int i = 0; i < lm.getChildCount(); ++i) {
                    View vi = lm.getChildAt(i);
                    setViewTreeEnabled(vi, enabled);
                }
            }
            return;
        }

        // Groups recurse into every child; any other view stops after setEnabled.
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); ++i) {
                setViewTreeEnabled(group.getChildAt(i), enabled);
            }
            return;
        }
    }

    /**
     * Builds the change-notes dialog for one scan rule. It fetches the string named change_notes_
     * plus scanRuleId, parses it as JSON into a ScanRule, and turns each section into list items
     * for showScrollableListDialog. Returns null when activity is null, when the string is empty
     * or missing, or when the rule has no sections.
     */
    static public AlertDialog showChangeNotesDialog(Activity activity, View.OnClickListener onOkClick, boolean show, boolean notClosing, String scanRuleId) {
        String template = null;

        if (activity != null) {
            template = ResourceUtil.getStringByName(activity, "change_notes_" + scanRuleId);
        }

        if (TextUtils.isEmpty(template)) {
            return null;
        }

        // The dialog's title and its sections both come from the parsed JSON.
        ScanRule rule = new Gson().fromJson(template, ScanRule.class);
        String title = rule.getTitle();
        List<ScrollableDialogListItem> items = new ArrayList<>();
        int position = 0;

        if (rule.getSections() != null) {

            for (ScanRuleSection section : rule.getSections()) {
                String heading = section.getHeading();
                ArrayList<String> listItems = section.getItems();

                // position counts the sections already handled, so a divider goes before every
                // section except the first. Example: sections A, B and C give A's items, a
                // divider, B's items, a divider, C's items. A section with no heading and no items
                // still adds its divider.
                if (position > 0) {
                    items.add(new ScrollableDialogListItem.DividerItem());
                }

                if (!TextUtils.isEmpty(heading)) {
                    items.add(new ScrollableDialogListItem.TextItem(heading));
                }

                // Each entry becomes a bullet drawn with the change_notes_element_symbol string; a
                // null list adds nothing.
                if (listItems != null) {
                    for (String listItem : listItems) {
                        items.add(new ScrollableDialogListItem.BulletItem(listItem, activity.getString(R.string.change_notes_element_symbol)));
                    }
                }
                position++;
            }
            // An empty, non-null sections list still shows a dialog with only the title and the OK
            // button.
            return showScrollableListDialog(activity, title, items, activity.getString(R.string.ok), onOkClick, show, notClosing);
        } else {
            return null;
        }
    }
}
