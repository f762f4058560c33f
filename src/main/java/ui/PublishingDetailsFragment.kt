/*
 * Shows a screen of publishing details: texts from string resources, a contact line that opens the
 * dialer, a mail line that opens an email composer, and the installed app version. onCreateView
 * injects dependencies and inflates the binding, then onViewCreated fills the texts and attaches
 * the click listeners, so the binding exists before updateTexts reads it. Both the header title
 * click and the back press lead to navigateBack.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.fragment.BaseFragment
import app.binding2.DetailBinding
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.util.IntentUtils
import dagger.android.support.AndroidSupportInjection

class PublishingDetailsFragment : BaseFragment() {

    private lateinit var binding: DetailBinding

    override fun getToolbarView(): View =
            binding.navBackHeader.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection runs before inflation so injected members are ready before any view setup uses
        // them.
        AndroidSupportInjection.inject(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_publishing_details, container, false)
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        onClickNavBack()
        return false
    }

    /**
     * Sets every label from resources and can be called again to refresh them, but it reads
     * binding, so it must not run before onCreateView.
     */
    override fun updateTexts(context: Context) {
        binding.navBackHeader.navBackTitle.text = mContext.getString(R.string.back)
        binding.subtitleText.text = mContext.getString(R.string.publishing_details_title)
        binding.titleText.text = mContext.getString(R.string.publishing_details_title)
        binding.descriptionText.text = mContext.getString(R.string.publishing_details_contact)
        binding.valueText.text = mContext.getString(R.string.publishing_details_mail_address)
        binding.titleText.text = mContext.getString(R.string.publishing_details_address)
        binding.detailText.text = mContext.getString(R.string.publishing_details_version_title)

        showAppVersion(mContext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTexts(mContext)
        binding.navBackHeader.navBackTitle.setOnClickListener { onClickNavBack() }
        binding.descriptionText.setOnClickListener {
            // Dials the number from publishing_details_contact_call, a separate resource from the
            // displayed contact text.
            IntentUtils.helper.dial(requireActivity(), mContext.getString(R.string.publishing_details_contact_call))
        }
        // The displayed address resource is the only recipient, and the other email arguments are
        // passed as null.
        binding.valueText.setOnClickListener { IntentUtils.helper.sendEmail(requireActivity(), null, null, emailTos = arrayOf(mContext.getString(R.string.publishing_details_mail_address))) }
    }

    private fun showAppVersion(context: Context) {
        // Reads this package's versionName through the package manager; flags 0 asks for no extra
        // package details.
        val versionNumber = mContext.packageManager.getPackageInfo(
                context.packageName, 0).versionName

        // The version name fills the format placeholder in publishing_details_version_details, so
        // a versionName of 2.3 is inserted at that spot.
        binding.actionText.text = String.format(mContext.getString(R.string.publishing_details_version_details), versionNumber)
    }

    fun onClickNavBack() = navigateBack()


    /**
     * Creates the fragment with no arguments; all of its content comes from resources and the
     * package info.
     */
    companion object PublishingDetailsFactory {
        fun newInstance(): PublishingDetailsFragment = PublishingDetailsFragment()
    }
}
