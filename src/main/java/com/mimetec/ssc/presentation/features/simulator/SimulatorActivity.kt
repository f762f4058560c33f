/*
 * Takes a typed code through a dialog shown over an otherwise empty layout and finishes with it as
 * a scan result. OK, Cancel and dismissing the dialog all end the activity. The symbology name
 * comes from the format the caller asked for or, failing that, from the code's length, so a
 * 13-character code gives "EAN-13" and a 10-character one "Code 128".
 */
package com.mimetec.ssc.presentation.features.simulator

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ch.coop.passabene.R

/**
 * The testers' scanner: the code is typed in. Answers as BarcodeScanActivity does: result 0 with "data" and
 * "symbology" (the readable name), 16 when cancelled.
 */
class SimulatorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_simulator)
        // The hint names the expected format when the caller sent one.
        val input = EditText(this).apply { hint = expectedFormat() ?: "Barcode" }
        AlertDialog.Builder(this).setTitle("Simulate scan").setView(input)
            .setPositiveButton("OK") { _, _ -> returnResult(input.text.toString().trim()) }
            .setNegativeButton("Cancel") { _, _ -> cancel() }
            .setOnCancelListener { cancel() }
            .show()
    }

    /**
     * EXPECTED_BARCODE_FORMAT wins, and JUST_QR_CODE is read only when it is absent. Either value
     * is then compared in symbologyOf.
     */
    private fun expectedFormat() = intent.getStringExtra("EXPECTED_BARCODE_FORMAT") ?: intent.getStringExtra("JUST_QR_CODE")

    private fun returnResult(code: String) {
        // The code is trimmed first, so a blank or all-space entry counts as a cancel.
        if (code.isEmpty()) return cancel()
        // RESULT_CANCELED is 0, the code callers read as a finished scan here.
        setResult(RESULT_CANCELED, Intent().putExtra("symbology", symbologyOf(code)).putExtra("data", code))
        finish()
    }

    private fun cancel() {
        setResult(16)
        finish()
    }

    /** Names as barcode.BarcodeTypes reads them; without an expected format, guessed from the length. */
    private fun symbologyOf(code: String) = when (expectedFormat()) {
        "QR" -> "QR CODE"
        "CODE128" -> "Code 128"
        else -> when (code.length) { 8 -> "EAN-8"; 12 -> "UPC-A"; 13 -> "EAN-13"; else -> "Code 128" }
    }
}
