/*
 * Builds MainActivity against a LocalServer and checks two side effects of its start. First, the
 * default uncaught-exception handler becomes an ErrorHandler that passes crashes on to the handler
 * set before it. Second, pausing and stopping stores a background timestamp in appPrefs. The
 * @Before records the process's default handler and clears the static instance fields of
 * ErrorHandler and AppLifecycleTracker by reflection, so each test creates them anew. The @After
 * restores the handler and settles pending requests before stopping the server.
 */
package com.mimetec.ssc.presentation;

import com.mimetec.ssc.AppLifecycleTracker;
import com.mimetec.ssc.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What MainActivity starts beside the screens: the crash handler and the background time. */
@RunWith(RobolectricTestRunner.class)
public class HostLifecycleTest {

    private LocalServer server;
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void start() throws Exception {
        server = LocalServer.start();
        AppStart.pointAt(server);
        // Saved before any activity installs its handler. Restoring it in stop keeps an
        // ErrorHandler from chaining into later tests.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // both are process singletons; a new process (this test's App) starts without them
        clearStatic(ErrorHandler.class, "instance");
        clearStatic(AppLifecycleTracker.class, "instance");
    }

    @After
    public void stop() throws InterruptedException {
        Thread.setDefaultUncaughtExceptionHandler(previous);
        for (int i = 0; i < 20; i++) {
            AppStart.settle(); // the start's requests end before the server stops (no error of theirs reaches the next test)
        }
        server.stop();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null target works only because the field is static, and a renamed field throws
        // NoSuchFieldException at getDeclaredField.
        field.set(null, null);
    }

    @Test
    public void aCrashIsLoggedAndPassedOnToTheDefaultHandler() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        // Set before the activity is built, so this lambda is the handler the crash is expected to
        // be passed on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorHandler);
        RuntimeException crash = new RuntimeException("crash");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), passedOn);
    }

    @Test
    public void theTimeTheAppWentToTheBackgroundIsKept() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.settle();
        long before = System.currentTimeMillis();
        controller.pause().stop();
        long kept = controller.get().appPrefs.getBackgroundTimestamp();
        // The stamp must fall between the time taken just before pause and now.
        assertTrue(kept + " >= " + before, kept >= before && kept <= System.currentTimeMillis());
    }
}
