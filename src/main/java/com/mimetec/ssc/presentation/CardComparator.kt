/*
 * Orders cards by a sort key: payment cards are keyed by identifier, all other cards by name.
 */
package com.mimetec.ssc.presentation

import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.presentation.util.CardNumberFormatter
import java.util.Comparator

class CardComparator : Comparator<MyCard> {

    override fun compare(o1: MyCard, o2: MyCard): Int {
        val key1 = when (o1) {
            is MyCard.PaymentCard -> CardNumberFormatter.getSortKeyForIdentifier(o1.identifier)
            else -> CardNumberFormatter.getSortKeyForName(o1.name)
        }
        val key2 = when (o2) {
            is MyCard.PaymentCard -> CardNumberFormatter.getSortKeyForIdentifier(o2.identifier)
            else -> CardNumberFormatter.getSortKeyForName(o2.name)
        }
        // compareValues needs both keys to share one Comparable type, so payment cards and other
        // cards can be sorted in one list.
        return compareValues(key1, key2)
    }
}
