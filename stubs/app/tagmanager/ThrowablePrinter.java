// Stand-in for the tag manager runtime (Google's tag manager v4, not served): prints a throwable.
package app.tagmanager;

import java.io.PrintStream;

abstract class ThrowablePrinter {
    public abstract void printThrowable(Throwable throwable, PrintStream out);
}
