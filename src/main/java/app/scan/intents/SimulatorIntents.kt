/*
 * Builds an intent for the simulator activity that carries the expected barcode format.
 */
package app.scan.intents

import android.content.Context
import android.content.Intent
import com.mimetec.ssc.presentation.features.simulator.SimulatorActivity

class SimulatorIntents {
  companion object {
    /**
     * Declared nullable but never returns null; a null format is stored as a null extra.
     */
    fun createSimulatorIntent(context: Context?, barcodeFormat: String?): Intent? {
      val intent = Intent(context, SimulatorActivity::class.java)
      intent.putExtra("EXPECTED_BARCODE_FORMAT", barcodeFormat)
      return intent
    }
  }
}
