/*
 * Shows a bottom sheet listing the stored payment cards, optionally preceded by a Google Pay
 * entry, and reports the user's pick or cancellation to a listener. Instances come from the
 * Factory's create, which sets the listener before the dialog can be shown. onCreate inflates the
 * layout and then runs setupViews, which builds the adapter and starts loadPaymentCards. The
 * resulting list goes through postCards to applyCards on the main thread, where the list area's
 * height is capped once it has been measured. The mutable context field supplies localized
 * strings, while getContext(), the dialog's own context, is used for inflation and resources.
 */
package app.payment.selection

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import ch.coop.passabene.R
import ch.datatrans.payment.GooglePayAvailabilityChecker

import app.binding2.ListToolbarBinding
import cardactions.CardActionListener
import app.config2.CheckWalletPaymentMethodsSetting
import app.config2.ConfigValue

import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.presentation.features.app_menu.my_cards.adapter.MyCardsAdapter
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.features.payment.payment_initializer.GooglePaymentInitializer
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.presentation.util.ViewUtil

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * activity is the dialog's base context and is handed to the Google Pay availability check;
 * context is the localized one used for the title and the adapter, and updateLocalizedContext can
 * replace it.
 */
class PaymentProviderSelectionDialog private constructor(
    private val appPrefsUtil: AppPrefsUtil,
    private val activity: Activity,
    private var context: Context
) : BottomSheetDialog(activity, R.style.BottomSheetDialogCoop) {

    /**
     * Assigned in onCreate, so updateLocalizedContext and any other method that reads it throws if
     * it is called before the dialog has been created.
     */
    private lateinit var binding: ListToolbarBinding
    private lateinit var paymentSelectionInteractionListener: PaymentSelectionInteractionListener

    /**
     * Implemented by the caller: onCardSelected receives only payment cards or the Google Pay
     * entry, and onCancel fires only from the close button.
     */
    interface PaymentSelectionInteractionListener {
        fun onCardSelected(myCard: MyCard)
        fun onCancel()
    }

    /**
     * Built in setupViews; applyCards replaces its contents each time a card list is delivered.
     */
    private lateinit var paymentCardsAdapter: MyCardsAdapter

    companion object Factory {

        /**
         * The constructor is private, so this is the only way to build the dialog, and it
         * guarantees the lateinit listener is set before any click can reach it.
         */
        fun create(
            appPrefsUtil: AppPrefsUtil,
            contextForInflating: Activity,
            localizedContext: Context,
            paymentSelectionInteractionListener: PaymentSelectionInteractionListener
        ): PaymentProviderSelectionDialog {

            val dialog = PaymentProviderSelectionDialog(
                appPrefsUtil, contextForInflating, localizedContext
            )
            dialog.paymentSelectionInteractionListener = paymentSelectionInteractionListener

            return dialog
        }
    }

    /**
     * Posts to a main-looper Handler so the adapter and view changes run on the main thread,
     * whichever thread delivers the list.
     */
    private fun postCards(list : List<MyCard>) {
        Handler(Looper.getMainLooper()).post {
            applyCards(list)
        }
    }

    /**
     * Hands the adapter a mutable copy of the list together with the current localized context,
     * then registers a pre-draw listener for the next layout pass.
     */
    private fun applyCards(cardList:List<MyCard>) {
        paymentCardsAdapter.setCards(cardList.toMutableList(), context)
        binding.toolbar.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so the height check runs once per applyCards
                // call rather than on every frame.
                binding.toolbar.viewTreeObserver.removeOnPreDrawListener(this)
                val contentHeight = binding.root.measuredHeight
                val maxHeight = getContext().resources.getDimensionPixelSize(R.dimen.coop_dialog_selection_payment_provider_max_height)

                // Cap the list height once the content is measured
                if (contentHeight > maxHeight) {
                    // For example, with 900 px of content and a 600 px limit, the toolbar view
                    // gets new FrameLayout params with its current width and a height of 600; with
                    // 500 px of content nothing changes.
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams(binding.toolbar.layoutParams.width, maxHeight)
                    )
                    binding.toolbar.layoutParams = params
                }
                // Returning true lets the pending frame draw.
                return true
            }
        })
    }

    private fun setupViews() {

        // setCancelable(false) is set in onCreate, so this button is the only route to onCancel.
        binding.closeButton.setOnClickListener(::onCancelClick)
        binding.titleView.text = context.getString(R.string.payment_selection_provider_dialog_title)

        binding.list.addItemDecoration(ViewUtil.createDividerDecoration(getContext()))
        binding.list.layoutManager = LinearLayoutManager(getContext())
        paymentCardsAdapter = MyCardsAdapter(
            object : CardActionListener {
                // Action and barcode taps are only logged; in this dialog a card can only be
                // selected.
                override fun onCardActionClicked(myCard: MyCard) {
                    AppLogger.debug("onActionButtonClick - ignored")
                }

                override fun onBarcodeClicked(myCard: MyCard) {
                    AppLogger.debug("onBarcodeButtonClick - ignored")
                }

                override fun onCardSelected(myCard: MyCard) {
                    // Only stored payment cards and the Google Pay entry are forwarded; any other
                    // card type is logged as an error and dropped.
                    if(myCard !is MyCard.PaymentCard && myCard !is MyCard.GooglePayButtonCard) {
                        AppLogger.error("Wrong type of card - "+myCard::class.java)
                        return
                    }

                    AppLogger.debug("card clicked - "+myCard::class.java)
                    paymentSelectionInteractionListener.onCardSelected(myCard)
                }
            },
            context,
            true
        )

        binding.list.adapter = paymentCardsAdapter

        loadPaymentCards()
    }

    private fun loadPaymentCards() {

        // A null result from the preferences is treated as an empty list, so the dialog still
        // opens with no stored cards.
        val paymentCards = appPrefsUtil.getPaymentCards() ?: ArrayList()

        GooglePayAvailabilityChecker(
            GooglePaymentInitializer.getGooglePayConfig(),
            activity,
            false
        ).d { isAvailable ->

            AppLogger.debug("GooglePayAvailabilityChecker: is google pay available: $isAvailable")

            // The Google Pay entry is added only when Google Pay is available and the
            // wallet-payment-methods setting is on; otherwise only the stored cards are shown.
            if (!isAvailable || !ConfigValue.get(CheckWalletPaymentMethodsSetting.INSTANCE)) {
                postCards(paymentCards)
                return@d
            }

            // The Google Pay entry goes first, so two stored cards give three rows with Google Pay
            // at the top.
            val list = mutableListOf<MyCard>()
            list.add(MyCard.GooglePayButtonCard("Google Pay"))
            list.addAll(paymentCards)

            postCards(list)
        }
    }

    /**
     * The unused View parameter makes the signature fit the click-listener function reference.
     */
    private fun onCancelClick(view: View?) {
        paymentSelectionInteractionListener.onCancel()
    }

    /**
     * Reloading the cards makes setCards pass the new context to the adapter, so the rows pick up
     * the new language as well as the title.
     */
    fun updateLocalizedContext(localizedContext: Context) {
        this.context = localizedContext
        binding.titleView.text = context.getString(R.string.payment_selection_provider_dialog_title)
        loadPaymentCards()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(getContext())

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_payment_provider_selection,
            null,
            true
        )

        ViewUtil.applyNavigationBarPadding(getContext(), binding.root)

        setContentView(binding.root)
        // The back button and taps outside the sheet do not dismiss it.
        setCancelable(false)

        DialogManager.disableImeAndLayoutLimits(this)

        DialogManager.applyImmersiveMode(this)

        // Runs last because setupViews needs binding and the content view to be in place.
        setupViews()

    }

    override fun show() {
        super.show()
        // The window is resized only after super.show(), so the full-screen size applies to the
        // window that is now showing.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
