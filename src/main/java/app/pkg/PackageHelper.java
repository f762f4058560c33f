/*
 * Wraps a Context to query the PackageManager and AppOpsManager about installed packages,
 * permissions and the Binder caller's identity. The getters forward to PackageManager and let
 * NameNotFoundException reach the caller. isPackageOfUid checks whether a uid owns a package,
 * using a different path depending on the platform version. isCallerInstantApp hands off to
 * InstantAppChecker when the caller is this process itself.
 */
package app.pkg;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {

    /**
     * Every query here goes through this context as given; only InstantAppChecker converts it to
     * the application context.
     */
    protected final Context context;

    public PackageHelper(final Context context) {
        this.context = context;
    }

    public PackageInfo getPackageInfo2(final String packageName, final int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Looks up ApplicationInfo with flags 0, then asks for its label; an unknown package throws
     * before the label step.
     */
    public CharSequence getAppLabel(final String packageName) throws PackageManager.NameNotFoundException {
        final ApplicationInfo packageInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        return context.getPackageManager().getApplicationLabel(packageInfo);
    }

    public ApplicationInfo getAppInfo(final String packageName, final int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Checks the Binder caller's permission, or this process's own when no incoming call is in
     * progress; the result is a PackageManager PERMISSION_ constant, not a boolean.
     */
    public int checkPermission(final String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    /**
     * When PlatformVersion.isAtLeastKitKat() is true, checkPackage throws SecurityException if the package does not belong
     * to uid, and that becomes false. Otherwise the packages registered for uid are scanned.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isPackageOfUid(final int uid, final String packageToCheck) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // A null service becomes a NullPointerException, which the SecurityException catch
                // does not cover, so it reaches the caller instead of yielding false.
                if (appOpsManager == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOpsManager.checkPackage(uid, packageToCheck);
                return true;
            } catch (final SecurityException e) {
                return false;
            }
        } else {
            final String[] packages = context.getPackageManager().getPackagesForUid(uid);
            // A null package name, or a uid with no packages, counts as no match.
            if (packageToCheck == null || packages == null) {
                return false;
            }
            // Exact string match in list order; for packages {"a.b", "a.c"} and "a.c", the second
            // pass returns true.
            for (int i = 0; i < packages.length; i++) {
                if (packageToCheck.equals(packages[i])) {
                    return true;
                }
            }
            return false;
        }
    }

    public boolean isCallerInstantApp() {
        // getCallingUid returns this process's uid both for self-calls and outside any IPC, so the
        // cached self check applies.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppChecker.isInstantApp2(context);
        } else if (PlatformVersion.isAtLeastO()) {
            final String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // A null name for an unknown uid falls through to false.
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        // Also reached for another process whenever PlatformVersion.isAtLeastO() is false.
        return false;
    }

}
