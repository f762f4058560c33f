/*
 * Distinguishes four kinds of line item: plain, multipack, deposit and crate.
 */
package com.mimetec.ssc.presentation.util.line_item;

public enum ItemType {
    ITEM,
    ITEM_MULTIPACK,
    DEPOSIT,
    CRATE
}
