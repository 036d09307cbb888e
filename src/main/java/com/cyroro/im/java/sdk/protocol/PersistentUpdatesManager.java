/*
 * Keeps a sequence number for persistent updates and applies incoming batches strictly in sequence
 * order, switching to difference fetching when gaps appear or the stream goes idle. onUpdates
 * splits incoming updates into batches and queues them ordered by first id. processPendingUpdates
 * takes each batch that continues the sequence, merges them and hands the result to the shared
 * updates manager. A sync started by doSync fetches differences page by page from syncFromSeq
 * until hasMore is false, and finishSync then drains the queue and restarts the idle timer. The
 * fields have no locking, and timer callbacks move onto the sequential executor before calling
 * autoSync.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.concurrency.SequentialExecutor;
import com.cyroro.im.java.common.utils.NumericUtils;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorInternalServerErrorMissedAccountUpdates;
import com.cyroro.im.java.tl.api.models.TLErrorInternalServerErrorMissedUserUpdates;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.updates.TLPersistUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUpdates;
import com.cyroro.im.java.tl.base.TLCall;

import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class PersistentUpdatesManager<
    TLUpdatesType extends TLUpdates,
    TLUpdateType extends TLPersistUpdate,
    AggregatedUpdates extends Updates<TLUpdateType>,
    Difference extends TLModel,
    GetDifferenceRequest extends TLCall<Difference>> {

  private final Logger logger = LoggerFactory.getLogger(getClass());

  /**
   * True from doSync until finishSync or stop. While it is set, onUpdates only queues batches and
   * does not apply them.
   */
  private boolean isSynchronizing = false;
  /**
   * Incremented by each doSync. Difference callbacks capture the value at request time, so results
   * that belong to an older sync are ignored.
   */
  private int syncId = 0;

  /**
   * -1 in syncFromSeq means no explicit starting point is pending. -1 in seq means no known state:
   * onUpdates drops input, and autoSync does nothing until a sync sets seq.
   */
  private int syncFromSeq = -1;
  private int seq = -1;

  /**
   * Ordered by each batch's first id through UpdatesHolder, so peek returns the lowest first id.
   */
  private final Queue<UpdatesHolder<AggregatedUpdates>> pendingUpdates = new PriorityQueue<>();

  private final AbstractUpdatesManager updatesManager;

  private final Session session;
  private final AuthenticationStatusProvider authStatusProvider;
  private final ScheduledExecutorService scheduler;

  private Future idleFuture;
  private Future gapTimeoutFuture;
  private Future retryFuture;

  /**
   * The in-flight difference request, cancelled before a new one is issued or when stop is called.
   */
  private CompletableFuture getDifferenceFuture;

  private final SequentialExecutor executor;

  /**
   * Set only by stop and never cleared, so a stopped manager ignores results, updates and sync
   * requests from then on.
   */
  private boolean stopped = false;

  PersistentUpdatesManager(AbstractUpdatesManager updatesManager,
                           Session session,
                           AuthenticationStatusProvider authStatusProvider,
                           ScheduledExecutorService scheduler,
                           SequentialExecutor executor) {

    this.updatesManager = updatesManager;
    this.session = session;
    this.authStatusProvider = authStatusProvider;
    this.scheduler = scheduler;
    this.executor = executor;
  }

  protected AbstractUpdatesManager getUpdatesManager() {
    return updatesManager;
  }

  private void execute(Runnable command) {
    executor.execute(command);
  }

  private void applyUpdates(Updates<?> updates) {
    updatesManager.onUpdates(updates);
  }

  boolean isSessionConnected() {
    return session.isOpen();
  }

  boolean isAuthorized() {
    return authStatusProvider.isAuthenticated();
  }

  /**
   * Starts from a pending syncFromSeq if there is one, otherwise from seq. It does nothing while a
   * sync is running or while both values are negative.
   */
  void autoSync() {
    if (!isSynchronizing) {
      syncFromSeq = syncFromSeq >= 0 ? syncFromSeq : seq;

      if (syncFromSeq >= 0) {
        logger.info("#sync; #autoSync; about to start auto syncFromSeq  = {}", syncFromSeq);
        doSync();
      }
    }
  }

  /**
   * Overrides the starting point even while a sync is running, because doSync cancels the running
   * sync first.
   */
  public void manualSync(int fromSeq) {
    if (fromSeq >= 0) {
      logger.info("#sync {} not in loop", fromSeq);

      logger.info("#sync; #manualSync; starting manual sync; fromSeq = {}; seq = {}", fromSeq, seq);
      this.syncFromSeq = fromSeq;
      doSync();
    } else {
      throw new IllegalArgumentException("fromSeq < 0");
    }
  }

  /**
   * If the session is not connected or authorized, or the manager is stopped, only a log line is
   * written. syncFromSeq is kept, so a later autoSync starts from the same point.
   */
  private void doSync() {
    if (isSessionConnected()
        && isAuthorized()
        && !stopped) {

      logger.info(
          "#sync #doSync: starting sync; seq = {}; syncFromSeq = {}; isSyncAlreadyStarted = {};",
          seq, syncFromSeq, isSynchronizing);

      // finishSync reports the cancellation and drains the queue against the current seq before
      // the new sync takes over.
      if (isSynchronizing) {
        finishSync(false, new CanceledException(
            "Synchronization canceled, because the new synchronization is started"));
      }

      // Incremented before the new request, so callbacks from the previous request no longer match
      // the current syncId.
      syncId++;

      // Also cancels the idle timer that finishSync may have just armed, since a sync is now in
      // progress.
      cancelIdleTimeout();
      isSynchronizing = true;

      onSyncStarted(syncFromSeq);

      cancelGetDifference();
      requestDifference(syncFromSeq);

    } else {
      logger.info("#sync #doSync: Session not connected; seq = {}, isStopped = {}", seq, stopped);
    }
  }

  private void requestDifference(int fromSeq) {
    // Captured here so that handlers running later on the executor can tell whether this sync is
    // still the current one.
    final int localSyncId = syncId;

    logger.info("#sync #doSync #getDifference: seq = {}; syncId = {}", fromSeq, localSyncId);

    getDifferenceFuture = fetchDifference(session, fromSeq)
        .addHandlers(diff -> handleDifference((Difference) diff, localSyncId),
                     e -> handleDifferenceFailure(e, localSyncId), executor);
  }

  /**
   * Uses the current syncId, so the result is accepted unless the manager is stopped.
   */
  final void onDifferenceResult(TLModel diff) {
    handleDifference((Difference) diff, syncId);
  }

  private void onDifferenceFailure(Exception e) {
    handleDifferenceFailure(e, syncId);
  }

  private void cancelGetDifference() {
    if (getDifferenceFuture != null) {
      getDifferenceFuture.cancelInternal(false);
      getDifferenceFuture = null;
    }
  }

  private void handleDifference(Difference diff, int localSyncId) {

    if (stopped) {
      logger.info(
          "#sync #getDifferenceResult: results ignored, updates manager stopped; syncId = {}, lastSyncId = {}",
          localSyncId, syncId);
    } else if (localSyncId != syncId) {
      logger.warn("#sync #getDifferenceResult: outdated sync; syncId = {}, lastSyncId = {}",
                  localSyncId, syncId);
    } else {

      logger.warn("#sync #getDifferenceResult: syncId = {}; difference = {}", localSyncId,
                  diff.getClass().getSimpleName());

      // Takes the starting point of this sync and clears syncFromSeq, so a later autoSync resumes
      // from seq. For example, with syncFromSeq 40 and seq 55, an empty difference sets seq to 40.
      int oldSeq = syncFromSeq >= 0 ? syncFromSeq : seq;
      syncFromSeq = -1;

      if (isEmptyDifference(diff)) {
        seq = oldSeq;
      } else {
        AggregatedUpdates updates = toUpdates(diff);
        seq = updates.getLastId();
        applyUpdates(updates);
      }

      // Further pages are requested from the new seq under the same syncId. The sync ends only
      // when hasMore is false.
      if (hasMore(diff)) {
        requestDifference(seq);
      } else {
        finishSync(true, null);
      }
    }
  }

  private void handleDifferenceFailure(Throwable e, int localSyncId) {

    logger.warn("#sync #getDifferenceFailed: syncId = {}; latestSyncId = {}, exception = {}",
                localSyncId, syncId, e.getClass().getName() + ": " + e.getMessage(), e);

    // Failures from outdated syncs, or arriving after stop, are only logged. syncFromSeq is not
    // cleared here, so autoSync restarts from the same point.
    if (localSyncId == syncId &&
        !stopped) {
      finishSync(false, e);

      // A cancelled request triggers nothing further. A timeout, or an RPC error other than the
      // two missed-updates errors, restarts the sync at once. Any other failure schedules a retry
      // after ten seconds.
      if (!(e instanceof CancellationException)) {
        if (e instanceof TimeoutException) {
          autoSync();
        } else if (e instanceof RpcErrorException) {
          TLError error = ((RpcErrorException) e).getError();
          if (error instanceof TLErrorInternalServerErrorMissedUserUpdates
              || error instanceof TLErrorInternalServerErrorMissedAccountUpdates) {
            // do not try to perform sync
          } else {
            autoSync();
          }
        } else {
          logger.error("Synchronization failed", e);
          scheduleRetry();
        }
      }
    }
  }

  /**
   * The flag is cleared and onSyncFinished receives seq before queued batches are applied.
   * Draining then brings seq up to date with any updates that arrived during the sync.
   */
  private void finishSync(boolean success, Throwable error) {
    isSynchronizing = false;
    onSyncFinished(seq, success, error);
    processPendingUpdates();
    scheduleIdleTimeout();
  }

  protected void onUpdates(TLUpdatesType updates) {
    // Updates arriving before seq is known are dropped, not queued.
    if (seq >= 0 && !stopped) {
      if (updates != null) {

        logger.debug("#onUpdates updates = {}", updates);

        List<AggregatedUpdates> seqUpdatesList = splitUpdates(updates);

        for (AggregatedUpdates seqAwareUpdates : seqUpdatesList) {
          pendingUpdates.add(new UpdatesHolder<>(seqAwareUpdates));
        }

        // During a sync the queue is left alone, because the sync will still move seq. finishSync
        // drains it afterwards.
        if (!isSynchronizing) {
          processPendingUpdates();
        }

        // Every accepted batch restarts the ten-minute idle timer.
        scheduleIdleTimeout();
      }
    }
  }

  /**
   * Walks the queue from the lowest first id. A batch whose last id is at or below newSeq is
   * discarded, and an overlapping batch is trimmed with skipUpTo. A batch starting exactly at
   * newSeq plus one is merged in, and a batch starting further on stops the walk. For example,
   * with seq 10 and queued batches 11-12, 13-15 and 18-20, the first two are merged, seq becomes
   * 15, and 18-20 waits.
   */
  private void processPendingUpdates() {
    int newSeq = seq;
    Updates collectedUpdates = null;

    UpdatesHolder<AggregatedUpdates> holder;
    while ((holder = pendingUpdates.peek()) != null) {

      Updates currentUpdates = holder.updates;
      int lastId = currentUpdates.getLastId();

      if (lastId > newSeq) {
        // skip old updates, if any (could be partially old)
        currentUpdates.skipUpTo(newSeq);

        int firstId = currentUpdates.getFirstId();
        if (firstId == (newSeq + 1)) {

          if (collectedUpdates != null) {
            collectedUpdates.merge(currentUpdates);
            currentUpdates = collectedUpdates;
          } else {
            collectedUpdates = currentUpdates;
          }

          newSeq = currentUpdates.getLastId();
          pendingUpdates.remove();
        } else if (firstId > newSeq + 1) {
          break;
        }
      } else {
        pendingUpdates.remove();
      }
    }

    // The merged range is applied in one call. The gap timer is cancelled because the sequence has
    // moved forward.
    if (collectedUpdates != null) {
      seq = newSeq;
      applyUpdates(collectedUpdates);
      cancelGapTimeout();
    }

    // Anything left in the queue sits after a gap. If the gap is not filled within three seconds,
    // autoSync fetches the missing range.
    if (!pendingUpdates.isEmpty()) {
      scheduleGapTimeout();
    }
  }


  /**
   * Cancels first, so each call restarts the three-second window.
   */
  private void scheduleGapTimeout() {
    cancelGapTimeout();
    if (gapTimeoutFuture == null) {
      gapTimeoutFuture = scheduler.schedule(this::onGapTimeout, 3000, TimeUnit.MILLISECONDS);
    }
  }

  /**
   * Runs on the scheduler thread, so the work moves to the sequential executor before any state is
   * touched.
   */
  final void onGapTimeout() {
    execute(this::autoSync);
  }

  private void cancelGapTimeout() {
    if (gapTimeoutFuture != null) {
      gapTimeoutFuture.cancel(true);
      gapTimeoutFuture = null;
    }
  }

  /**
   * 10 * 60 * 1000 ms is ten minutes without updates before autoSync runs.
   */
  private void scheduleIdleTimeout() {
    cancelIdleTimeout();
    if (idleFuture == null) {
      idleFuture = scheduler.schedule(this::onIdleTimeout, 10 * 60 * 1000, TimeUnit.MILLISECONDS);
    }
  }

  final void onIdleTimeout() {
    execute(this::autoSync);
  }

  private void cancelIdleTimeout() {
    if (idleFuture != null) {
      idleFuture.cancel(false);
      idleFuture = null;
    }
  }

  /**
   * Replaces any pending retry with a new one due in ten seconds.
   */
  private void scheduleRetry() {
    cancelRetry();
    retryFuture = scheduler.schedule(this::onRetryTimeout, 10000, TimeUnit.MILLISECONDS);
  }

  final void onRetryTimeout() {
    execute(this::autoSync);
  }

  private void cancelRetry() {
    if (retryFuture != null) {
      retryFuture.cancel(false);
      retryFuture = null;
    }
  }

  void cancelTimers() {
    cancelIdleTimeout();
    cancelGapTimeout();
  }

  /**
   * stopped is set first, so callbacks already queued on the executor see it and do nothing.
   * Queued batches are not applied, and a running sync is reported to onSyncFinished as cancelled.
   */
  void stop() {
    logger.info("#stop; stop updates manager; seq = {}, isSynchronizing = {}", seq, isSynchronizing);
    stopped = true;
    cancelTimers();
    cancelGetDifference();

    if (isSynchronizing) {
      isSynchronizing = false;
      onSyncFinished(seq, false, new CanceledException("Updates manager stopped"));
    }
  }


  /**
   * Must return a future for the difference starting after seq. Its result or failure is handled
   * on the executor.
   */
  protected abstract CompletableFuture<Difference> fetchDifference(Session session, int seq);

  protected abstract List<AggregatedUpdates> splitUpdates(TLUpdatesType updates);

  protected abstract void onSyncStarted(int fromSeq);
  protected abstract void onSyncFinished(int lastSeq, boolean success, Throwable error);

  protected abstract boolean hasMore(Difference difference);
  protected abstract boolean isEmptyDifference(Difference difference);
  /**
   * The last id of the result becomes the new seq.
   */
  protected abstract AggregatedUpdates toUpdates(Difference difference);

  /**
   * Wraps a batch so the priority queue orders it by first id. Batches with equal first ids have
   * no defined order relative to each other.
   */
  private static final class UpdatesHolder<U extends Updates<?>> implements Comparable<UpdatesHolder<U>> {
    U updates;

    @Override
    public int compareTo(UpdatesHolder<U> o) {
      return compareBySeq(o);
    }

    public UpdatesHolder(U updates) {
      this.updates = updates;
    }

    public int compareBySeq(UpdatesHolder<U> o) {
      return NumericUtils.compare(updates.getFirstId(), o.updates.getFirstId());
    }
  }

}
