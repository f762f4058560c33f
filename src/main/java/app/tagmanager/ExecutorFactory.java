package app.tagmanager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Creates {@link ExecutorService}s which cannot be reconfigured post-creation.
 */
final class ExecutorFactory implements AppLog {
    /**
     * Creates unconfigurable single thread executor that will terminate if idle
     * for 60 seconds.
     */
    @Override
    public final ExecutorService newSingleThreadExecutor(int threadPriority) {
        // The threadPriority argument is ignored here and in both scheduled variants.
        ThreadFactory factory = Executors.defaultThreadFactory();
        // The queue is unbounded, so tasks are never rejected for capacity. They wait behind the
        // one thread.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        // This lets the single core thread exit after 60 idle seconds, and the next task starts a
        // new one.
        threadPoolExecutor.allowCoreThreadTimeOut(true);

        // The wrapper stops callers from casting back to ThreadPoolExecutor and changing the pool
        // size.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    /**
     * Creates unconfigurable single thread scheduled executor using the given factory.
     */
    @Override
    public final ScheduledExecutorService newScheduledExecutorWithFactory(
            int threadPriority, ThreadFactory factory, int disallowCoreThreadTimeOut) {
        // The disallowCoreThreadTimeOut argument is ignored. The scheduled pool keeps its core
        // thread.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, factory));
    }

    /**
     * Creates unconfigurable single thread scheduled executor.
     */
    @Override
    public final ScheduledExecutorService newScheduledExecutor(
            int threadPriority, int disallowCoreThreadTimeOut) {
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1));
    }
}
