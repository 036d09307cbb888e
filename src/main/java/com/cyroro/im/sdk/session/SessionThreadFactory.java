/*
 * Creates named, non-daemon, normal-priority threads for session executors, numbering pools and
 * threads with atomic counters so names stay unique across factories.
 */
package com.cyroro.im.sdk.session;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class SessionThreadFactory implements ThreadFactory {

    /**
     * Static, so each new factory takes the next pool number. The first factory yields
     * session-1-thread-1, session-1-thread-2, and the second session-2-thread-1.
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    SessionThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        this.group = (s != null)
                ? s.getThreadGroup()
                : Thread.currentThread().getThreadGroup();
        this.namePrefix = "session-"
                + poolNumber.getAndIncrement()
                + "-thread-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread newThread = new Thread(
                group, runnable, namePrefix + threadNumber.getAndIncrement(), 0L
        );
        // A new thread inherits daemon status and priority from its creator, so both are reset
        // here.
        if (newThread.isDaemon()) {
            newThread.setDaemon(false);
        }
        if (newThread.getPriority() != Thread.NORM_PRIORITY) {
            newThread.setPriority(Thread.NORM_PRIORITY);
        }
        return newThread;
    }
}
