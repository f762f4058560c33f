/*
 * Binds the settings layout, checks the stored language's radio button and sets the image toggle
 * from preferences, then writes each user change straight back to appPrefsUtil. Choosing another
 * language stores it and posts an activity recreate; updateTexts fills the labels from the context
 * it is given.
 */
package settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.fragment.BaseFragment
import app.binding2.NavigationBinding
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.AppLanguages
import dagger.android.support.AndroidSupportInjection

/**
 * Settings (fragment_menu_settings): the app's language and whether items are shown with their pictures. A new
 * language is stored and the activity recreated, so every screen comes back in it.
 */
class SettingsFragment : BaseFragment() {

    private lateinit var mBinding: NavigationBinding

    companion object {
        @JvmStatic
        fun newInstance() = SettingsFragment()
    }

    override fun getToolbarView(): View? = mBinding.buttonsBinding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection runs before inflation and so before onViewCreated, which reads appPrefsUtil.
        AndroidSupportInjection.inject(this)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_settings, container, false)
        return mBinding.root
    }

    override fun onBackPressed(): Boolean {
        navigateBack()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        mBinding.buttonsBinding.navBackTitle.setOnClickListener { navigateBack() }
        val languages = mBinding.listBinding
        // One table of button to language serves both the initial check and the change listener.
        val buttons = mapOf(
            languages.radioButtonDe to AppLanguages.GERMAN, languages.radioButtonFr to AppLanguages.FRANCE,
            languages.radioButtonIt to AppLanguages.ITALY, languages.radioButtonEn to AppLanguages.ENGLISH
        )
        // Done before the listener is attached, so restoring the saved choice neither stores it
        // again nor recreates the activity; a stored language missing from the table leaves every
        // button unchecked.
        buttons.entries.firstOrNull { it.value == appPrefsUtil.settingsLanguage }?.key?.isChecked = true
        languages.optionGroup.setOnCheckedChangeListener { group, _ ->
            val language = buttons.entries.firstOrNull { it.key.isChecked }?.value
            // Re-checking the current language changes nothing, and with no checked button
            // language is null and the change is ignored.
            if (language != null && language != appPrefsUtil.settingsLanguage) {
                appPrefsUtil.setSettingsLanguage(language)
                // Posted, so the radio group finishes its check-change handling before the
                // activity is recreated.
                group.post { activity?.recreate() }
            }
        }
        mBinding.contentBinding.toggle.isChecked = appPrefsUtil.isRequestItemImages
        // Each flip is stored at once; the toggle was set above, before this listener existed, so
        // the start value is not written back.
        mBinding.contentBinding.toggle.setOnCheckedChangeListener { _, checked -> appPrefsUtil.setRequestItemImages(checked) }
        updateTexts(mContext)
    }

    override fun updateTexts(context: Context) {
        mBinding.buttonsBinding.navBackTitle.text = context.getString(R.string.back)
        mBinding.listBinding.titleText.text = context.getString(R.string.settings_language_title)
        mBinding.contentBinding.firstText.text = context.getString(R.string.settings_item_images_title)
        mBinding.contentBinding.secondText.text = context.getString(R.string.settings_item_images_text)
    }
}
