/*
 * Holds the values parsed from one scale receipt barcode, with value equality and hashing over all
 * six fields. Only suspendNumber, amount and barcodes are public; prefix, versionOfTheCode and
 * transactionState are read only by equals, hashCode and toString.
 */
package app.scale.barcode

class ScaleBarcodeProcessingResult(
    private val prefix: String,
    val suspendNumber: String,
    val amount: Double,
    private val versionOfTheCode: String,
    val barcodes: List<String>,
    private val transactionState: String
) {
    /**
     * Combines the same six fields that equals compares, each step multiplying by 31, so results
     * that are equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = prefix.hashCode()
        result = 31 * result + suspendNumber.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + transactionState.hashCode()
        result = 31 * result + versionOfTheCode.hashCode()
        result = 31 * result + barcodes.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so an instance of a subclass is never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as ScaleBarcodeProcessingResult

        if (prefix != other.prefix) return false
        if (suspendNumber != other.suspendNumber) return false
        if (amount != other.amount) return false
        if (transactionState != other.transactionState) return false
        if (versionOfTheCode != other.versionOfTheCode) return false
        // List equality compares the barcodes element by element and in order.
        if (barcodes != other.barcodes) return false

        return true
    }

    override fun toString(): String {
        // The output spreads over several lines, with one field per line.
        return "ScaleBarcodeProcessingResult(\n" +
                "prefix='$prefix', \n" +
                "suspendNumber='$suspendNumber', \n" +
                "amount=$amount, \n" +
                "versionOfTheCode='$versionOfTheCode', \n" +
                "barcodes=$barcodes, \n" +
                "transactionState='$transactionState')"
    }
}
