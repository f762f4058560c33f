/*
 * Holds a success flag, two code strings, a pay-station flag, and nullable store number and spam
 * protection values.
 */
package apps

data class WorkstationCode(
        val success: Boolean,
        val code: String,
        val workstationCode: String,
        val storeNumber: String?,
        val payStation: Boolean,
        val spamProtection: String?
) {
    /**
     * The output is labelled WorkstationCodeResult.
     */
    override fun toString(): String {
        return "WorkstationCodeResult(success=$success, code=$code, workstationCode=$workstationCode, " +
                "storeNumber=$storeNumber, payStation=$payStation, spamProtection=$spamProtection)"
    }
}
