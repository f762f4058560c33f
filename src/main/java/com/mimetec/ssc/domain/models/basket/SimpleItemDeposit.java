/*
 * Serializable record of a member item id, its UOM code and per-assembly count.
 */
package com.mimetec.ssc.domain.models.basket;

import java.io.Serializable;

public class SimpleItemDeposit implements Serializable {
    public String memberItemId;
    public String memberUOMCode;
    public double perAssemblyCount;
}
