/*
 * Builds the my-cards list from stored preferences and keeps it current. loadCards rebuilds the
 * whole list after every change, whether the change comes from a returning details or registration
 * screen or from the employee-card view model. Adding an employee card runs through the scan
 * screen, then onboardEmployeeCard, then onboardingResult. When the server reports the card in use
 * on too many devices, the device the user picks on the limit screen goes through
 * cancelEmployeeCard and cancelationResult, which then onboards the remembered number again.
 * cancelledCard, physicalCode and cardLimitScreen carry that state between the calls and their
 * results.
 */
package com.mimetec.ssc.presentation.features.app_menu.my_cards

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.api.dto.DigitalCardResponse
import app.ui.cardlimit.MaximumCardsInUseFragment
import com.belritra.datacapture.barcode.data.Symbology
import com.mimetec.ssc.presentation.features.app_menu.my_cards.enter.MyCardsScanNumberActivity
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
import com.mimetec.ssc.presentation.util.ViewUtil
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * My cards: the customer card (its barcode button shows the card's GS1 DataMatrix) and the stored payment cards. A payment card opens its details (rename, remove);
 * an employee card's action cancels it. Opened with addCard, the screen starts a payment card registration first.
 * An employee card is added by scanning or typing its number (MyCardsScanNumberActivity); when the card is in use
 * on the most devices allowed, the maximum-cards screen lets the user give up one of them first.
 */
class MyCardsMenuFragment : BaseFragment(), CardActionListener {

    @Inject
    lateinit var viewModelFactory: EmployeeCardViewModelFactory
    private lateinit var viewModel: EmployeeCardViewModel
    private lateinit var mBinding: MenuListBaseBinding
    private lateinit var cardsAdapter: MyCardsAdapter
    /**
     * Set just before the user's own card is cancelled, so a successful cancel result knows which
     * row to drop; it stays set if the cancel fails.
     */
    private var cancelledCard: MyCard.EmployeeCard? = null
    /**
     * The last scanned number, kept so the card can be onboarded again once a device has been
     * given up.
     */
    private var physicalCode: String? = null
    /**
     * Non-null only while the maximum-cards screen is showing; a successful cancel while it is set
     * means the user gave up a device from that screen.
     */
    private var cardLimitScreen: MaximumCardsInUseFragment? = null

    /** The scan screen answers RESULT_CANCELED with the card's number in "data" (none when closed). */
    private val employeeCardScan = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra("data")?.let {
            // The result code is not checked: any result that carries a number starts onboarding,
            // with Build.MODEL, or an empty string when it is null.
            physicalCode = it
            viewModel.onboardEmployeeCard(it, Build.MODEL ?: "")
        }
    }

    companion object {
        private const val ADD_CARD = "ADD_CARD"
        /**
         * These request codes double as fragment-result keys, as their decimal strings such as
         * "1010", which onViewCreated listens on.
         */
        private const val REQUEST_CARD_DETAILS = 1010
        private const val REQUEST_ADD_CARD = 1011

        /**
         * JvmOverloads also gives Java callers a no-argument newInstance(), which opens the list
         * without starting a registration.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(addCard: Boolean = false): MyCardsMenuFragment =
            MyCardsMenuFragment().apply { arguments = Bundle().apply { putBoolean(ADD_CARD, addCard) } }
    }

    override fun getToolbarView(): View? = mBinding.navBackHeader.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection runs before inflation, so viewModelFactory is set by the time onViewCreated
        // builds the view model.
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
        // Both branches can run on the same success. A cancelled own card is removed and the list
        // is rebuilt, and if the limit screen is open it is closed and onboarding is retried.
        // Non-success states change nothing.
        viewModel.cancelationResult.observe(viewLifecycleOwner) { state ->
            if (state.status == Status.SUCCESS) cancelledCard?.let {
                cardsAdapter.removeCard(it)
                appPrefsUtil.removeEmployeeCard()
                cancelledCard = null
                loadCards()
            }
            // a device given up on the maximum-cards screen: the card is added again
            if (state.status == Status.SUCCESS && cardLimitScreen != null) {
                cardLimitScreen?.onDismissed()
                cardLimitScreen = null
                physicalCode?.let { viewModel.onboardEmployeeCard(it, Build.MODEL ?: "") }
            }
        }
        viewModel.onboardingResult.observe(viewLifecycleOwner) { state ->
            val response = state.response
            // Only a successful call with a body is handled; error and loading states are ignored
            // here.
            if (state.status != Status.SUCCESS || response == null) return@observe
            // The limit flag wins over successful. With it set the card is not stored, and the
            // user picks a device to give up from digitalCardList, an empty list when that is
            // null.
            if (response.maximumCardsInUseFlag) {
                showCardLimit(response.digitalCardList.orEmpty())
            } else if (response.successful) {
                // A missing id or code is stored as an empty string.
                appPrefsUtil.setEmployeeCard(response.employeeId ?: "", response.digitalCode ?: "")
                loadCards()
            }
        }
        addEmployeeCardButton().setOnClickListener {
            employeeCardScan.launch(MyCardsScanNumberActivity.createIntent(mContext, Symbology.CODE128))
        }
        cardsAdapter = MyCardsAdapter(this, mContext, false, true)
        mBinding.menuList.layoutManager = LinearLayoutManager(mContext)
        mBinding.menuList.addItemDecoration(ViewUtil.createDividerDecoration(mContext))
        mBinding.menuList.adapter = cardsAdapter
        // There is one listener per request code: when the details or registration screen sets a
        // result under "1010" or "1011", the list is reloaded. The listeners end with the view's
        // lifecycle.
        for (code in intArrayOf(REQUEST_CARD_DETAILS, REQUEST_ADD_CARD)) {
            parentFragmentManager.setFragmentResultListener(code.toString(), viewLifecycleOwner) { _, _ -> loadCards() }
        }
        updateTexts(mContext)
        loadCards()
        // Checked only on a fresh start, so recreating the fragment, for example on rotation, does
        // not open a second registration.
        if (savedInstanceState == null && requireArguments().getBoolean(ADD_CARD)) {
            openFragment(DatatransFragment.newRegistrationInstance(REQUEST_ADD_CARD))
        }
    }

    override fun updateTexts(context: Context) {
        mBinding.navBackHeader.navBackTitle.text = context.getString(R.string.back)
        addEmployeeCardButton().text = context.getString(R.string.my_cards_add_employee_card)
    }

    /**
     * The button is looked up on every call; the !! throws if the layout has no add_employee_card
     * view.
     */
    private fun addEmployeeCardButton(): TextView = mBinding.root.findViewById<TextView>(R.id.add_employee_card)!!

    private fun showCardLimit(cards: List<DigitalCardResponse>) {
        // The primary button only closes and forgets the screen. Choosing a card cancels that
        // card's code, and the cancelationResult observer then closes the screen and retries
        // onboarding.
        cardLimitScreen = MaximumCardsInUseFragment.newInstance(object : MaximumCardsInUseFragment.ButtonInteractionListener {
            override fun onPrimaryClick() {
                cardLimitScreen?.onDismissed()
                cardLimitScreen = null
            }

            override fun onCardSelected(digitalCard: DigitalCardResponse) {
                viewModel.cancelEmployeeCard(digitalCard.digitalCode)
            }
        }, cards).also { it.show(requireActivity(), mContext) }
    }

    /**
     * Rows come in this order: the customer card, only when its number is non-empty and named from
     * the non-null first and last names (for example "A" and null gives "A"); then the stored
     * payment cards; then the employee card when its digital number is set. The add button shows
     * only when no employee card is stored, so at most one is ever listed.
     */
    private fun loadCards() {
        val cards = mutableListOf<MyCard>()
        appPrefsUtil.getCustomer()?.takeIf { !it.ralnorioNumber.isNullOrEmpty() }?.let {
            cards.add(MyCard.RalnoRio(listOfNotNull(it.firstName, it.lastName).joinToString(" "), it.ralnorioNumber,
                mContext.getString(R.string.my_cards_show_barcode)))
        }
        appPrefsUtil.getPaymentCards()?.let { cards.addAll(it) }
        val extraInfo = appPrefsUtil.transactionExtraInfo
        if (extraInfo.digitalEmployeeCardNumber.isNotEmpty()) {
            cards.add(MyCard.EmployeeCard(mContext.getString(R.string.my_cards_enter_employee_card_manually_title),
                extraInfo.employeeNumber, extraInfo.digitalEmployeeCardNumber))
        }
        cardsAdapter.setCards(cards, mContext)
        addEmployeeCardButton().visibility = if (extraInfo.digitalEmployeeCardNumber.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Tapping a row does nothing; only the row's action and barcode buttons drive this screen.
     */
    override fun onCardSelected(card: MyCard) {}

    /**
     * A payment card opens its details with the request code that reloads the list on return. An
     * employee card is remembered in cancelledCard and cancelled by its digital number. Other
     * cards have no action.
     */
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
