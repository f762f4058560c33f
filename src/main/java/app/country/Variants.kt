package app.country

import codec.ApiField

/**
 * The characteristics list is typed Any, so readers must check each element's type before using
 * it.
 */
data class Variants(
    @ApiField("parent") val parent: ParentDto?,
    @ApiField("variantcharacteristics") val variantcharacteristics: List<Any>?
)
