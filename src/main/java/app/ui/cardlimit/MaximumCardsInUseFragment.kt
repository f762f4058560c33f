/*
 * Shows a dialog fragment that lists digital cards under a maximum-cards-in-use title and message.
 * newInstance stores the cards in the arguments Bundle and keeps the listener in a field. show
 * adds the fragment to main_container and saves the localized context. Once the view exists,
 * onViewCreated runs setupViews, which sets the texts, reads the cards back and fills the
 * RecyclerView. Card taps and the back button are passed on to the listener.
 */
package app.ui.cardlimit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.dto.DigitalCardResponse
import app.binding2.ListProgressBaseBinding2
import ui.digitalcard.DigitalCardAdapter
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.util.ViewUtil

class MaximumCardsInUseFragment : DialogFragment() {

    interface ButtonInteractionListener {
        fun onPrimaryClick()

        fun onCardSelected(digitalCard: DigitalCardResponse)
    }

    private lateinit var binding: ListProgressBaseBinding2

    /**
     * Follows only calls to show and onDismissed, not the fragment's own lifecycle.
     */
    private var shown = false
    private var digitalCards: List<DigitalCardResponse>? = null

    private var buttonInteractionListener: ButtonInteractionListener? = null

    /**
     * Supplies the title and message; it is only set in show, so otherwise the layout's own texts
     * remain.
     */
    private var localizedContext: Context? = null

    companion object Factory {
        private const val KEY_DIGITAL_CARDS = "KEY_DIGITAL_CARDS"

        fun newInstance(
            buttonInteractionListener: ButtonInteractionListener,
            digitalCardList: List<DigitalCardResponse>,
        ): MaximumCardsInUseFragment {
            return MaximumCardsInUseFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelableArrayList(
                            KEY_DIGITAL_CARDS,
                            ArrayList(digitalCardList),
                        )
                    }
                // The listener is kept in a field, not in the arguments Bundle, so only the
                // instance built here holds it; one the fragment manager recreates has none.
                this.buttonInteractionListener = buttonInteractionListener
            }
        }
    }

    /**
     * Needs binding, so it runs from onViewCreated; the cards come from arguments and therefore
     * survive a recreated fragment, while the listener does not.
     */
    private fun setupViews() {
        setDialogTexts()
        binding.backButton.setOnClickListener {
            onPrimaryButtonClicked(it)
        }

        @Suppress("DEPRECATION")
        digitalCards =
            arguments?.takeIf {
                it.containsKey(KEY_DIGITAL_CARDS)
            }?.let {
                it.getParcelableArrayList(
                    KEY_DIGITAL_CARDS,
                )
            }

        // A missing or empty list hides the separator but keeps its space, and leaves the
        // RecyclerView without an adapter.
        if (digitalCards.isNullOrEmpty()) {
            binding.separator.visibility = View.INVISIBLE
        } else {
            binding.recyclerView.addItemDecoration(
                ViewUtil.createDividerDecoration(
                    requireContext(),
                ),
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter gets a new mutable copy of the list; a tapped card reaches the listener
            // only if one is set.
            binding.recyclerView.adapter =
                DigitalCardAdapter(
                    digitalCards!!.toMutableList(),
                    object : DigitalCardAdapter.OnCardClickListener {
                        override fun onCardSelected(digitalCard: DigitalCardResponse) {
                            buttonInteractionListener?.onCardSelected(digitalCard)
                        }
                    },
                )
        }
    }

    private fun onPrimaryButtonClicked(view: View) {
        // onPrimaryClick returns Unit, so the elvis branch runs only when no listener is set; with
        // a listener, the dialog stays open unless the listener closes it.
        buttonInteractionListener?.onPrimaryClick() ?: onDismissed()
    }

    private fun setDialogTexts() {
        localizedContext?.let {
            binding.headline.text =
                it.getString(R.string.my_cards_onboarding_employee_card_max_card_in_use_dialog_title)
            binding.subtitle.text =
                it.getString(R.string.my_cards_onboarding_employee_card_max_card_in_use_dialog_message)
        }
    }

    fun onDismissed() {
        this.dismiss()
        this.shown = false
    }

    fun isShown(): Boolean {
        return this.shown
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_maximum_cards_in_use,
                container,
                false,
            )
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * FragmentTransaction.commit is asynchronous, so shown and localizedContext are set before
     * onCreateView and setupViews run for this add; the fragment itself is returned.
     */
    fun show(
        activity: FragmentActivity,
        localizedContext: Context,
    ) : DialogFragment {
        return activity.supportFragmentManager
            .beginTransaction()
            .also {
                it.add(R.id.main_container, this)
                it.commit()
            }.also {
                this.shown = true
                this.localizedContext = localizedContext
            }
            .let {
                return this
            }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        ViewUtil.applyStatusBarPadding(context, binding.root)
    }
}
