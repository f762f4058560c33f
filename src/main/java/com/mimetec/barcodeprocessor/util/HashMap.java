/*
 * Extends LinkedHashMap under a HashMap name, adding helpers that snapshot values and keys in
 * insertion order.
 */
package com.mimetec.barcodeprocessor.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** The barcode processor's map type; keeps insertion order, so rules match in configuration order. */
public class HashMap<K, V> extends java.util.LinkedHashMap<K, V> {

    /**
     * A new list, so later map edits do not show in it, though the elements themselves are shared.
     */
    public ArrayList<V> copyValues() {
        ArrayList<V> list = new ArrayList<>();
        list.addAll(values());
        return list;
    }

    public LinkedHashSet<K> copyKeys() {
        return new LinkedHashSet<>(keySet());
    }
}
