/*
 * Orders the transient-update batches of one organization by useq and passes them to
 * UpdatesManagerImpl one step at a time. A batch exactly one past lastSequence, or the first batch
 * after a reset, is dispatched at once and may release buffered batches. A batch further ahead is
 * parked in a queue sorted by useq, and a single timeout is armed. An older or repeated batch is
 * logged and dropped. When the timeout fires, the code goes back through runSequentially and
 * flushes the buffered batches, skipping over the missing useqs; state lives in plain fields with
 * no locking.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.loging.LoggerFactory;
import com.cyroro.im.java.common.utils.NumericUtils;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdates;

import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

class TransientUpdatesManger {

    /**
     * A min-heap on useq through UpdatesHolder.compareTo, so peek gives the lowest buffered
     * sequence; equal useqs can both be present.
     */
    private final Queue<UpdatesHolder> deferredQueue = new PriorityQueue<>();
    private final int organizationId;
    private final UpdatesManagerImpl updatesManager;
    private final Logger slf4j;

    /**
     * -1 means no batch has been seen since construction or reset, so the next batch is accepted
     * whatever its useq.
     */
    private int lastSequence = -1;
    /**
     * Non-null only while a timeout is pending, which keeps scheduleTimeout from arming a second
     * one.
     */
    private Future scheduledTask;
    /**
     * Milliseconds a gap may stay open before the deferred batches are flushed anyway.
     */
    private static long deferTimeout = 2000;

    public TransientUpdatesManger(UpdatesManagerImpl updatesManager, int organizationId) {
        this.organizationId = organizationId;
        this.updatesManager = updatesManager;
        slf4j = LoggerFactory.getLoggerWithPrefix(getClass(), "OrgID:"+ organizationId);
    }

    private void dispatch(TransientUpdates updates) {
        updatesManager.onTransientUpdates(updates);
    }

    public void onUpdates(TLTransientUpdates updates) {
        // Batches for another organization are rejected before parsing, so they never touch
        // lastSequence.
        if (updates.getOrganizationId().intValue() != organizationId) {
            throw new IllegalArgumentException("Invalid organizationId = "+ updates.getOrganizationId() +
                    " , expected = " + organizationId);
        }
        TransientUpdates u = new TransientUpdates(updates);

        handleUpdates(u);
    }

    private void handleUpdates(TransientUpdates updates) {
        int sequenceDiff;
        // With lastSequence 5, useq 6 gives a diff of 1 and is dispatched; 8 gives 3 and is
        // deferred; 5 or 4 gives 0 or less and is dropped.
        if (lastSequence < 0) {
            sequenceDiff = 1;
        } else {
            sequenceDiff = updates.getSequence() - lastSequence;
        }
        if (sequenceDiff == 1) {
            lastSequence = updates.getSequence();
            dispatch(updates);
            // The dispatch may close the gap to the lowest buffered batch; for example, after 6 a
            // buffered 7 is released.
            checkDeferred();
        } else if(sequenceDiff > 1) {
            slf4j.info("#onUpdates; #unsync; transient updates is unsync; last useq = {}, received useq = {}",
                        lastSequence, updates.getSequence());
            deferredQueue.add(new UpdatesHolder(updates));
            // Arms at most one timeout. Whatever is still buffered when it fires is flushed.
            scheduleTimeout();
        } else {
            slf4j.warn("#onUpdates; received transient update with useq < lastUseq; received useq = {}, last useq = {}",
                        updates.getSequence(), lastSequence);
        }
    }

    private void checkDeferred() {
        UpdatesHolder update = deferredQueue.peek();
        if (update != null) {
            // Only a head exactly adjacent to lastSequence starts processing; a head further ahead
            // waits for the timeout.
            if (update.updates.getSequence() - lastSequence == 1 || lastSequence < 0) {
                processDeferred();
            }
        }
    }

    /**
     * Runs both when the head is adjacent and when the timeout fires. The loop dispatches each
     * consecutive successor and stops at the next gap. For example, with last useq 7 and a queue
     * of 9, 10 and 12, a timeout flush dispatches 9 and 10, stops at 12, and arms a new timeout if
     * none is pending.
     */
    private void processDeferred() {
        if(!deferredQueue.isEmpty()) {
            slf4j.info("#processDeferred; deferred queue size = {}, last useq = {}", deferredQueue.size(), lastSequence);
            // Restart sequence tracking from the lowest deferred update
            lastSequence = -1;
            UpdatesHolder holder = deferredQueue.peek();
            while (holder != null) {
                TransientUpdates updates = holder.updates;
                int sequenceDiff;
                if (lastSequence < 0) {
                    sequenceDiff = 1;
                } else {
                    sequenceDiff = updates.getSequence() - lastSequence;
                }
                if (sequenceDiff == 1) {
                    lastSequence = updates.getSequence();
                    // remove() takes the head, which is the holder just peeked.
                    deferredQueue.remove();
                    slf4j.debug("#processDeferred; #onUpdates; emitting next deferred update; useq = {}", lastSequence);
                    dispatch(updates);
                    holder = deferredQueue.peek();
                } else if (sequenceDiff > 1) {
                    slf4j.info("#onUpdates; #unsync; #processDeferred; transient updates is unsync in deferred processing; last useq = {}, received useq = {}",
                            lastSequence, updates.getSequence());
                    scheduleTimeout();
                    break;
                } else {
                    // A buffered holder whose useq was already dispatched, such as a redelivered
                    // duplicate, is dropped.
                    slf4j.error("Unexpected case in processDeferred; lastUseq = {}, deffered update useq = {}",
                            lastSequence, updates.getSequence());
                    deferredQueue.remove();
                    holder = deferredQueue.peek();
                }
            }
        }
    }

    /**
     * Forgets the sequence, discards buffered batches without sending them and cancels any pending
     * timeout, so the next batch starts tracking afresh.
     */
    public void reset() {
        lastSequence = -1;
        deferredQueue.clear();
        cancelTimeout();
    }

    private void scheduleTimeout() {
        if (scheduledTask == null) {
            // The task runs on the executor's thread; onTimeout hands the work back through
            // runSequentially.
            scheduledTask = updatesManager.scheduledExecutor.schedule(() -> this.onTimeout(), deferTimeout, TimeUnit.MILLISECONDS);
        }
    }

    final void onTimeout() {
        updatesManager.runSequentially(() -> resumeDeferred());
    }

    final void resumeDeferred() {
        // Cleared first, so processDeferred can arm a new timeout if it meets another gap.
        scheduledTask = null;
        processDeferred();
    }

    private void cancelTimeout() {
        if (scheduledTask != null) {
            // cancel(false) does not interrupt a timeout task that is already running.
            scheduledTask.cancel(false);
            scheduledTask = null;
        }
    }

    /**
     * Wraps a batch for the priority queue. The raw Comparable casts its argument, so it can only
     * be compared with another UpdatesHolder.
     */
    private static final class UpdatesHolder implements Comparable {
        TransientUpdates updates;

        @Override
        public int compareTo(Object o) {
            return compareUpdates((UpdatesHolder) o);
        }

        public UpdatesHolder(TransientUpdates updates) {
            this.updates = updates;
        }


        public int compareUpdates(UpdatesHolder u) {
            // Ascending by useq, which gives the queue its lowest-first order.
            return NumericUtils.compare(updates.getSequence(), u.updates.getSequence());
        }
    }
}
