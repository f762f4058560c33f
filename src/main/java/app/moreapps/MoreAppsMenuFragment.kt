/*
 * Shows a list of other apps the user can open or install, fetched for the current settings
 * language. onViewCreated shows the progress view, gets the view model through the injected
 * factory, observes its result LiveData, and starts the load with the language-specific link from
 * configuration. A success result is filtered to Android entries, skipping the one titled
 * passabene, and each entry is given a launch intent before the list is shown. An error shows a
 * dialog that navigates back. Tapping an app asks for confirmation and then starts its launch
 * intent or a store page. binding and viewModel are lateinit, so they can only be used after
 * onCreateView and onViewCreated.
 */
package app.moreapps

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.fragment.BaseFragment
import app.binding2.ListProgressBaseBinding3
import app.config2.ConfigValue
import app.config2.MoreAppsLinkDeSetting
import app.config2.MoreAppsLinkEnSetting
import app.config2.MoreAppsLinkFrSetting
import app.config2.MoreAppsLinkItSetting
import app.result.MoreAppsResponse
import apps.App2
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.AppLanguages
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.features.app_menu.more_apps.adapter.MoreAppsMenuAdapter
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AppStoreHelper
import com.mimetec.ssc.presentation.util.ViewUtil
import app.inject.InjectorHolder
import deviceinfo.DeviceInfoHolder
import com.facebook.drawee.backends.pipeline.Fresco
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MoreAppsMenuFragment : BaseFragment() {
    companion object {
        private val TAG = MoreAppsMenuFragment::class.java.simpleName
    }

    private lateinit var binding: ListProgressBaseBinding3
    private lateinit var viewModel: MoreAppsViewModel
    @Inject
    lateinit var viewModelFactory: MoreAppsViewModelFactory

    /**
     * Prefers the app's own launch intent. When that is null, it falls back to a store intent: the
     * alternative store on Huawei devices that have it installed, and the regular store otherwise.
     */
    private fun launchApp(context: Context?, app: App2) {
        val intent = app.intent
                ?: if (DeviceInfoHolder.isHuawei() && AppStoreHelper.getInstance(requireContext()).isAlternativeStoreInstalled()) {
                    AppStoreHelper.getInstance(mContext).getAlternativeStoreIntent(app.appId)
                } else {
                    AppStoreHelper.getInstance(mContext).getStoreIntent(app.appId)
                }
        // On non-Huawei devices, a disabled com.android.vending package shows the problem dialog
        // instead of starting the intent. If that package is missing, getApplicationInfo throws,
        // and the catch shows the same dialog, as it does for any failure of startActivity. When
        // context is null, nothing is started.
        try {
            if (!DeviceInfoHolder.isHuawei() && !requireActivity().packageManager.getApplicationInfo("com.android.vending", 0).enabled) {
                showStoreProblemDialog()
            } else {
                context?.startActivity(intent)
            }
        } catch (e: Exception) {
            AppLogger.error("MoreAppsMenuFragment.launchApp: Error While trying to open app in store: " + e.cause)
            showStoreProblemDialog()
        }

    }

    private fun handleResponse(response: MoreAppsResponse) {
        // Only SUCCESS and ERROR change the screen; any other status leaves the progress view
        // showing.
        when (response.status) {
            Status.SUCCESS -> {
                val moreAppsList = response.moreApps
                val filteredAppsForAndroid: MutableList<App2> = ArrayList()
                // A null moreApps still falls through to setupAppList, so the list is shown empty
                // and the progress view is hidden.
                if (moreAppsList != null) {
                    // Only Android apps are listed, except this app itself
                    for (app in moreAppsList.apps) {
                        if ("android" == app.platform && "passabene" != app.title) {
                            // launchApp tries the intent stored here before it falls back to any
                            // store intent.
                            app.intent = AppStoreHelper.getInstance(mContext).getLaunchIntent(app.appId)
                            filteredAppsForAndroid.add(app)
                        }
                    }
                }
                setupAppList(filteredAppsForAndroid)
                binding.progressView.hide()
            }
            Status.ERROR -> {
                val throwable = response.throwable
                Log.e(TAG, "Error While Fetching More Apps List " + (if (throwable != null) throwable.message else ""))
                binding.progressView.hide()
                DialogManager.showSingleButtonDialogText(activity, mContext.getString(R.string.warn_dialog_apps_error_header), mContext.getString(R.string.warn_dialog_apps_error_text), mContext.getString(R.string.ok), View.OnClickListener { navigateBack() }, true, true)
            }
            else -> {
            }
        }
    }

    private fun setupAppList(apps: List<App2>) {
        binding.listView.setLayoutManager(LinearLayoutManager(context))
        binding.listView.addItemDecoration(ViewUtil.createDividerDecoration(mContext))
        binding.listView.setAdapter(MoreAppsMenuAdapter(apps, mContext, object : MoreAppsMenuAdapter.OnAppClickListener {
            override fun onAppClick(app: App2) {
                Log.d(TAG, "AppID: " + app.appId)
                // The click only opens a yes/no dialog. launchApp runs from the yes button, and
                // the no button does nothing.
                DialogManager.showTwoButtonDialogRes(activity, R.string.warn_dialog_open_app_header,
                        R.string.warn_dialog_open_app_text, R.string.yes, R.string.no,
                        View.OnClickListener { launchApp(this@MoreAppsMenuFragment.context, app) },
                        View.OnClickListener { }, true, mContext, false)
            }
        }))
    }

    private fun showStoreProblemDialog() {
        DialogManager.showSingleButtonDialogRes(requireActivity(),
                R.string.warn_dialog_app_menu_store_problem_header,
                R.string.warn_dialog_app_menu_store_problem_message,
                R.string.ok,
                View.OnClickListener { },
                true,
                mContext,
                true)
    }


    private fun setupBackButton()  {
        binding.navBackHeader.navBackTitle.setText(mContext.getString(R.string.back))
    }

    override fun getToolbarView(): View? {
        return binding.navBackHeader.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both injectors run here, before onViewCreated reads viewModelFactory.
        InjectorHolder.inject(this)
        AndroidSupportInjection.inject(this)
        // Fresco is initialized each time the view is created, before the list is built.
        Fresco.initialize(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_more_apps, container, false)
        return binding.root
    }

    fun onClickNavBack()  {
        navigateBack()
    }

    /**
     * Back first dismisses the newest open dialog if there is one; otherwise it navigates back.
     * The method returns false whichever branch runs.
     */
    override fun onBackPressed(): Boolean {
        if (!DialogManager.hasShowingDialog()) {
            onClickNavBack()
        } else {
            DialogManager.dismissLastDialog()
        }
        return false
    }

    /**
     * A language change only refreshes the back title here; the app list is not reloaded.
     */
    override fun updateTexts(context: Context)  {
        setupBackButton()
    }

    public override fun onViewCreated(view: View, bundle: Bundle?)  {
        super.onViewCreated(view, bundle)
        binding.progressView.show()
        setupBackButton()
        viewModel = ViewModelProvider(this, viewModelFactory).get(MoreAppsViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // handleResponse does not touch binding after that.
        viewModel.resultLiveData.observe(viewLifecycleOwner, { response: MoreAppsResponse -> handleResponse(response) })
        val language = appPrefsUtil.settingsLanguage
        // The when must cover every AppLanguages value, so a new language fails to compile until
        // it has a link setting.
        val moreAppsLink: String = ConfigValue.get(when(language) {
            AppLanguages.ENGLISH ->MoreAppsLinkEnSetting.INSTANCE
            AppLanguages.FRANCE ->MoreAppsLinkFrSetting.INSTANCE
            AppLanguages.GERMAN ->MoreAppsLinkDeSetting.INSTANCE
            AppLanguages.ITALY ->MoreAppsLinkItSetting.INSTANCE
        })
        // A new load starts each time the view is created, because nothing checks for an earlier
        // result.
        viewModel.loadMoreApps(moreAppsLink)

        binding.navBackHeader.navBackTitle.setOnClickListener { onClickNavBack() }
    }
}
