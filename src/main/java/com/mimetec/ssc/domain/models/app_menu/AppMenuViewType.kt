/*
 * Maps each menu view type to an integer code; fromCode searches the values in order and returns
 * DIVIDER for any unknown code, such as 7.
 */
package com.mimetec.ssc.domain.models.app_menu

enum class AppMenuViewType(val code: Int) {
    DIVIDER(0),
    ITEM(1),
    SESSION_FOOTER(2);

    companion object {
        fun fromCode(code: Int): AppMenuViewType {
            values().forEach { value ->
                if (value.code == code) {
                    return value
                }
            }
            return DIVIDER
        }
    }
}
