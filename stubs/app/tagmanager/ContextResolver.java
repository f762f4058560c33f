// Stand-in for the tag manager runtime (Google's tag manager v4, not served): values read from the app's context by path.
package app.tagmanager;

import android.content.Context;

public final class ContextResolver {
    private ContextResolver() {}

    /** "packageName", or a string resource of the app named by the path; null when there is none. */
    public static String resolve(Context context, String path) {
        if (path == null) return null;
        if ("packageName".equals(path)) return context.getPackageName();
        int id = context.getResources().getIdentifier(path, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : null;
    }
}
