// Stand-in for the tag manager runtime (Google's tag manager v4, not served): makes the runtime's executors.
package app.tagmanager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

interface AppLog {
    ExecutorService newSingleThreadExecutor(int threadPriority);

    ScheduledExecutorService newScheduledExecutorWithFactory(int threadPriority, ThreadFactory factory, int disallowCoreThreadTimeOut);

    ScheduledExecutorService newScheduledExecutor(int threadPriority, int disallowCoreThreadTimeOut);
}
