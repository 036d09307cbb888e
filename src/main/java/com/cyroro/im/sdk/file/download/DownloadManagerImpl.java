/*
 * Queues download tasks and hands them one at a time to a Downloader. Every enqueue, progress,
 * idle and cancel state is merged into a shared State, which is published both as snapshots and as
 * a flow of single changes. Public calls only schedule work on the scheduler, by default the
 * downloader's single-thread executor, and downloader states are observed there too. With that
 * default, the queue, currentState and State are touched from one thread. An idle state from the
 * downloader pulls the next queued task, and enqueueing starts a task directly only when the state
 * was empty.
 */
package com.cyroro.im.sdk.file.download;

import com.cyroro.im.common.RxAsync;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.FileStateCancelled;
import com.cyroro.im.sdk.file.model.FileStateIdle;
import com.cyroro.im.sdk.file.model.FileStateInProgress;
import com.cyroro.im.sdk.file.model.Filter;
import com.cyroro.im.sdk.file.model.State;
import com.cyroro.im.sdk.file.model.StateSnapshot;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskDownload;
import com.cyroro.im.sdk.file.util.StateUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class DownloadManagerImpl implements DownloadManager {

    private static final String TAG = "DownloadManager";

    private final Queue<TaskDownload> queue = new LinkedList<>();
    private final Downloader downloader;
    private final Scheduler scheduler;

    private final State state = new State();
    /**
     * The BehaviorSubject replays the latest snapshot to each new subscriber, starting with the
     * initial state's snapshot; the flow subject delivers only changes made after subscribing.
     */
    private final BehaviorSubject<StateSnapshot> stateSubject = BehaviorSubject.create(state.snapshot());
    private final PublishSubject<FileState> flowSubject = PublishSubject.create();

    private FileState currentState = FileStateIdle.INSTANCE;

    DownloadManagerImpl(Downloader downloader, Scheduler scheduler) {
        this.downloader = downloader;
        this.scheduler = scheduler;

        downloader.observeStates()
                .observeOn(scheduler)
                .subscribe(this::onNewState);
    }

    public DownloadManagerImpl(Downloader downloader) {
        this(downloader, Schedulers.from(Downloader.executor));
    }

    private void onNewState(FileState newState) {
        TPLog.verbose(TAG, "[onNewState] %s", newState);

        // currentState keeps the downloader's last reported state so cancelTask can tell whether
        // the id to cancel belongs to the running task.
        currentState = newState;

        // An idle state triggers the next queued task before the idle state is merged; with an
        // empty queue startNextTask only logs.
        if (newState instanceof FileStateIdle) {
            startNextTask();
        }

        mergeState(newState);
    }

    @Override
    public void setFilters(Filter... filters) {
        downloader.setFilters(filters);
    }

    @Override
    public Observable<StateSnapshot> observeSnapshots() {
        // onBackpressureBuffer holds up to 100 undelivered items for a slow subscriber, and in
        // RxJava 1 overflowing it signals an error to that subscriber.
        return stateSubject.onBackpressureBuffer(100L);
    }

    @Override
    public Observable<FileState> observeStates() {
        return flowSubject.onBackpressureBuffer(100L);
    }

    @Override
    public Observable<FileState> observeDownloads() {
        return downloader.observeStates();
    }

    @Override
    public void enqueue(TaskDownload task) {
        RxAsync.of(scheduler)
                .execute(() -> enqueueTask(task));
    }

    private void enqueueTask(TaskDownload task) {
        TPLog.warn(TAG, "[enqueue] task: %s", task);

        queue.offer(task);

        // wasEmpty is read before this task's state is merged. If other tasks were already
        // tracked, the new task stays in the queue until the downloader reports idle.
        boolean wasEmpty = state.isEmpty();
        mergeState(new FileStateInProgress(task, 0L, task.getFileSize()));

        if (wasEmpty) {
            startNextTask();
        }
    }

    private void startNextTask() {
        TaskDownload next = queue.poll();

        if (next == null) {
            TPLog.error(TAG, "[nextTask] no more task");
        } else {
            TPLog.warn(TAG, "[nextTask] next: %s", next);

            downloader.start(next);
            // The started task counts as running until the downloader reports its own state.
            currentState = new FileStateInProgress(next, 0L, next.getFileSize());
        }
    }

    @Override
    public void cancel(Task.Id taskId) {
        RxAsync.of(scheduler)
                .execute(() -> cancelTask(taskId));
    }

    private void cancelTask(Task.Id taskId) {
        TPLog.warn(TAG, "[cancel] task_id: %s", taskId);

        Task currentTask = StateUtils.getTask(currentState);
        // Only the running task is cancelled in the downloader, and no cancelled state is merged
        // here for it; queued tasks with the same id are removed below.
        if (currentTask != null && currentTask.getId().equals(taskId)) {
            downloader.cancel(currentTask);
        }

        Iterator<TaskDownload> iterator = queue.iterator();
        while(iterator.hasNext()) {
            TaskDownload task = iterator.next();
            if (task.getId().equals(taskId)) {
                // Removing through the iterator keeps the LinkedList traversal valid; each removed
                // queued task gets a cancelled state merged.
                iterator.remove();

                mergeState(new FileStateCancelled(task));
            }
        }
    }

    @Override
    public void reset() {
        RxAsync.of(scheduler)
                .execute(this::resetAll);
    }

    final void resetAll() {
        TPLog.warn(TAG, "[reset]");

        cancelAll();
        // The queue is emptied before the downloader is reset, so an idle state arriving
        // afterwards finds nothing to start.
        downloader.reset();
    }

    @Override
    public void resetOrg(int organizationId) {
        RxAsync.of(scheduler)
                .execute(() -> clearOrg(organizationId));
    }

    final void clearOrg(int organizationId) {
        TPLog.warn(TAG, "[reset] org_id: %s", organizationId);

        cancelOrgTasks(organizationId);
        downloader.cancelOrg(organizationId);
    }

    private void cancelAll() {
        Iterator<TaskDownload> iterator = queue.iterator();
        while(iterator.hasNext()) {
            TaskDownload task = iterator.next();
            iterator.remove();

            mergeState(new FileStateCancelled(task));
        }
    }

    private void cancelOrgTasks(int organizationId) {
        Iterator<TaskDownload> iterator = queue.iterator();
        while(iterator.hasNext()) {
            TaskDownload task = iterator.next();
            if (task.getId().getOrganizationId() == organizationId) {
                iterator.remove();

                mergeState(new FileStateCancelled(task));
            }
        }
    }

    private void mergeState(FileState fileState) {
        // A state is published to both subjects only when update returns true; otherwise nothing
        // is emitted.
        if (state.update(fileState)) {
            StateSnapshot stateSnapshot = state.snapshot();

            TPLog.debug(TAG, "[mergeState] flow: %s", fileState);
            TPLog.debug(TAG, "[mergeState] state: %s", stateSnapshot);

            stateSubject.onNext(stateSnapshot);
            flowSubject.onNext(fileState);
        }
    }
}
