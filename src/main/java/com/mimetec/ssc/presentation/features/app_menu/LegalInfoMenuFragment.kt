/*
 * Shows the app's legal menu as a fixed list of entries. Tapping an entry opens the publishing
 * details screen, a web page with the privacy link, or the terms screen with the license link.
 * Both links come from config settings picked by the user's settings language. The fragment also
 * logs a screen view under "legal" for each entry it opens. lastClickTime debounces taps across
 * the whole list, and onViewCreated and updateTexts both rebuild the toolbar text and the list so
 * labels follow the current context.
 */
package com.mimetec.ssc.presentation.features.app_menu

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.binding2.MenuListBaseBinding
import app.config2.ConfigValue
import app.config2.LicenseAgreementLinkDeSetting
import app.config2.LicenseAgreementLinkEnSetting
import app.config2.LicenseAgreementLinkFrSetting
import app.config2.LicenseAgreementLinkItSetting
import app.config2.LinkDataPrivacyDeSetting
import app.config2.LinkDataPrivacyEnSetting
import app.config2.LinkDataPrivacyFrSetting
import app.config2.LinkDataPrivacyItSetting
import app.menu.AppMenuAdapter
import app.support.WebViewFragmentBuilder
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.AppLanguages
import com.mimetec.ssc.domain.models.app_menu.AppMenuType
import com.mimetec.ssc.presentation.util.ViewUtil
import presentation.termsandconditions.TermsAndConditionsFragmentBuilder
import dagger.android.support.AndroidSupportInjection
import ui.PublishingDetailsFragment

class LegalInfoMenuFragment : BaseFragment() {

    private lateinit var mBinding: MenuListBaseBinding
    /**
     * Holds the elapsedRealtime of the last tap that was accepted; 0 means no tap is pending, so
     * the next tap always passes the debounce check.
     */
    private var lastClickTime = 0L

    companion object {
        fun newInstance(): LegalInfoMenuFragment = LegalInfoMenuFragment()
    }

    override fun getToolbarView(): View? {
        return mBinding.navBackHeader.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs before the binding is inflated, so injected members are in place before
        // any view setup reads them.
        AndroidSupportInjection.inject(this)
        // The fragment framework attaches the returned root itself, so the layout is inflated
        // without attaching it to container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_legal_info, container, false)
        return mBinding.getRoot()
    }

    override fun onBackPressed(): Boolean {
        navigateBack()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the binding's observers to the view lifecycle rather than the fragment's, so they
        // stop when the view is destroyed.
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        mBinding.navBackHeader.navBackTitle.setOnClickListener { v: View? -> navigateBack() }
        setUpToolbar()
        setUpLegalInfoMenu()
    }

    /**
     * Runs when displayed texts must be refreshed; it rebuilds the toolbar label and a fresh
     * adapter so every row label is read again from the current context.
     */
    override fun updateTexts(context: Context) {
        setUpToolbar()
        setUpLegalInfoMenu()
    }

    /**
     * Builds the list from scratch on each call: a non-scrolling layout manager, a divider
     * decoration and a new AppMenuAdapter over the legal entries.
     */
    private fun setUpLegalInfoMenu() {
        val context = mContext
        // The list itself never scrolls vertically, so drags on its rows do not move the rows.
        mBinding.menuList.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.menuList.addItemDecoration(ViewUtil.createDividerDecoration(mContext))
        // Tells RecyclerView that adapter changes never change its own size, so it can skip
        // re-measuring.
        mBinding.menuList.setHasFixedSize(true)
        // toMutableList hands the adapter a new list, so AppMenuAdapter.legalItems itself is not
        // the adapter's backing list.
        mBinding.menuList.adapter = AppMenuAdapter(
            mContext,
            AppMenuType.legalItems
                .toMutableList(),
            object : AppMenuAdapter.OnItemClickListener {
                override fun onItemClick(appMenuType: AppMenuType) {
                    // ignore clicks that follow the previous one too quickly
                    if (ViewUtil.isClickedRecently(lastClickTime)) {
                        return
                    }

                    // The time is stored before the screen opens, so a second tap inside
                    // ViewUtil's window is dropped even while the first screen is still opening.
                    lastClickTime = SystemClock.elapsedRealtime()

                    // Stays null for any entry type not handled below; that case is what resets
                    // lastClickTime at the end.
                    var nextFragment: BaseFragment? = null
                    when (appMenuType) {
                        AppMenuType.LEGAL_PUBLISHING_DETAIL -> {
                            nextFragment = PublishingDetailsFragment.newInstance()
                            // Each opened entry logs one screen view with category "legal" and its
                            // own screen name.
                            AnalyticsTracker.trackScreenView(
                                requireActivity(),
                                "legal",
                                "pub_details"
                            )
                        }

                        AppMenuType.LEGAL_PRIVACY -> {
                            // The when is used as a value and has no else branch, so it must cover
                            // every AppLanguages value; adding a language means adding its privacy
                            // setting here.
                            val link: String =
                                when (appPrefsUtil.settingsLanguage) {
                                    AppLanguages.ENGLISH -> ConfigValue.get(LinkDataPrivacyEnSetting.INSTANCE)
                                    AppLanguages.GERMAN -> ConfigValue.get(LinkDataPrivacyDeSetting.INSTANCE)
                                    AppLanguages.FRANCE -> ConfigValue.get(LinkDataPrivacyFrSetting.INSTANCE)
                                    AppLanguages.ITALY -> ConfigValue.get(LinkDataPrivacyItSetting.INSTANCE)
                                }
                            nextFragment = WebViewFragmentBuilder(link).build()
                            AnalyticsTracker.trackScreenView(
                                requireActivity(),
                                "legal",
                                "data_privacy"
                            )
                        }

                        AppMenuType.LEGAL_TERMS -> {
                            // The same language choice as for privacy, but with the license
                            // agreement settings.
                            val link: String =
                                when (appPrefsUtil.settingsLanguage) {
                                    AppLanguages.ENGLISH -> ConfigValue.get(LicenseAgreementLinkEnSetting.INSTANCE)
                                    AppLanguages.GERMAN -> ConfigValue.get(LicenseAgreementLinkDeSetting.INSTANCE)
                                    AppLanguages.FRANCE -> ConfigValue.get(LicenseAgreementLinkFrSetting.INSTANCE)
                                    AppLanguages.ITALY -> ConfigValue.get(LicenseAgreementLinkItSetting.INSTANCE)
                                }
                            nextFragment = TermsAndConditionsFragmentBuilder(false, true, link).build()
                            AnalyticsTracker.trackScreenView(
                                requireActivity(),
                                "legal",
                                "license"
                            )
                        }

                        else -> {}
                    }
                    // nothing to open, so the next click is accepted right away
                    nextFragment?.let {
                        openFragment(it)
                    } ?: run {
                        lastClickTime = 0L
                    }
                }
            },
            NoOpListener()
        )
    }

    /**
     * Footer clicks on this list do nothing.
     */
    class NoOpListener : AppMenuAdapter.OnFooterClickListener {
        override fun onFooterClick() {
            // no-op
        }
    }

    /**
     * Read from mContext on each call, so updateTexts picks up a changed language.
     */
    private fun setUpToolbar() {
        mBinding.navBackHeader.navBackTitle.text = mContext.getString(R.string.back)
    }
}
