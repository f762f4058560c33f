/*
 * Maps card-state codes to named states; null or unknown codes become NONE.
 */
package com.mimetec.ssc.domain.models

enum class EmployeeCardState(val code: String) {
    NONE(""),
    INACTIVE("0"),
    ACTIVE("1"),
    REVERTED("2"),
    CANCELED("9");

    companion object {
        fun fromCode(code: String?) = values().find { it.code == code } ?: NONE
    }
}
