/*
 * Five quantity cases: increase only, decrease only, both, neither, or no footer.
 */
package com.mimetec.ssc.domain.models.basket;

public enum QuantityCheck {
    incOnly,
    decOnly,
    incAndDec,
    notIncAndDec,
    noFooter
}
