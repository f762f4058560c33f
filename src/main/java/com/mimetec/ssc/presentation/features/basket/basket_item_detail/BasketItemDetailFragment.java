package com.mimetec.ssc.presentation.features.basket.basket_item_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;

import app.base.fragment.BaseFragment;
import app.binding2.ItemDetailBinding;
import app.country.BasketItemDetails;
import app.transaction.OfflineItemResult;
import ch.coop.passabene.R;
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;
import com.mimetec.ssc.domain.vmResponse.Status;
import dagger.android.support.AndroidSupportInjection;

/**
 * The detail of one basket line, opened by a tap on the line: its name, quantity and price from the basket, and what
 * the item service answers for the item (BasketItemDetailViewModel.loadItemDetails).
 */
public class BasketItemDetailFragment extends BaseFragment {

    private static final String ARG_ITEM_ID = "itemId";
    private static final String ARG_ITEM_NAME = "itemName";
    private static final String ARG_QUANTITY = "quantity";
    private static final String ARG_PRICE = "price";

    @Inject
    BasketItemDetailViewModelFactory viewModelFactory;
    private BasketItemDetailViewModel viewModel;
    private ItemDetailBinding binding;

    public static BasketItemDetailFragment newInstance(OfflineRetailTransactionLineItem item) {
        Bundle args = new Bundle();
        args.putString(ARG_ITEM_ID, item.getItemId());
        args.putString(ARG_ITEM_NAME, item.getItemName());
        args.putString(ARG_QUANTITY, String.valueOf(item.getSaleReturnLineItem2().getQuantity()));
        args.putString(ARG_PRICE, String.format(Locale.ROOT, "%.2f", item.getCalculatedTotalAmountIncludingDepositsForViews().doubleValue()));
        BasketItemDetailFragment fragment = new BasketItemDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_basket_item_detail, container, false);
        Bundle args = requireArguments();
        binding.noteText.setText(args.getString(ARG_ITEM_NAME));
        binding.bottomText.setText(args.getString(ARG_QUANTITY));
        binding.detailText.setText(args.getString(ARG_PRICE));
        binding.dateLabel.setText(R.string.back);
        binding.dateLabel.setOnClickListener(v -> navigateBack());
        binding.refreshLayout.setOnRefreshListener(this::loadDetails);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BasketItemDetailViewModel.class);
        viewModel.getItemDetailsLiveData().observe(getViewLifecycleOwner(), this::onItemDetails);
        loadDetails();
        return binding.getRoot();
    }

    private void loadDetails() {
        viewModel.loadItemDetails(requireArguments().getString(ARG_ITEM_ID), Locale.getDefault());
    }

    private void onItemDetails(OfflineItemResult result) {
        binding.refreshLayout.setRefreshing(false);
        binding.progressView.setVisibility(result.getStatus() == Status.LOADING ? View.VISIBLE : View.GONE);
        if (result.getStatus() == Status.LOADING) return;
        BasketItemDetails details = result.getStatus() == Status.SUCCESS && result.getData() != null && result.getData().getJson() != null
                ? new Gson().fromJson(result.getData().getJson(), BasketItemDetails.class) : null;
        binding.subtitleText.setVisibility(details == null ? View.VISIBLE : View.GONE);
        if (details == null) {
            binding.subtitleText.setText(R.string.item_detail_error);
            return;
        }
        String name = details.name(Locale.getDefault().getLanguage());
        if (name != null) binding.noteText.setText(name);
    }
}
