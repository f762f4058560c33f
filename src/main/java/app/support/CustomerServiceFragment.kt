/*
 * Shows a customer-service screen with a phone entry, an FAQ entry and a contact-form entry, each
 * wired to a click handler once the view exists. The FAQ and contact handlers pick a per-language
 * URL from ConfigValue and open it in a WebViewFragment, while the phone handler starts a dial
 * intent. Each handler logs a screen event to AnalyticsTracker before acting. The binding is
 * inflated in onCreateView, so listeners and texts are set only afterwards, in onViewCreated.
 */
package app.support

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.binding2.ContactInfoBinding
import app.config2.LinkContactDeSetting
import app.config2.LinkContactEnSetting
import app.config2.LinkContactFrSetting
import app.config2.LinkContactItSetting
import app.config2.LinkFaqDeSetting
import app.config2.LinkFaqEnSetting
import app.config2.LinkFaqFrSetting
import app.config2.LinkFaqItSetting
import app.config2.ConfigValue
import dagger.android.support.AndroidSupportInjection
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.AppLanguages
import com.mimetec.ssc.presentation.util.IntentUtils
import com.mimetec.ssc.presentation.util.ViewUtil

class CustomerServiceFragment : BaseFragment() {

    /**
     * Shared by openFaq and openContactForm, so a tap on either one also debounces the other;
     * callSupport neither reads nor updates it.
     */
    private var lastClickTime: Long = 0L

    companion object {
        fun newInstance(): CustomerServiceFragment {
            return CustomerServiceFragment()
        }
    }

    private lateinit var mBinding: ContactInfoBinding

    private fun openFaq() {
        // Ignore repeated taps
        if (ViewUtil.isClickedRecently(lastClickTime))
            return

        // Stamped only after the check passes, so dropped taps leave the stored time unchanged.
        lastClickTime = SystemClock.elapsedRealtime()

        AnalyticsTracker.trackScreen(requireActivity(), "service", "faq")

        // The when is an expression without an else branch, so it compiles only while it covers
        // every AppLanguages value; a new language needs its own branch here and in
        // openContactForm.
        val url: String = when (appPrefsUtil.settingsLanguage) {
            AppLanguages.ENGLISH -> ConfigValue.get(LinkFaqEnSetting.INSTANCE)
            AppLanguages.GERMAN -> ConfigValue.get(LinkFaqDeSetting.INSTANCE)
            AppLanguages.FRANCE -> ConfigValue.get(LinkFaqFrSetting.INSTANCE)
            AppLanguages.ITALY -> ConfigValue.get(LinkFaqItSetting.INSTANCE)
        }

        // WebViewFragment loads its URL inside onCreateView, so the URL has to be in place before
        // openFragment shows it.
        val fragment: WebViewFragment =
            WebViewFragmentBuilder(url).build()

        openFragment(fragment)
    }

    /**
     * Not debounced, so quick repeated taps each log an event and each start a dial request; the
     * number comes from a string resource and can differ by locale.
     */
    private fun callSupport() {
        AnalyticsTracker.trackScreen(requireActivity(), "service", "tel")

        IntentUtils.dial(
            requireActivity(),
            mContext.getString(R.string.customer_service_contact_call)
        )
    }

    private fun openContactForm() {
        // Ignore repeated taps
        if (ViewUtil.isClickedRecently(lastClickTime))
            return

        lastClickTime = SystemClock.elapsedRealtime()

        AnalyticsTracker.trackScreen(requireActivity(), "service", "contact_from")

        // Same language mapping as openFaq, but with the contact-form settings.
        val url: String = when (appPrefsUtil.settingsLanguage) {
            AppLanguages.ENGLISH -> ConfigValue.get(LinkContactEnSetting.INSTANCE)
            AppLanguages.GERMAN -> ConfigValue.get(LinkContactDeSetting.INSTANCE)
            AppLanguages.FRANCE -> ConfigValue.get(LinkContactFrSetting.INSTANCE)
            AppLanguages.ITALY -> ConfigValue.get(LinkContactItSetting.INSTANCE)
        }

        val fragment: WebViewFragment =
            WebViewFragmentBuilder(url).build()

        openFragment(fragment)
    }

    /**
     * Reads every label through mContext, so calling it again after a language change refreshes
     * the whole screen; it needs mBinding, which exists only after onCreateView.
     */
    private fun setTexts() {
        mBinding.headline.text =
            mContext.getString(R.string.app_menu_customer_service)
        mBinding.navBack.navBackTitle.text =
            mContext.getString(R.string.back)
        mBinding.telephone.text =
            mContext.getString(R.string.customer_service_contact)
        mBinding.telephoneInfo.text =
            mContext.getString(R.string.customer_service_contact_info)
        mBinding.address.text =
            mContext.getString(R.string.customer_service_address)
        mBinding.faq.text =
            mContext.getString(R.string.customer_service_faqs)
        mBinding.contact.text =
            mContext.getString(R.string.customer_service_get_in_contact)
        mBinding.bottomArea.text =
            mContext.getString(R.string.customer_service_bottom_area_text)
    }

    override fun getToolbarView(): View {
        return mBinding.navBack.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AndroidSupportInjection.inject(this)

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_menu_customer_service,
            container,
            false
        )

        return mBinding.root
    }

    /**
     * Takes the same path as a tap on the header back title.
     */
    override fun onBackPressed(): Boolean {
        onClickNavBack()
        return false
    }

    /**
     * Ignores the given context and reads strings through mContext in setTexts; calling it before
     * onCreateView throws, because mBinding is lateinit.
     */
    override fun updateTexts(context: Context) {
        setTexts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.navBack.navBackTitle.setOnClickListener {
            onClickNavBack()
        }

        mBinding.telephone.setOnClickListener {
            callSupport()
        }

        mBinding.faq.setOnClickListener {
            openFaq()
        }

        mBinding.contact.setOnClickListener {
            openContactForm()
        }

        setTexts()
    }

    /**
     * *********************************************************
     * Click handlers
     * *********************************************************
     */

    fun onClickNavBack() {
        navigateBack()
    }

}
