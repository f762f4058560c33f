/*
 * Static, non-instantiable helper whose apply makes an activity's window draw under a see-through
 * status bar.
 */
package ui;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.view.WindowCompat;

/** Lays an activity out behind the transparent status bar (its header pads itself by the bar's height). */
public final class EdgeToEdgeHelper {
    private EdgeToEdgeHelper() {}

    public static void apply(Activity activity) {
        // With decor fitting off, the content is laid out under the system bars instead of being
        // padded clear of them.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
