/*
 * Base result for offline transaction work: a status, the line item it concerns, and the throwable
 * when it failed.
 */
package app.transaction

import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem
import com.mimetec.ssc.domain.vmResponse.Status

open class OfflineTransactionResult(val status: Status,
                                    val item: OfflineRetailTransactionLineItem?,
                                    val throwable: Throwable?)
