/*
 * Checks, through the host activity's PackageManager, whether particular packages can handle given
 * URIs, and estimates whether the display is small. isAvailable chooses which URI and package
 * pairs to test from the alternate flag fixed at construction. Every string it uses comes from the
 * static initializer via decode.
 */
package ch.datatrans.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;

class ProfileInfo {
	
	private final boolean alternate;
	private final WebViewHost host;
	
	ProfileInfo(WebViewHost host, boolean alternate) {
		this.host = host;
		this.alternate = alternate;
	}

	/**
	 * Queries activities for an intent whose action is lookupStrings[3] and whose data is the URI
	 * eg. Returns true as soon as a listed activity belongs to pkg.
	 */
	private boolean canResolve(String eg, String pkg) {
		PackageManager pm = this.host.getActivity().getPackageManager();
		Intent cctIntent = new Intent(lookupStrings[3], Uri.parse(eg));
		int flag = PaymentMethodType.flowFlag;
		List<ResolveInfo> list = pm.queryIntentActivities(cctIntent, PackageManager.MATCH_DEFAULT_ONLY);
		
		if (list != null) {
			for (ResolveInfo  info : list) {
				if(info.activityInfo.packageName.equals(pkg))
					return true;
				// When flowFlag is non-zero, only the first listed activity is examined and
				// fallbackPackage is never compared.
				if(flag != 0)
					break;
			
				if (info.activityInfo.packageName.equals(fallbackPackage)) {
					return true;
				}
				
			
			}}
		return false;
	}

	boolean isAvailable() {
		if (this.alternate) {
			// both lookups always run
			return canResolve(lookupStrings[2], primaryPackage) | canResolve(lookupStrings[1], secondaryPackage);
		}
		// Non-alternate mode tests a single URI against fallbackPackage only.
		return canResolve(lookupStrings[0], fallbackPackage);
	}

	boolean isSmallScreen() {
		Activity activity = this.host.getActivity();
		WindowManager wm = activity.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// The diagonal comes out in inches. For example, 1080x1920 pixels at 480 dpi gives 2.25 by
		// 4, a diagonal of about 4.59, so the method returns true.
		float screenWidth = ((float) dm.widthPixels / dm.densityDpi);
		float screenHeight = ((float) dm.heightPixels / dm.densityDpi);
		double screenDiameter = Math.sqrt((screenWidth * screenWidth) + (screenHeight * screenHeight));
		return screenDiameter <= 7.0d;
	}

	/**
	 * Filled once by the static block. Index 3 is the intent action and indices 0 to 2 are URIs
	 * passed to canResolve.
	 */
	private static final String[] lookupStrings = new String[4];
	static final String fallbackPackage;
	static final String primaryPackage;
	static final String secondaryPackage;

	static {
		secondaryPackage = decode("");
		fallbackPackage = decode("");
		primaryPackage = decode("");
		lookupStrings[0] = decode("");
		lookupStrings[1] = decode("");
		lookupStrings[2] = decode("");
		lookupStrings[3] = decode("");
	}

	// XOR-decodes a string with a five-value rotating key
	private static String decode(String s) {
		char[] toCharArray = s.toCharArray();
		for (int i = 0; i < toCharArray.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 125;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 58;
					break;
				default:
					key = 113;
					break;
			}
			toCharArray[i] = (char) (toCharArray[i] ^ key);
		}
		return new String(toCharArray).intern();
	}
}
