/*
 * Shows a progress screen with a header and a body text. onViewCreated reads the optional
 * IN_APP_PAYMENT argument, picks either the in-app payment texts or the checkout texts, and
 * renders them through updateTexts. setTexts can replace both texts later. It must run after
 * onCreateView, because updateTexts uses the lateinit binding and needs both resource IDs to be
 * non-null.
 */
package app.scan2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.fragment.BaseFragment
import app.binding2.ProgressTextBinding
import dagger.android.support.AndroidSupportInjection
import ch.coop.passabene.R
import com.mimetec.ssc.App

class EndOfTripInProgressFragment : BaseFragment() {
    private lateinit var binding: ProgressTextBinding
    private var headerTextRes: Int? = null
    private var bodyTextRes: Int? = null
    /**
     * A null value is treated as false by isInAppPayment.
     */
    private var inAppPayment: Boolean? = null

    fun isInAppPayment(): Boolean = inAppPayment != null && inAppPayment!!

    fun setInAppPayment(inAppPayment: Boolean?) {
        this.inAppPayment = inAppPayment
    }

    override fun getToolbarView(): View? = view?.findViewById(R.id.coop_navigation_bar_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun updateTexts(context: Context) {
        binding.titleView.text = context.getString(headerTextRes!!)
        binding.bodyView.text = context.getString(bodyTextRes!!)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_end_of_trip_in_progress, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A value passed to setInAppPayment is overridden only when the argument is present;
        // otherwise the stored flag is kept.
        if (arguments != null && requireArguments().containsKey("IN_APP_PAYMENT")) {
            inAppPayment = requireArguments().getBoolean("IN_APP_PAYMENT", false)
        }
        // Recomputed on every view creation, so texts passed to setTexts before this point are
        // replaced here.
        headerTextRes =
            if (isInAppPayment()) R.string.end_of_trip_in_app_payment_in_progress_header else R.string.your_purchase_will_be_sent_to_checkout
        bodyTextRes =
            if (isInAppPayment()) R.string.end_of_trip_in_app_payment_in_progress_text else R.string.please_wait_a_moment
        updateTexts(appContext())
    }

    fun setTexts(headerTextRes: Int?, bodyTextRes: Int?) {
        this.headerTextRes = headerTextRes
        this.bodyTextRes = bodyTextRes
        if (context == null) {
            // When the fragment has no context, the application context is assigned to mContext
            // before appContext() is used.
            mContext = App.getContext()
        }
        updateTexts(appContext())
    }

    companion object {
        fun newInstance() = EndOfTripInProgressFragment()
    }
}
