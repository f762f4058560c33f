/*
 * Base dialog screen that callers set up through package fields and the with...Listener builders,
 * then attach with showIn, which adds the fragment into the activity's main container. When the
 * view is created, injection runs, the layout is inflated and bound, and bindViewState turns the
 * configured texts, line item and flags into view visibility. Taps on the bound buttons go to the
 * one DialogActionListener in listener, and withConfirmListener stores the same object in both
 * listener fields. Every instance registers itself in MainActivity.openDialogFragments in
 * onCreate, and the shown flag is set by showIn and cleared by dismissFromManager.
 */
package com.mimetec.ssc.presentation.features.dialog_manager;

import app.inject.InjectorHolder;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.build.AppBuildUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import ch.coop.passabene.R;

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.mimetec.ssc.presentation.util.DecimalFormatterUtil;
import com.mimetec.ssc.presentation.util.DialogTypes;
import com.mimetec.ssc.presentation.util.ViewUtil;

public class DialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Receives every tap callback; set it through one of the with...Listener builders before the
     * view can be tapped.
     */
    public DialogActionListener listener;
    /**
     * Set only by withConfirmListener, and then it is the same object as listener.
     */
    public ConfirmDialogActionListener confirmListener;
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so they hold views only between those two calls.
     */
    @BindView(R.id.dialog_item_qty)
    TextView dialogItemQty;
    @BindView(R.id.dialog_item_name)
    TextView dialogItemName;
    @BindView(R.id.dialog_item_price)
    TextView dialogItemPrice;
    @BindView(R.id.navigation_back_button_text)
    TextView navigationBackBtnText;
    @BindView(R.id.navigation_forward_button_text)
    TextView navigationForwardButtonText;
    @BindView(R.id.navigation_forward_button)
    View navigationForwardButtonContainer;
    @BindView(R.id.navigation_forward_button_start_image)
    View navigationForwardButtonStartImage;
    @BindView(R.id.coop_navigation_bar_layout)
    View coopNavigationBar;
    @BindView(R.id.item_group)
    Group itemHolder;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.okBtn)
    Button okBtn;
    @BindView(R.id.burger_menu)
    View burgerMenu;
    @BindView(R.id.closeBtn)
    ImageView closeButton;
    /**
     * True after showIn and false after dismissFromManager.
     */
    public boolean shown = false;
    DialogTypes dialogType;
    /**
     * Zero means no image; see hasImageResource.
     */
    int imageResId;
    String infoMessageText;
    protected Unbinder unbinder;
    String title;
    String infoMessage;
    String forwardButtonText;
    String cancelButtonText;
    String backButtonText;
    String okButtonText;
    /**
     * When non-null, bindViewState fills the item row with its quantity, name and formatted price.
     */
    OfflineRetailTransactionLineItem lineItem;
    /**
     * Boxed so that an unset (null) value can be read as hidden.
     */
    Boolean burgerMenuVisible;
    /**
     * Unboxed in bindViewState, so it must stay non-null whenever a close button exists in the
     * layout.
     */
    Boolean closeButtonVisible = false;

    AppPrefsUtil appPrefs;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * INVISIBLE keeps the view's layout space, while hideView uses GONE and lets neighbours move
     * into it.
     */
    protected void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    protected void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * No null check here, so listener must already be set; only onMainLayoutClicked guards against
     * a missing listener.
     */
    @OnClick
    public void onCancelBtnClicked() {
        listener.onCancelTapped();
    }

    @OnClick
    public void onOkBtnClicked() {
        listener.onOkTapped();
    }

    /**
     * Optional because the layout may have no close button, in which case no click is ever wired
     * to this method.
     */
    @OnClick
    @Optional
    public void onCloseBtnClicked() {
        listener.onCloseTapped();
    }

    @OnClick
    public void onBackBtnTextClicked() {
        listener.onBackTapped();
    }

    @OnClick
    public void onForwardBtnClicked() {
        listener.onForwardTapped();
    }

    /**
     * Guarded because a tap on the main layout can arrive before any listener has been set.
     */
    @OnClick
    @Optional
    public void onMainLayoutClicked() {
        if (listener != null) {
            listener.onMainLayoutTapped();
        }
    }
    /**
     * Allowing state loss lets the dismissal go through even after the activity has saved its
     * state; shown is then reset for the manager.
     */
    public void dismissFromManager() {
        this.dismissAllowingStateLoss();
        shown = false;
    }

    public interface DialogActionListener {
        default void onCancelTapped() {
        }

        default void onOkTapped() {
        }

        default void onCloseTapped() {
        }

        default void onBackTapped() {
        }

        default void onForwardTapped() {
        }

        default void onMainLayoutTapped() {
        }

        default void onDialogShown() {
        }

        default void onDialogDismissed() {
        }
    }

    public interface ConfirmDialogActionListener extends DialogActionListener {
        void onConfirm();
    }

    /**
     * Every callback already has an empty default, so subclasses override only the taps they care
     * about and can close the dialog through dismiss.
     */
    public static abstract class DialogActionAdapter implements DialogActionListener {
        DialogFragment fragment;

        public DialogActionAdapter(DialogFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Does nothing when the adapter was built with a null fragment.
         */
        public void dismiss() {
            if (fragment != null) {
                fragment.dismissFromManager();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers each created dialog in the activity-wide list.
        MainActivity.openDialogFragments.add(this);
    }

    /**
     * Builders return this so a caller can chain configuration before showIn.
     */
    public DialogFragment withListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    public DialogFragment withDefaultListener(DialogActionAdapter adapter) {
        this.listener = adapter;
        return this;
    }

    /**
     * Stores the listener in both fields so that the normal tap callbacks and the confirm callback
     * reach the same object.
     */
    public DialogFragment withConfirmListener(ConfirmDialogActionListener listener) {
        this.confirmListener = listener;
        this.listener = listener;
        return this;
    }

    /**
     * Reads the fields set before view creation; subclasses call super first and then add their
     * own views.
     */
    protected void bindViewState(View view) {
        // Navigation bar padding is applied only in non-debug builds.
        if (!AppBuildUtils.Companion.isDebug()) {
          ViewUtil.Companion.applyNavigationBarPadding(getContext(), coopNavigationBar);
        }

        if (lineItem != null) {
            // For example, a line item with quantity 3 shows "3" here.
            dialogItemQty.setText(String.valueOf(lineItem.getSaleReturnLineItem2().getQuantity()));
            dialogItemName.setText(lineItem.getItemName());

            // Any failure while formatting the total hides the item row instead of breaking view
            // creation.
            try {
                DecimalFormatterUtil.Companion formatter = DecimalFormatterUtil.Companion;
                dialogItemPrice.setText(formatter.formatValue(formatter.createChfFormat(), lineItem.getCalculatedTotalAmountIncludingDepositsForViews()));
                setViewVisible(itemHolder, true);
            } catch (Exception e) {
                e.printStackTrace();
                setViewVisible(itemHolder, false);
            }

        } else {
            setViewVisible(itemHolder, false);
        }
        // A null text removes the button (GONE); any non-null text, even empty, shows it with that
        // label.
        if (okButtonText != null) {
            okBtn.setText(okButtonText);
            setViewVisible(okBtn, true);
        } else {
            hideView(okBtn);
        }
        // closeButton is null when the layout has no close button, so its visibility is only
        // touched when it exists.
        if (closeButton != null) {
            if (closeButtonVisible) {
                setViewVisible(closeButton, true);
            } else {
                hideView(closeButton);
            }
        }
        if (cancelButtonText != null) {
            cancelBtn.setText(cancelButtonText);
            setViewVisible(cancelBtn, true);
        } else {
            hideView(cancelBtn);
        }

        // With no back text, screens of density 1.0 or less lose the whole navigation bar, while
        // denser screens, such as 2.0, hide only the back text and keep the bar.
        if (!TextUtils.isEmpty(backButtonText)) {
            navigationBackBtnText.setText(backButtonText);
            setViewVisible(navigationBackBtnText, true);
            setViewVisible(coopNavigationBar, true);
        } else {
            float scaleFactor = getResources().getDisplayMetrics().density;
            hideView(scaleFactor <= 1 ? coopNavigationBar : navigationBackBtnText);
        }

        // The forward start image is made invisible in both branches; only the container and its
        // text depend on forwardButtonText.
        if (!TextUtils.isEmpty(forwardButtonText)) {
            navigationForwardButtonText.setText(forwardButtonText);
            setViewVisible(navigationForwardButtonStartImage, false);
            setViewVisible(navigationForwardButtonContainer, true);
        } else {
            hideView(navigationForwardButtonContainer);
            setViewVisible(navigationForwardButtonStartImage, false);
        }
        // Null is treated like false, so the menu shows only when it was set to true explicitly.
        if (burgerMenuVisible != null && burgerMenuVisible) {
            setViewVisible(burgerMenu, true);
        } else {
            hideView(burgerMenu);
        }
    }

    /**
     * Both 0 and the empty_image placeholder count as having no image.
     */
    protected boolean hasImageResource() {
        return (imageResId != 0 && imageResId != R.drawable.empty_image);
    }

    /**
     * Injection and inflation come first, then binding, and bindViewState runs last because it
     * needs the bound view fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        InjectorHolder.inject(this);
        View view = inflater.inflate(R.layout.fragment_dialog_manager, container, false);
        unbinder = ButterKnife.bind(this, view);
        bindViewState(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the binder throws if unbind is called a second time.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Adds the fragment into R.id.main_container and commits allowing state loss, so it can be
     * shown even after the activity has saved its state.
     */
    public DialogFragment showIn(FragmentActivity activity) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(R.id.main_container, this);
        ft.commitAllowingStateLoss();
        shown = true;
        return this;
    }
}
