/*
 * Prints a throwable's own stack trace, then each throwable that its ThrowableCollector lists for
 * it, each one prefixed with "Suppressed: ".
 */
package app.tagmanager;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;

/**
 * Prints a throwable's stack trace followed by the suppressed throwables recorded for it.
 */
final class SuppressedPrinter extends ThrowablePrinter {

    private final ThrowableCollector throwableCollector;

    SuppressedPrinter() {
        this.throwableCollector = new ThrowableCollector();
    }

    @Override
    public final void printThrowable(Throwable throwable, PrintStream out) {
        throwable.printStackTrace(out);
        // When the collector returns null, only the main stack trace is printed.
        List<Throwable> collection = this.throwableCollector.a(throwable, false);
        if (collection == null) {
            return;
        }
        // Locking the list keeps any code that synchronizes on the same list from changing it
        // during the loop.
        synchronized (collection) {
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                Throwable copy = (Throwable) iterator.next();
                out.print("Suppressed: ");
                copy.printStackTrace(out);
            }
            return;
        }
    }
}
