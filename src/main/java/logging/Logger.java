/*
 * Each instance puts its tag before every message and forwards it to AppLogger at the matching
 * level. The constructor is package-private, so instances are made inside this package, as
 * LoggerFactory does.
 */
package logging;

import android.util.Log;

import com.mimetec.ssc.presentation.util.AppLogger;

/** Named logger of the barcode processor; writes through the app's AppLogger, each line led by its name. */
public class Logger {

    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public boolean isDebugEnabled() {
        // Asks Android's log settings about the tag. debug itself does not consult this, so
        // callers check it first to skip building costly messages.
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public void debug(String message) {
        AppLogger.debug(tag + ": " + message);
    }

    public void info(String message) {
        AppLogger.info(tag + ": " + message);
    }

    public void warn(String message) {
        // Warnings go through AppLogger's generic log call with the level text "WARNING".
        AppLogger.log("WARNING", tag + ": " + message);
    }

    public void warn(String message, Throwable t) {
        AppLogger.logInternal("WARNING", tag + ": " + message, t);
    }

    public void error(String message) {
        AppLogger.error(tag + ": " + message);
    }

    public void error(String message, Throwable t) {
        AppLogger.errorWithCause(tag + ": " + message, t);
    }

    public void logError(String message, Throwable t) {
        error(message, t);
    }
}
