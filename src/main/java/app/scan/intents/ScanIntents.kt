/*
 * Builds intents that open either the barcode scanner or the simulator, choosing by a config
 * setting and a stored scanner choice, and shows the dialog where that choice is made. scanIntent
 * is the base route; createQrIntent and the pay and work station helpers add extras on top of it.
 * Preferences are cached in the companion after first use.
 */
package app.scan.intents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import app.config2.ConfigValue
import app.config2.ManualScanInputSetting
import app.prefs.PreferencesProvider
import com.mimetec.ssc.presentation.features.app_menu.my_cards.enter.MyCardsScanNumberActivity
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.features.simulator.SimulatorActivity
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.scanner.belritra.BarcodeScanActivity
import com.google.gson.Gson
import com.belritra.datacapture.barcode.data.Symbology

/**
 * scanner preferences - 1 is simulator, anything else will open scanner
 */
class ScanIntents {
  companion object {

    /**
     * Built once from the first context passed and reused by every later call, whatever context
     * that call passes.
     */
    private var appPrefs: AppPrefsUtil? = null

    private fun provideAppPrefs(context: Context): AppPrefsUtil? {
      if (appPrefs == null) {
        appPrefs = AppPrefsUtil(PreferencesProvider.getSharedPreferences(context), Gson())
      }
      return appPrefs
    }

    private fun saveScanModeCheckbox(context: Context, view: View?) {
      val appPrefs = provideAppPrefs(context)

      // Stores the checkbox state; a view that is not a CheckBox makes the cast throw.
      appPrefs?.setScannerChoiceSaved((view as CheckBox).isChecked)
    }

    fun intentForSimulatorOrCards(context: Context?): Intent {
      return if (isSimulatorEnabled()) {
        Intent(context, SimulatorActivity::class.java)
      } else Intent(context, MyCardsScanNumberActivity::class.java)
    }

    /**
     * With the setting on and scannerChoice 1, this opens the simulator; with the setting off, or
     * any other choice, it opens the scanner. The !! throws on a null context only when the
     * setting is on.
     */
    fun scanIntent(context: Context?): Intent {
      if (isSimulatorEnabled()) {
        val appPrefs = provideAppPrefs(context!!)

        if (appPrefs?.scannerChoice == 1) {
          return Intent(context, SimulatorActivity::class.java)
        }
      }
      return Intent(context, BarcodeScanActivity::class.java)
    }

    fun payStationIntent(context: Context?): Intent {
      val intent = createQrIntent(context, Symbology.QR)
      intent.putExtra("getPayStation", true)
      return intent
    }

    fun workStationIntent(context: Context?): Intent {
      val intent = createQrIntent(context, Symbology.QR)
      intent.putExtra("getWorkStation", true)
      return intent
    }

    /**
     * EXPECTED_BARCODE_FORMAT is always "QR" whatever symbology is passed; only JUST_QR_CODE
     * carries the symbology's name.
     */
    fun createQrIntent(context: Context?, symbology: Symbology): Intent {
      val intent = scanIntent(context)
      intent.putExtra("JUST_QR_CODE", symbology.name)
      intent.putExtra("EXPECTED_BARCODE_FORMAT", "QR")
      return intent
    }

    fun isSimulatorEnabled(): Boolean {
      return ConfigValue.get(ManualScanInputSetting.INSTANCE)
    }

    fun showScanModeDialog(
      activity: Activity,
      onClickListenerManual: View.OnClickListener,
      onClickListenerCamera: View.OnClickListener
    ) {
      // The checkbox callback saves its state through saveScanModeCheckbox; the button listeners
      // come from the caller.
      DialogManager.showTwoButtonDialogWithCheckbox(
        activity,
        "Select Scan mode",
        "",
        "Manual",
        "Camera",
        onClickListenerManual,
        onClickListenerCamera,
        false,
        true,
        false,
        { view -> saveScanModeCheckbox(activity, view) },
        true
      )
    }

  }
}
