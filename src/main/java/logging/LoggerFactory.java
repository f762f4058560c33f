/*
 * Makes a new Logger on every call; nothing is cached or shared.
 */
package logging;

public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
