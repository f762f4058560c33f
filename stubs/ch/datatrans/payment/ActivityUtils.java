package ch.datatrans.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/** Stand-in for the payment SDK's device checks (not in the tree): is the TWINT app there, which browser shows custom tabs. */
final class ActivityUtils {
    private static final String CUSTOM_TABS_SERVICE = "android.support.customtabs.action.CustomTabsService";

    private ActivityUtils() {}

    /** Whether an app answers TWINT's link scheme. */
    static boolean isTwintAppInstalled(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twint://"));
        return !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** The package of a browser that opens the url and supports custom tabs, else null (the default browser). */
    static String findCustomTabsPackage(Context context, String url) {
        List<ResolveInfo> browsers = context.getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0);
        for (ResolveInfo info : browsers) {
            Intent service = new Intent(CUSTOM_TABS_SERVICE).setPackage(info.activityInfo.packageName);
            if (context.getPackageManager().resolveService(service, 0) != null) {
                return info.activityInfo.packageName;
            }
        }
        return null;
    }
}
