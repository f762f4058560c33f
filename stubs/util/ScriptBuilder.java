package util;

import java.util.Locale;

/** Stand-in for the payment SDK's page script builder (not in the tree): runs the page's script with the view's width in CSS pixels. */
public final class ScriptBuilder {
    private ScriptBuilder() {}

    public static String build(int mode, float width, String script) {
        return String.format(Locale.ROOT, "(function(mode, width){%s})(%d, %.1f);", script, mode, width);
    }
}
