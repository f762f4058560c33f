// Stand-in for the tag manager runtime (Google's tag manager v4, not served): the runtime's log.
package app.tagmanager;

public final class Logger2 {
    private Logger2() {}

    public static void log(String message) { android.util.Log.v("TagManager", message); }
}
