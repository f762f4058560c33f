// Stand-in for the Huawei location SDK (vendor code, not served): the version code of an installed package (-1 when it is not installed).
package app.util;

import android.content.pm.PackageManager;

import com.mimetec.ssc.App;

public final class VersionUtils {
    private VersionUtils() {}

    public static long getVersionCode(String packageName) {
        try {
            return App.getContext().getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
