/*
 * Shows a RalnoRio card passed in the arguments together with a GS1 DataMatrix barcode built from
 * the main view model's gs1Data. The card is read in onCreateView, and the card views are filled
 * in onViewCreated. The barcode render is posted to the image view so that it runs after layout,
 * when the view's width is known. The bitmap is generated on the io scheduler and set on the main
 * thread. While the fragment is resumed the window brightness is forced to full, and onPause puts
 * back the value saved in onResume.
 */
package app.ralnorio.barcode

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.android.support.AndroidSupportInjection
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.fragment.BaseFragment
import app.binding2.ShareActionBaseBinding
import app.barcode.setup.BarcodeGenerator
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager

class RalnorioGs1BarcodeFragment : BaseFragment()
{

    private lateinit var binding : ShareActionBaseBinding
    private lateinit var ralnoRio : MyCard.RalnoRio

    /**
     * Brightness saved in onResume and written back in onPause; -1 is the window value for
     * following the user's preference, so a restore before onResume has run leaves the system
     * setting in charge.
     */
    private var savedScreenBrightness : Float = -1f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        AndroidSupportInjection.inject(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ralnorio_gs1_barcode, container, false)
        readRalnoRioArgument()
        return binding.root
    }

    override fun getMenuHeaderArea(): View?
    {
        return view?.findViewById(R.id.menu_header_area)
    }

    /**
     * Closes only the topmost dialog if one is showing, otherwise leaves the screen; false is
     * returned in both cases.
     */
    override fun onBackPressed():Boolean
    {
        if(DialogManager.hasShowingDialog())
        {
            DialogManager.dismissLastDialog()
            return false
        }
        else
            navigateBack()
        return false
    }

    override fun updateTexts(context: Context)
    {
        //Header
        binding.navHeader.navBackTitle.text = appContext().getString(R.string.back)
    }

    override fun onResume()
    {
        super.onResume()
        // Full brightness while the barcode is shown, restored in l1()
        val attributes = requireActivity().window.attributes
        // Saved before the override so that onPause can restore the brightness the window had.
        savedScreenBrightness = attributes.screenBrightness
        attributes.screenBrightness = 1f
        requireActivity().window.attributes = attributes
    }

    override fun onPause()
    {
        val attributes = requireActivity().window.attributes
        attributes.screenBrightness = savedScreenBrightness
        requireActivity().window.attributes = attributes
        super.onPause()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(v, savedInstanceState)

        //Data binding
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.navHeader.navBackTitle.setOnClickListener{navigateBack()}

        populateCardViews()
        scheduleBarcodeRender()
    }

    private fun readRalnoRioArgument()
    {
        // Throws if the arguments are missing or hold no RalnoRio under this key, so the fragment
        // has to be created through newInstance.
        ralnoRio = requireArguments().getSerializable("SUPER_CARD") as MyCard.RalnoRio
    }

    private fun populateCardViews()
    {
        binding.shareAction.root.setVisibility(View.VISIBLE)
        binding.shareAction.cardName.setText(ralnoRio.name)
        binding.shareAction.cardNumber.setText(ralnoRio.ralnoRioNumber)
        binding.shareAction.cardImage.setImageResource(R.drawable.ic_ralnorio)
        binding.shareAction.extraInfoContainer.setVisibility(View.GONE)
        binding.shareAction.actionButton.setVisibility(View.GONE)
        binding.shareAction.barcodeButtonLayout.setVisibility(View.GONE)
    }

    private fun scheduleBarcodeRender()
    {
        // Posting defers renderBarcode until the image view has been laid out; run directly from
        // onViewCreated, the width read there would still be 0.
        binding.image.post{ renderBarcode() }
    }

    private fun renderBarcode()
    {
        // If any of the three GS1 values is null or empty, no barcode is generated and the image
        // stays blank.
        if(isGs1DataComplete())
        {
            val barcodeData = buildBarcodeData()
            // The barcode size is the content width: a 600 px view with 24 px start and end
            // padding gives 600 - 24 - 24 = 552.
            val padding = binding.image.width - binding.image.paddingStart
            // If createDataMatrix returns null, the safe calls skip the subscription and nothing
            // is shown.
            BarcodeGenerator.createDataMatrix(barcodeData, padding - binding.image.paddingEnd)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe{bitmap -> showBarcode(bitmap)}
        }
    }

    private fun buildBarcodeData(): String
    {
        val gs1Data = mainViewModel().gs1Data()
        val gs1AiPrefix = "${'\u00e8'}"
        // ASCII group separator, which ends each variable-length GS1 element before the next one.
        val gs1GroupSeparator = "\u001d"
        // The order is 8018 plus ralnorio, separator, 91 plus guid, separator, 8019 plus appId,
        // with no trailing separator. For example, "123", "ab", "x" give
        // prefix+"8018123"+GS+"91ab"+GS+"8019x".
        return gs1AiPrefix + "8018" + gs1Data.ralnorio18Value + gs1GroupSeparator + "91" + gs1Data.guidValue + gs1GroupSeparator + "8019" + gs1Data.appIdValue
    }

    private fun isGs1DataComplete(): Boolean
    {
        val gs1Data = mainViewModel().gs1Data()
        return !TextUtils.isEmpty(gs1Data.ralnorio18Value)
                && !TextUtils.isEmpty(gs1Data.guidValue)
                && !TextUtils.isEmpty(gs1Data.appIdValue)
    }

    private fun showBarcode(bitmap: Bitmap)
    {
        binding.image.setImageBitmap(bitmap)
    }

    companion object
    {
        // The card is stored as a Serializable under "SUPER_CARD" and read back in
        // readRalnoRioArgument.
        fun newInstance(ralnoRio: MyCard.RalnoRio) = RalnorioGs1BarcodeFragment().apply {
            val args = Bundle()
            args.putSerializable("SUPER_CARD", ralnoRio)
            arguments = args
        }
    }
}
