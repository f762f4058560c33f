package com.mimetec.ssc.presentation.features.app_menu.my_cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.fragment.BaseFragment
import app.ralnorio.barcode.RalnorioGs1BarcodeFragment
import app.binding2.MenuListBaseBinding
import cardactions.CardActionListener
import carddetails.CardDetailsFragment
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.features.app_menu.my_cards.adapter.MyCardsAdapter
import com.mimetec.ssc.presentation.features.payment.DatatransFragment
import com.mimetec.ssc.presentation.util.Analytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * My cards: the customer card (its barcode button shows the card's GS1 DataMatrix) and the stored payment cards. A payment card opens its details (rename, remove);
 * an employee card's action cancels it. Opened with addCard, the screen starts a payment card registration first.
 */
class MyCardsMenuFragment : BaseFragment(), CardActionListener {

    @Inject
    lateinit var viewModelFactory: EmployeeCardViewModelFactory
    private lateinit var viewModel: EmployeeCardViewModel
    private lateinit var mBinding: MenuListBaseBinding
    private lateinit var cardsAdapter: MyCardsAdapter
    private var cancelledCard: MyCard.EmployeeCard? = null

    companion object {
        private const val ADD_CARD = "ADD_CARD"
        private const val REQUEST_CARD_DETAILS = 1010
        private const val REQUEST_ADD_CARD = 1011

        @JvmStatic
        @JvmOverloads
        fun newInstance(addCard: Boolean = false): MyCardsMenuFragment =
            MyCardsMenuFragment().apply { arguments = Bundle().apply { putBoolean(ADD_CARD, addCard) } }
    }

    override fun getToolbarView(): View? = mBinding.navBackHeader.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AndroidSupportInjection.inject(this)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_my_cards, container, false)
        return mBinding.root
    }

    override fun onBackPressed(): Boolean {
        navigateBack()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        mBinding.navBackHeader.navBackTitle.setOnClickListener { navigateBack() }
        viewModel = ViewModelProvider(this, viewModelFactory)[EmployeeCardViewModel::class.java]
        viewModel.cancelationResult.observe(viewLifecycleOwner) { state ->
            if (state.status == Status.SUCCESS) cancelledCard?.let { cardsAdapter.removeCard(it) }
        }
        cardsAdapter = MyCardsAdapter(this, mContext, false, true)
        mBinding.menuList.layoutManager = LinearLayoutManager(mContext)
        mBinding.menuList.addItemDecoration(Analytics.createDividerDecoration(mContext))
        mBinding.menuList.adapter = cardsAdapter
        for (code in intArrayOf(REQUEST_CARD_DETAILS, REQUEST_ADD_CARD)) {
            parentFragmentManager.setFragmentResultListener(code.toString(), viewLifecycleOwner) { _, _ -> loadCards() }
        }
        updateTexts(mContext)
        loadCards()
        if (savedInstanceState == null && requireArguments().getBoolean(ADD_CARD)) {
            openFragment(DatatransFragment.newRegistrationInstance(REQUEST_ADD_CARD))
        }
    }

    override fun updateTexts(context: Context) {
        mBinding.navBackHeader.navBackTitle.text = context.getString(R.string.back)
    }

    private fun loadCards() {
        val cards = mutableListOf<MyCard>()
        appPrefsUtil.getCustomer()?.takeIf { !it.ralnorioNumber.isNullOrEmpty() }?.let {
            cards.add(MyCard.RalnoRio(listOfNotNull(it.firstName, it.lastName).joinToString(" "), it.ralnorioNumber,
                mContext.getString(R.string.my_cards_show_barcode)))
        }
        appPrefsUtil.getPaymentCards()?.let { cards.addAll(it) }
        cardsAdapter.setCards(cards, mContext)
    }

    override fun onCardSelected(card: MyCard) {}

    override fun onCardActionClicked(card: MyCard) {
        when (card) {
            is MyCard.PaymentCard -> openFragment(CardDetailsFragment.newInstance(card, REQUEST_CARD_DETAILS))
            is MyCard.EmployeeCard -> {
                cancelledCard = card
                viewModel.cancelEmployeeCard(card.digitalEmployeeCardNumber)
            }
            else -> {}
        }
    }

    override fun onBarcodeClicked(card: MyCard) {
        if (card is MyCard.RalnoRio) openFragment(RalnorioGs1BarcodeFragment.newInstance(card))
    }
}
