/*
 * Plain holder of an item label's title, subtitle and footer texts.
 */
package com.mimetec.ssc.domain.models.basket;

public class ItemLabelInfo {
    public String title;
    public String subtitle;
    public String footer;
}
