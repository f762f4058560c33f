package app.transaction

// No status is passed to the base, so construction fails with a NullPointerException.
class OfflineTransactionTextResult protected constructor()
    : OfflineTransactionResult(null!!, null, null) {

    /**
     * Only this class can assign text; it starts as null.
     */
    var text: String? = null
        private set

    companion object
}
