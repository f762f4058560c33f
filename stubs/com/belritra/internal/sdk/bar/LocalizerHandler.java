// Stand-in for the camera barcode SDK (vendor code, not served; no camera): holds the localizer the SDK's texts go through.
package com.belritra.internal.sdk.bar;

public final class LocalizerHandler {
    private static Localizer defaultLocalizer;

    private LocalizerHandler() {}

    public static void setDefaultLocalizer(Localizer localizer) { defaultLocalizer = localizer; }

    public static String localize(String key, String defaultText) {
        return defaultLocalizer == null ? defaultText : defaultLocalizer.getLocalizedString(key, defaultText);
    }
}
