package com.huawei.location.lite.common.log.logwrite;

import java.io.File;

public class g_2 {
    // Relative path of the debug log directory, wrapped in separators
    public static final String a;
    // Name of the location log directory, followed by a separator
    public static final String b;

    static {
        // On Android File.separator is "/", so a becomes "/debug/" and b becomes "location/".
        String separator = File.separator;
        a = separator + "debug" + separator;
        b = "location" + separator;
    }
}
