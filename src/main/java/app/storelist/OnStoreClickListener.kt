/*
 * Implementers receive the StoreListDO behind the tapped row.
 */
package app.storelist

import app.api.dto.StoreListDO

/** Told which store row the user tapped. */
interface OnStoreClickListener {
    fun onStoreClick(store: StoreListDO)
}
