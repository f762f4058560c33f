/*
 * Turns an item details request into a map of query parameters.
 */
package app.itemdetails

import app.api.dto.GetItemDetailsRequest

class ItemDetailsRequestMapper {
    companion object {
        fun mapToParams(getItemDetailsRequestDO: GetItemDetailsRequest): Map<String, String> {
            val retVal = HashMap<String, String>()
            // Null or empty fields are left out, so a request with neither field set yields an
            // empty map.
            if (!getItemDetailsRequestDO.posItemID.isNullOrEmpty()) {
                retVal["posItemID"] = getItemDetailsRequestDO.posItemID
            }
            if (!getItemDetailsRequestDO.language.isNullOrEmpty()) {
                retVal["language"] = getItemDetailsRequestDO.language
            }

            return retVal
        }
    }


}
