// Stand-in for the camera barcode SDK (vendor code, not served; no camera): translates the SDK's texts by key.
package com.belritra.internal.sdk.bar;

public abstract class Localizer {
    public abstract String getLocalizedString(String key, String defaultLocalizer);
}
