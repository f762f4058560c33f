/*
 * Turns an item image request into query parameters: the image URL type is always set, empty when
 * null, and item IDs are added only when the list is non-empty.
 */
package app.itemimage

import android.text.TextUtils
import app.api.dto.GetItemImageUrlRequest
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class ItemImageQuery {
    companion object {

        fun buildQuery(itemImageRequest: GetItemImageUrlRequest): Map<String, String> {
            val query = HashMap<String, String>()
            query["imageUrlType"] = itemImageRequest.imageUrlType ?: ""
            itemImageRequest.itemIDs?.let {
                if (it.isNotEmpty()) {
                    query["itemID"] = encodeItemIds(it)
                }
            }
            return query
        }

        private fun encodeItemIds(itemIds: List<String>): String {
            // IDs ["A1","B 2"] join to "A1,B 2" and then encode as "A1%2CB+2".
            val str = TextUtils.join(",", itemIds)
            return URLEncoder.encode(str, StandardCharsets.UTF_8.toString())
        }
    }
}
