/*
 * Creates a fresh SelfScanningTransaction header: create passes the device serial, or an empty
 * string when there is none, and the coupons, or an empty list for null; build then sets identity,
 * clears the business unit and all-items-entered fields, and installs empty line item and audit
 * event lists on the one header object.
 */
package app.pce

import android.content.Context
import deviceinfo.DeviceInfoHolder
import org.threeten.bp.OffsetDateTime
import trip.CouponSummary
import trip.SelfScanningTransaction
import java.util.UUID

class PceTransactionHeaderFactory private constructor(private val terminalId: String, private val lineItems: List<CouponSummary>) {

    private val header = SelfScanningTransaction()

    fun build(): SelfScanningTransaction {
        setIdentity()
        clearOptionalFields()
        setEmptyLists()

        return header
    }

    private fun clearOptionalFields() {
        header.businessUnitId = null
        header.setAllItemsEntered(null)
    }

    private fun setEmptyLists() {
        header.setLineItemList(mutableListOf())
        header.auditEventList = mutableListOf()
        header.couponSummaryList = lineItems
    }

    private fun setIdentity() {
        // A new random id on each build, not tied to any id passed in.
        header.selfScanningTransactionId = UUID.randomUUID()
        header.setBeginDateTimestamp(OffsetDateTime.now())
        header.setCancelledFlag(false)
        header.setDeviceId(terminalId)
    }

    companion object Factory {
        fun create(context: Context, list: List<CouponSummary>?): SelfScanningTransaction {
            return PceTransactionHeaderFactory(DeviceInfoHolder.getDeviceSerial(context).orEmpty(), list.orEmpty()).build()
        }
    }
}
