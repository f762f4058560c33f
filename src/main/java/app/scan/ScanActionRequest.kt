/*
 * Describes a scan action to run for a barcode; only barcodeValue can be reassigned after
 * creation.
 */
package app.scan

class ScanActionRequest(
  val actionProcessName: String,
  val actionConfigId: String,
  val reactionProcessNames: String,
  val configParameterOverrides: HashMap<String, String>,
  val barcodeType: String,
  var barcodeValue: String,
  )
