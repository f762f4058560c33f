/*
 * Renaming a constant changes its tag, so lookups by the old tag then find nothing.
 */
package com.mimetec.ssc.presentation.util

/** Back-stack tags of the screens opened by tag; the tag is the constant's name. */
enum class FragmentTags {
    EndOfTripFragment, LastMelroRexResultFragment, ShoppingTripDetailsFragment, StartLastMelroRexFragment,
    TransactionsFilterFragment, ValtevoOverviewDialogFragment
}
