/*
 * Two kinds of image URL source: external or internal CDN.
 */
package com.mimetec.ssc.domain.models.basket.images;

public enum ImageUrlType {
    CDN_EXTERNAL,
    CDN_INTERNAL
}
