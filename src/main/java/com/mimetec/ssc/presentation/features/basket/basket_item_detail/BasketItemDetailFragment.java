/*
 * Shows one basket line on its own screen and lets the shopper change it without going back to the
 * basket list. newInstance copies the line into the arguments Bundle, which is the fragment's only
 * copy of the line: showLine draws from it, the buttons read it, and onLineChanged rewrites it
 * when the shared basket hands back an updated line. Every change goes out as a BasketRequest that
 * carries the row position, so the basket applies it, not this screen. Item details load
 * separately through the fragment's own view model, and again on pull-to-refresh. They only
 * replace the name or show an error.
 */
package com.mimetec.ssc.presentation.features.basket.basket_item_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import app.base.fragment.BaseFragment;
import app.binding2.ItemDetailBinding;
import app.country.BasketItemDetails;
import app.transaction.OfflineItemResult;
import ch.coop.passabene.R;
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.domain.models.basket.QuantityCheck;
import com.mimetec.ssc.domain.models.basket.SimpleItemMHGSOList;
import com.mimetec.ssc.domain.vmResponse.Status;
import com.mimetec.ssc.presentation.features.basket.SharedBasketViewModel;
import com.mimetec.ssc.presentation.features.basket.SharedBasketViewModel.BasketOperation;
import com.mimetec.ssc.presentation.features.basket.multipack_item.MultipackRegistrationBottomSheetDialogFragment;
import dagger.android.support.AndroidSupportInjection;

/**
 * The detail of one basket line, opened by a tap on the line: its name, quantity and price from the basket, and what
 * the item service answers for the item (BasketItemDetailViewModel.loadItemDetails). Its quantity, change, void and
 * crate buttons ask the basket (SharedBasketViewModel) to change the line, which hands the changed line back.
 */
public class BasketItemDetailFragment extends BaseFragment {

    /**
     * These keys name the line's state in the arguments Bundle for the fragment's whole life.
     * onLineChanged overwrites the same keys instead of keeping fields.
     */
    private static final String ARG_ITEM_ID = "itemId";
    private static final String ARG_ITEM_NAME = "itemName";
    private static final String ARG_QUANTITY = "quantity";
    private static final String ARG_PRICE = "price";
    private static final String ARG_POSITION = "position";
    /** 0: + and -, 1: change (a pack), 2: - only; as the basket row offers them. */
    private static final String ARG_BUTTONS = "buttons";
    private static final String ARG_PACK_SIZE = "packSize";
    private static final String ARG_GROUPS = "merchandiseGroups";
    /** Absent: no crate; else whether the empty crate is added. */
    private static final String ARG_CRATE = "crateAdded";

    @Inject
    BasketItemDetailViewModelFactory viewModelFactory;
    private BasketItemDetailViewModel viewModel;
    private ItemDetailBinding binding;
    private SharedBasketViewModel sharedViewModel;

