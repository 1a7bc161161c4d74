/*
 * Process-wide singleton around a cached thread pool: execute gives work to an idle thread or
 * starts a new one, with no upper bound. Its threads are daemons, all named "app-pool", so they
 * don't keep the JVM alive on their own.
 */
package app.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 后台线程池
 */
public final class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "app-pool");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    /**
     * 在后台线程执行
     */
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
