/*
 * Gson data holder linking a variant to its parent; characteristics are typed Any, so Gson builds
 * them as generic maps, lists, strings, doubles or booleans.
 */
package app.country

import com.google.gson.annotations.SerializedName

data class Variants(
    @SerializedName("parent") val parent: ParentDto?,
    @SerializedName("variantcharacteristics") val variantcharacteristics: List<Any>?
)