    /**
     * Builds the fragment from a basket line and its row position. The button code is picked in
     * order: a line with hasCustom01Only or hasCustom01And02 always gets 1. Otherwise incAndDec
     * gets 0 and any other quantity check gets 2, so such a line can only be decreased.
     * Merchandise groups are copied into an ArrayList so the Bundle can hold them as Serializable,
     * or stored as null when the line has none.
     */
    public static BasketItemDetailFragment newInstance(OfflineRetailTransactionLineItem item, int position) {
        Bundle args = new Bundle();
        args.putString(ARG_ITEM_ID, item.getItemId());
        args.putString(ARG_ITEM_NAME, item.getItemName());
        putLine(args, item);
        args.putInt(ARG_POSITION, position);
        boolean pack = item.hasCustom01Only() || item.hasCustom01And02();
        args.putInt(ARG_BUTTONS, pack ? 1 : QuantityCheck.incAndDec == item.getQuantityCheck() ? 0 : 2);
        // The pack size is handed to the multipack dialog in changeQuantity.
        args.putInt(ARG_PACK_SIZE, item.getXxCustom_03AsInt());
        args.putSerializable(ARG_GROUPS, item.getSimpleItemMHGSOList() == null ? null : new ArrayList<>(item.getSimpleItemMHGSOList()));
        BasketItemDetailFragment fragment = new BasketItemDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The line's quantity, its price as the basket row shows it (after a promotion), and its crate. */
    private static void putLine(Bundle args, OfflineRetailTransactionLineItem item) {
        args.putString(ARG_QUANTITY, String.valueOf(item.getSaleReturnLineItem2().getQuantity()));
        // The price counts as promoted only when an amount after modification exists and the last
        // modifier in the list has a non-zero amount. A null or empty modifier list falls back to
        // the plain total.
        boolean promoted = item.getExtendedAmountAfterModification() != null && item.getRetailPriceModifierList() != null
                && !item.getRetailPriceModifierList().isEmpty() && item.getRetailPriceModifierList().get(item.getRetailPriceModifierList().size() - 1).getAmount() != 0;
        // Promoted example: deposits of 0.50 and an amount after modification of 3.20 give 3.70.
        // Otherwise the total including deposits is used as it stands.
        double price = promoted ? item.getDepositsTotalQuantity().doubleValue() + item.getExtendedAmountAfterModification()
                : item.getCalculatedTotalAmountIncludingDepositsForViews().doubleValue();
        // Locale.ROOT keeps the decimal point whatever the device language, so 3.7 is stored as
        // "3.70" and never "3,70".
        args.putString(ARG_PRICE, String.format(Locale.ROOT, "%.2f", price));
        // The crate key is written only for a line with both custom parts. Its presence marks the
        // line as having a crate at all, which showLine and changeQuantity check.
        if (item.hasCustom01And02()) args.putBoolean(ARG_CRATE, item.isEmptyCrateAdded());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that viewModelFactory is set before onCreateView builds the view
        // model from it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_basket_item_detail, container, false);
        Bundle args = requireArguments();
        binding.noteText.setText(args.getString(ARG_ITEM_NAME));
        showLine();
        binding.dateLabel.setText(R.string.back);
        binding.dateLabel.setOnClickListener(v -> navigateBack());
        int buttons = args.getInt(ARG_BUTTONS);
        // Code 0 shows plus and minus, 1 hides minus and shows the change-quantity text instead,
        // and 2 shows minus alone. These match the codes set in newInstance.
        binding.secondaryFeedbackButton.setVisibility(buttons == 0 ? View.VISIBLE : View.GONE);
        binding.feedbackButton.setVisibility(buttons == 1 ? View.GONE : View.VISIBLE);
        binding.feedbackText.setVisibility(buttons == 1 ? View.VISIBLE : View.GONE);
        binding.feedbackText.setText(R.string.item_detail_change_quantity_text);
        // The basket view model is scoped to the activity, so this screen shares the instance the
        // basket list uses and receives the same line events.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedBasketViewModel.class);
        sharedViewModel.getLineItemEvents().observe(getViewLifecycleOwner(), this::onLineChanged);
        binding.secondaryFeedbackButton.setOnClickListener(v -> request(BasketOperation.INCREMENT, 1));
        binding.feedbackButton.setOnClickListener(v -> {
            // The quantity is read before the request is sent. A line stored as exactly "1" closes
            // the screen after the decrement; any other text, such as "2", keeps it open.
            boolean last = "1".equals(args.getString(ARG_QUANTITY)); // the basket then voids the line
            request(BasketOperation.DECREMENT, 1);
            if (last) navigateBack();
        });
        binding.feedbackText.setOnClickListener(v -> changeQuantity());
        binding.actionButton.setOnClickListener(v -> {
            // Void is requested before leaving because the line no longer exists to show.
            request(BasketOperation.VOID, 1);
            navigateBack();
        });
        // The stored crate flag picks the operation: true asks for REMOVE_CRATE, while false or
        // absent asks for ADD_CRATE. The header holding this button is visible only when the line
        // has a crate key.
        binding.headerBinding.crateItemChange.setOnClickListener(v ->
                request(args.getBoolean(ARG_CRATE) ? BasketOperation.REMOVE_CRATE : BasketOperation.ADD_CRATE, 1));
        binding.refreshLayout.setOnRefreshListener(this::loadDetails);
        // This view model is scoped to this fragment and built by the injected factory, unlike the
        // activity-wide basket model.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BasketItemDetailViewModel.class);
        viewModel.getItemDetailsLiveData().observe(getViewLifecycleOwner(), this::onItemDetails);
        // Details load on every view creation, and the refresh listener repeats the same call.
        loadDetails();
        return binding.getRoot();
    }

    private void request(BasketOperation operation, int quantity) {
        // The position is the row index the fragment was opened with, and every operation
        // addresses the line by it.
        sharedViewModel.submitRequest(new SharedBasketViewModel.BasketRequest(requireArguments().getInt(ARG_POSITION), operation, quantity));
    }

    /** A pack's new count is chosen as when it was registered (with or without its crate). */
    @SuppressWarnings("unchecked")
    private void changeQuantity() {
        Bundle args = requireArguments();
        // A crate key means the pack may come with a crate, so the dialog offers the crate choice.
        boolean crate = args.containsKey(ARG_CRATE);
        ArrayList<SimpleItemMHGSOList> groups = (ArrayList<SimpleItemMHGSOList>) args.getSerializable(ARG_GROUPS);
        // The array lets the lambda flip a flag. After the first callback, later ones are ignored,
        // so one dialog sends at most one request.
        boolean[] registered = {false};
        MultipackRegistrationBottomSheetDialogFragment.Companion.newInstance(mContext, args.getInt(ARG_PACK_SIZE),
                groups == null ? new ArrayList<>() : groups, crate ? MultipackRegistrationBottomSheetDialogFragment.DialogMultipackType.WithCrate
                        : MultipackRegistrationBottomSheetDialogFragment.DialogMultipackType.WithoutCrate, (quantity, addCrate) -> {
                    if (registered[0]) return;
                    registered[0] = true;
                    // When the dialog reports addCrate, the new quantity and the crate go together
                    // as one CHANGE_AND_ADD_CRATE request.
                    request(addCrate ? BasketOperation.CHANGE_AND_ADD_CRATE : BasketOperation.CHANGE, quantity);
                }).showDialog(getParentFragmentManager());
    }

    /** The basket's line after a change asked for here, or after the price engine priced it. */
    private void onLineChanged(OfflineRetailTransactionLineItem item) {
        // Events for other items are dropped by comparing item ids, and events arriving while
        // there is no binding are dropped too.
        if (binding == null || !item.getItemId().equals(requireArguments().getString(ARG_ITEM_ID))) return;
        // Writing the line back into the arguments keeps the minus button's last-unit check and
        // the crate button's flag in step with what is shown.
        putLine(requireArguments(), item);
        showLine();
    }

    private void showLine() {
        Bundle args = requireArguments();
        binding.bottomText.setText(args.getString(ARG_QUANTITY));
        binding.detailText.setText(args.getString(ARG_PRICE));
        // The header shows when the line has a crate key. The crate name shows only when the crate
        // is added, and the button text names the opposite action.
        binding.headerBinding.getRoot().setVisibility(args.containsKey(ARG_CRATE) ? View.VISIBLE : View.GONE);
        binding.headerBinding.crateItemName.setVisibility(args.getBoolean(ARG_CRATE) ? View.VISIBLE : View.GONE);
        binding.headerBinding.crateItemName.setText(R.string.multipack_crate_added);
        binding.headerBinding.crateItemChange.setText(args.getBoolean(ARG_CRATE) ? R.string.item_detail_remove_crate : R.string.item_detail_add_crate);
    }

    private void loadDetails() {
        // The device locale goes with the id, and its language is used later to pick the name.
        viewModel.loadItemDetails(requireArguments().getString(ARG_ITEM_ID), Locale.getDefault());
    }

    private void onItemDetails(OfflineItemResult result) {
        // The pull-to-refresh spinner stops on every result, loading included, while the progress
        // view takes over for loading.
        binding.refreshLayout.setRefreshing(false);
        binding.progressView.setVisibility(result.getStatus() == Status.LOADING ? View.VISIBLE : View.GONE);
        if (result.getStatus() == Status.LOADING) return;
        // Details are parsed only on SUCCESS with data and JSON present. An error, missing data or
        // missing JSON all leave details null, which shows the error text.
        BasketItemDetails details = result.getStatus() == Status.SUCCESS && result.getData() != null && result.getData().getJson() != null
                ? new Gson().fromJson(result.getData().getJson(), BasketItemDetails.class) : null;
        binding.subtitleText.setVisibility(details == null ? View.VISIBLE : View.GONE);
        if (details == null) {
            binding.subtitleText.setText(R.string.item_detail_error);
            return;
        }
        // A name in the device language replaces the basket's name. When the details have none for
        // that language, the basket name stays.
        String name = details.name(Locale.getDefault().getLanguage());
        if (name != null) binding.noteText.setText(name);
    }
}
