/*
 * Builds ThreadFactory instances that name threads prefix-pool-t-thread, for example "io-1-t-1"
 * then "io-1-t-2", with each built factory taking the next pool number. Threads are created
 * non-daemon at normal priority, in the security manager's thread group or, when none is
 * installed, the creating thread's group.
 */
package com.cyroro.im.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadFactoryBuilder {

    private String namePrefix;

    public ThreadFactoryBuilder setNamePrefix(final String namePrefix) {
        this.namePrefix = namePrefix;
        return this;
    }

    public ThreadFactory build() {
        return new ThreadFactoryImpl(namePrefix);
    }

    private static class ThreadFactoryImpl implements ThreadFactory {

        /**
         * Static and shared by every factory, so pool numbers keep rising across builders;
         * threadNumber is counted per factory.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        private ThreadFactoryImpl(String namePrefix) {

            SecurityManager s = System.getSecurityManager();
            group = s != null ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            // A null prefix gives the name prefix "null-1-t-".
            this.namePrefix = namePrefix + "-"
                    + poolNumber.getAndIncrement()
                    + "-t-";
        }

        @Override
        public Thread newThread(Runnable r) {
            final Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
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
