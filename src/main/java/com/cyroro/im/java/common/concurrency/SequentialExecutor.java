/*
 * Runs submitted tasks one at a time, in submission order, on top of another executor. execute
 * queues a task, and scheduleNext hands the single shared runner to the delegate only when none is
 * in flight. The runner takes one task, runs it, clears running and schedules the next, so
 * consecutive tasks may run on different delegate threads but never overlap. The queue and both
 * flags are guarded by the instance lock, and tasks themselves run outside that lock.
 */
package com.cyroro.im.java.common.concurrency;

import com.cyroro.im.java.common.loging.LoggerFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Executor that executes tasks in order submitted to it. Serialized execution
 * involves delegation to parent executor. No worker thread needed for now. Basic tasks execution happens
 * in <code>runner</code> runnable
 */
public class SequentialExecutor extends AbstractExecutorService {

    private Queue<Runnable> tasks = new ArrayDeque<>();
    /**
     * True from the moment the runner is handed to the delegate until its task finishes; while
     * true, new submissions only queue.
     */
    private boolean running = false;

    private boolean shutdownRequested = false;

    private final Executor delegate;

    private final Logger logger;

    private final Runnable runner = new Runnable() {

        @Override
        public void run() {
            Runnable task;
            synchronized (SequentialExecutor.this) {
                // The task is taken under the lock but run outside it, so a task can call execute
                // on this executor without deadlocking; the new task is simply queued behind it.
                task = tasks.poll();
            }

            try {
                task.run();
            } catch (final Throwable throwable) {
                logger.error("Exception thrown by running task", throwable);
            } finally {
                // In the finally block, so a throwing task neither stops the chain nor leaves
                // running stuck at true.
                synchronized (SequentialExecutor.this) {
                    running = false;
                }
                scheduleNext();
            }
        }
    };

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
        // The identity hash in the prefix lets log lines from different instances be told apart.
        this.logger = LoggerFactory.getLoggerWithPrefix(getClass(), "[ID:" + hashCode() + "]");
    }

    @Override
    public synchronized void execute(Runnable task) {
        // Shutdown only rejects new submissions; tasks already queued still run to completion.
        if (shutdownRequested) {
            throw new RejectedExecutionException("Executor is shutdown");
        }

        tasks.add(task);
        scheduleNext();
    }

    private synchronized void scheduleNext() {
        if (!running && !tasks.isEmpty()) {
            running = true;
            delegate.execute(runner);
        }

        // Wakes awaitTermination waiters. It can fire while the last task is still running, which
        // is why isTerminated also checks running; the runner calls this again after clearing
        // running, so a final wake-up follows the last task.
        if (shutdownRequested && tasks.isEmpty()) {
            notifyAll();
        }
    }

    @Override
    public synchronized void shutdown() {
        shutdownRequested = true;
    }

    @Override
    public synchronized List<Runnable> shutdownNow() {
        shutdownRequested = true;
        // Returns the queued tasks that never started; a task already running is not interrupted
        // and still finishes.
        List<Runnable> pending = new ArrayList<>(tasks);
        tasks.clear();
        notifyAll();
        return pending;
    }

    @Override
    public synchronized boolean isShutdown() {
        return shutdownRequested;
    }

    @Override
    public synchronized boolean isTerminated() {
        // Terminated only once the queue is empty and the last polled task has finished executing.
        return shutdownRequested && tasks.isEmpty() && !running;
    }

    @Override
    public synchronized boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        boolean result;

        if (!isTerminated()) {
            // Waits only once: after either a notify or the timeout, the result is whatever
            // isTerminated reports at that moment.
            unit.timedWait(this, timeout);

            result = isTerminated();
        } else {
            result = true;
        }

        return result;
    }
}
