/*
 * Models the rows of a scrollable dialog list, where each subclass fixes the
 * ScrollableDialogListViewType that a renderer can switch on, along with any text or bullet symbol
 * it carries.
 */
package ui.dialoglist

import com.mimetec.ssc.domain.models.scrollable_dialog_list.ScrollableDialogListViewType

sealed class ScrollableDialogListItem {
    abstract val viewType: ScrollableDialogListViewType

    class TextItem(val text: String) : ScrollableDialogListItem() {
        /**
         * Plain text rows are typed as TITLE.
         */
        override val viewType = ScrollableDialogListViewType.TITLE
    }

    class DividerItem : ScrollableDialogListItem() {
        override val viewType = ScrollableDialogListViewType.DIVIDER
    }

    class BulletItem(val text: String, val bulletSymbol: String) : ScrollableDialogListItem() {
        override val viewType = ScrollableDialogListViewType.SYMBOL_BULLET_ITEM
    }
}
