/*
 * Pairs each dialog list row type with an integer code and a layout resource, and resolves a code
 * back to its type.
 */
package com.mimetec.ssc.domain.models.scrollable_dialog_list

import ch.coop.passabene.R

enum class ScrollableDialogListViewType(val code: Int, val resource: Int) {
    TITLE(0, R.layout.bullet_list_elem_title),
    DIVIDER(1, R.layout.bullet_list_elem_divider),

    SYMBOL_BULLET_ITEM(2, R.layout.bullet_list_elem_text);

    companion object {
        /**
         * Linear scan where the first matching code wins, so codes must stay unique: findByCode(2)
         * gives SYMBOL_BULLET_ITEM, while an unknown code such as 7 falls back to DIVIDER.
         */
        fun findByCode(code: Int): ScrollableDialogListViewType {
            for (item in ScrollableDialogListViewType.values()) {
                if (item.code == code) return item
            }
            return DIVIDER
        }
    }
}
