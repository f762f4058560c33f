/*
 * Tints a surface-colored value toward the theme's elevation overlay color according to a scroll
 * offset. The constructor reads the overlay flag, the overlay color, the surface color and the
 * screen density once. applyFade returns the color unchanged unless overlays are enabled and the
 * color, ignoring alpha, equals the surface color. Otherwise blendColor layers the overlay at the
 * strength from computeScale and keeps the original alpha.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import com.google.android.material.color.MaterialColors;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;

public class ColorFader {
    private final int accentColor;
    private final int baseColor;
    private final float density;
    private final boolean enabled;

    public ColorFader(Context context) {
        enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        baseColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        density = context.getResources().getDisplayMetrics().density;
    }

    private boolean matchesBaseColor(int c) {
        return ColorUtils.setAlphaComponent(c, 255) == baseColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float computeScale(float scrollY) {

        // A non-positive density or scroll offset gives no tint.
        if (density <= 0 || scrollY <= 0)
            return 0;

        // The scroll is divided by density and grows logarithmically. For example, density 2 and
        // scrollY 200 give 100, ln(101)≈4.615, 2+4.615×4.5≈22.77, and so a scale of about 0.228.
        // The cap of 1 needs progress of about 21.8.
        float scaled = scrollY / density;

        float progress = (float) Math.log1p(scaled);

        float result = 2f + (progress * 4.5f);

        return Math.min(result / 100f, 1f);
    }


    public int blendColor(int current, float scrollY) {

        float scale = computeScale(scrollY);

        int alpha = Color.alpha(current);

        int solidCurrent = ColorUtils.setAlphaComponent(current, 255);

        int blended = MaterialColors.layer(solidCurrent, accentColor, scale);

        return ColorUtils.setAlphaComponent(blended, alpha);
    }

    public int applyFade(int color, float scrollY) {

        if (!enabled)
            return color;

        if (!matchesBaseColor(color))
            return color;

        return blendColor(color, scrollY);
    }
}
