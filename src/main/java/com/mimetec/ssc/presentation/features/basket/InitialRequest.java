/*
 * Three request kinds, CONFIG, ITEM_IMAGES and RECALCULATION, with no behavior attached.
 */
package com.mimetec.ssc.presentation.features.basket;

public enum InitialRequest {
    CONFIG,
    ITEM_IMAGES,
    RECALCULATION
}
