/*
 * Checks that log entries reach the server's log store once enough have piled up, and that a
 * failed upload stays on disk until a later pass sends it. Setup starts a fresh server and points
 * the app at it. It clears two static logger fields, sets a minimum of 20 entries and an interval
 * of 1 in the global config, then opens the main activity and waits for home. loggingUntil writes
 * numbered entries and settles until a condition holds. The conditions read either the server's
 * received entries or the "_uploading_" files in the cache's Logs folder.
 */
package com.mimetec.ssc;

import com.mimetec.ssc.presentation.HomeFragment;
import com.mimetec.ssc.presentation.MainActivity;
import com.mimetec.ssc.presentation.util.AppLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.server.LocalServer;

import static org.junit.Assert.assertTrue;

/** The app's JSON log lines go in batches to the gateway's log service; a failed upload is kept. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    private LocalServer server;
    private File logDir;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
        AppStart.pointAt(server);
        // Robolectric keeps static fields from test to test; a new process starts the logger without them
        for (String name : new String[]{"prefsUtil", "scheduleLogInitialized"}) {
            Field field = AppLogger.class.getDeclaredField(name);
            field.setAccessible(true);
            // A primitive boolean field cannot take null, so it gets false; the other field is
            // nulled, as in a process that has not run the logger yet.
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
        server.globalConfig.put("self-scanning-global.loggerMinimumLogEntries", 20);
        server.globalConfig.put("self-scanning-global.loggerUploadInterval", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At most 40 passes; the loop stops early as soon as home is shown.
        for (int i = 0; i < 40 && !(AppStart.shownFragment(activity) instanceof HomeFragment); i++) {
            AppStart.settle();
        }
        logDir = new File(activity.getCacheDir(), "Logs");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private boolean pending() {
        // listFiles gives null when the folder does not exist yet, which counts as nothing
        // pending.
        File[] files = logDir.listFiles((dir, name) -> name.contains("_uploading_"));
        return files != null && files.length > 0;
    }

    private static boolean received(LocalServer server, String message) {
        // Reads while holding the list's own monitor, so the stream does not run while other code
        // holding that lock changes the list.
        synchronized (server.logEntries) {
            // Each entry is a JSON object; an entry without a "message" field would throw here.
            return server.logEntries.stream().anyMatch(e -> message.equals(e.get("message").getAsString()));
        }
    }

    /** Logs entries (as the app does while it runs; none when prefix is null) until the condition holds or about 20 s have passed. */
    private static boolean loggingUntil(String prefix, BooleanSupplier condition) throws InterruptedException {
        // Each pass writes ten entries numbered i*10+j: pass 0 gives "scanned 0".."scanned 9" and
        // pass 1 gives "scanned 10".."scanned 19". The condition is checked once more after the
        // loop, so the result reflects the last settle.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            for (int j = 0; prefix != null && j < 10; j++) {
                AppLogger.info(prefix + " " + (i * 10 + j));
            }
            AppStart.settle();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void entriesAreUploadedOnceEnoughAreWrittenAndTheFileIsRemoved() throws Exception {
        // "scanned 19" is the 20th entry, which matches the configured minimum of 20, so two
        // passes are the least that can satisfy this.
        assertTrue(loggingUntil("scanned", () -> received(server, "scanned 19")));
        assertTrue(loggingUntil(null, () -> !pending()));
    }

    @Test
    public void aFailedUploadKeepsTheFileForTheNextPass() throws Exception {
        // The server is stopped first so that the first upload attempt fails and its file stays
        // marked as uploading.
        server.stop();
        assertTrue(loggingUntil("offline", this::pending));
        LocalServer back = LocalServer.start();
        try {
            AppStart.pointAt(back);
            // "offline 0" can only come from the file kept after the failed attempt, because
            // entries written from here on are prefixed "online".
            assertTrue(loggingUntil("online", () -> received(back, "offline 0")));
        } finally {
            back.stop();
        }
    }
}
