/*
 * Runs a Runnable once on an RxJava scheduler, either right away or after a delay in milliseconds.
 * Each call creates its own worker and unsubscribes it once the task ends.
 */
package com.cyroro.im.common;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;

public class RxAsync {

    private final Scheduler scheduler;

    public static RxAsync of(Scheduler scheduler) {
        return new RxAsync(scheduler);
    }

    public RxAsync(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void execute(final Runnable runnable) {
        final Scheduler.Worker worker = scheduler.createWorker();
        worker.schedule(() -> runThenUnsubscribe(runnable, worker));
    }

    /**
     * Because the unsubscribe sits in a finally block, the worker is released even when the
     * runnable throws; the exception still propagates out of the scheduled action.
     */
    static void runThenUnsubscribe(Runnable runnable, Scheduler.Worker worker) {
        try {
            runnable.run();
        } finally {
            worker.unsubscribe();
        }
    }

    public void executeWithDelay(final Runnable runnable, long delayMillis) {
        final Scheduler.Worker worker = scheduler.createWorker();
        worker.schedule(() -> runDelayedThenUnsubscribe(runnable, worker), delayMillis, TimeUnit.MILLISECONDS);
    }

    static void runDelayedThenUnsubscribe(Runnable runnable, Scheduler.Worker worker) {
        try {
            runnable.run();
        } finally {
            worker.unsubscribe();
        }
    }
}
