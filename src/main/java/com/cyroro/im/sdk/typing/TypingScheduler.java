/*
 * Holds one shared single-thread scheduled executor for typing work, whose thread comes from a
 * private factory that names it and fixes its daemon flag and priority.
 */
package com.cyroro.im.sdk.typing;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class TypingScheduler {
    /**
     * Created once at class initialisation and shared by every user; with a single thread, tasks
     * never run concurrently.
     */
    static final ScheduledExecutorService executor = Executors
            .newSingleThreadScheduledExecutor(new TypingThreadFactory());

    private static class TypingThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;

        TypingThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = s != null ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            // poolNumber is static, so each factory instance takes the next number; with the one
            // instance built here, the first thread is named typing-1-t-1.
            namePrefix = "typing-" + poolNumber.getAndIncrement() + "-t-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // Forced to non-daemon and normal priority whatever is inherited, so a live executor
            // thread keeps the JVM from exiting.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
