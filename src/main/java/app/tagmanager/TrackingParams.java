/*
 * Hit data holding three string fields, network, action and target. It can merge its values into
 * another instance and render them as text.
 */
package app.tagmanager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import model.HitData;

public final class TrackingParams extends HitData {

    public String network;
    public String action;
    public String target;

    @Override
    public final void copyTo(HitData btmp) {
        // A HitData of any other type throws ClassCastException here.
        TrackingParams other = (TrackingParams) btmp;
        // Only non-empty fields overwrite the other instance, so null or empty values here leave
        // the other instance's existing values in place.
        if (!TextUtils.isEmpty(network)) {
            other.network = network;
        }
        if (!TextUtils.isEmpty(action)) {
            other.action = action;
        }
        if (!TextUtils.isEmpty(target)) {
            other.target = target;
        }
    }

    @Override
    public final String toString() {
        // Null fields still go into the map, and their rendering is left to HitData.formatMap.
        Map<String, Object> hm = new HashMap<>();

        hm.put("network", network);
        hm.put("action", action);
        hm.put("target", target);

        return HitData.formatMap(hm);
    }
}
