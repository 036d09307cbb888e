/*
 * Queues upload tasks and feeds them one at a time to an Uploader, merging each state the uploader
 * emits into a shared State and republishing any change. Mutating calls are posted through RxAsync
 * onto one scheduler, by default built on the single-thread executor declared on Uploader, and
 * uploader states are observed on the same scheduler. An idle state from the uploader pulls the
 * next queued task, and enqueue starts a task directly only when State was empty before that task
 * was added. Cancel and reset drop matching queued tasks, mark each one cancelled and pass the
 * request on to the uploader.
 */
package com.cyroro.im.sdk.file.upload;

import com.cyroro.im.common.RxAsync;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.file.UriResolver;
import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.FileStateCancelled;
import com.cyroro.im.sdk.file.model.FileStateIdle;
import com.cyroro.im.sdk.file.model.FileStateInProgress;
import com.cyroro.im.sdk.file.model.Filter;
import com.cyroro.im.sdk.file.model.State;
import com.cyroro.im.sdk.file.model.StateSnapshot;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskUpload;
import com.cyroro.im.sdk.file.util.StateUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class UploadManagerImpl implements UploadManager {

    private static final String TAG = "UploadManager";

    /**
     * Tasks waiting for the uploader; a task leaves this queue when it is handed to the uploader.
     */
    private final Queue<TaskUpload> pendingTasks = new LinkedList<>();
    private final State state = new State();
    /**
     * Seeded with the empty-state snapshot, so a new subscriber receives the latest aggregate at
     * once.
     */
    private final BehaviorSubject<StateSnapshot> snapshotSubject = BehaviorSubject.create(state.snapshot());
    /**
     * Carries only the states that changed State, with no replay for late subscribers.
     */
    private final PublishSubject<FileState> stateSubject = PublishSubject.create();

    private final UriResolver uriResolver;

    private final Uploader uploader;
    private final Scheduler scheduler;

    /**
     * Last state received from the uploader; cancelTask reads it to find the task being uploaded.
     */
    private FileState currentState = FileStateIdle.INSTANCE;

    public UploadManagerImpl(Uploader uploader, UriResolver uriResolver) {
        this(uploader, uriResolver, Schedulers.from(Uploader.executor));
    }

    UploadManagerImpl(Uploader uploader, UriResolver uriResolver, Scheduler scheduler) {
        this.uploader = uploader;
        this.uriResolver = uriResolver;
        this.scheduler = scheduler;
        // States are moved onto the manager's scheduler before onNewState runs, so they are
        // handled in order with the queued manager calls.
        uploader.observeStates().observeOn(scheduler).subscribe(new Action1<FileState>() {
            @Override
            public void call(FileState fileState) {
                onNewState(fileState);
            }
        });
    }

    private void onNewState(FileState state) {
        TPLog.verbose(TAG, "[onNewState] %s", state);

        // Idle from the uploader is the cue to start the next queued task; with an empty queue
        // startNextTask only logs.
        if (state instanceof FileStateIdle) {
            startNextTask();
        }

        mergeState(state);

        // Stored after merging, so the next cancel compares against the most recent uploader
        // state.
        this.currentState = state;
    }

    @Override
    public void applyFilters(Filter... filters) {
        uploader.applyFilters(filters);
    }

    @Override
    public Observable<StateSnapshot> observeSnapshots() {
        // Buffers up to 100 snapshots for a slow subscriber; past that RxJava signals a
        // backpressure overflow error.
        return snapshotSubject.onBackpressureBuffer(100L);
    }

    @Override
    public Observable<FileState> observeStates() {
        return stateSubject.onBackpressureBuffer(100L);
    }

    @Override
    public Observable<FileState> observeUploadStates() {
        // Returns the uploader's stream directly, unmerged, unbuffered and on whatever thread the
        // uploader emits.
        return uploader.observeStates();
    }

    @Override
    public void upload(final TaskUpload task) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                enqueue(task);
            }
        });
    }

    private void enqueue(TaskUpload task) {
        pendingTasks.offer(task);
        // Read before this task's state is merged. Example: uploading A with nothing tracked finds
        // State empty, merges A as 0 of its size and starts A at once; uploading B while A runs
        // finds State non-empty, so B waits for the next idle state.
        boolean isInitialState = state.isEmpty();
        // The size comes from the resolver so the queued task is shown at 0 of its full size
        // before any upload starts.
        long fileSize = uriResolver.getSize(task.getUri());

        mergeState(new FileStateInProgress(task, 0, fileSize));

        if (isInitialState) {
            startNextTask();
        }
    }

    private void startNextTask() {
        // Takes the head of the queue; a queued task reaches the uploader only through this
        // method.
        TaskUpload next = pendingTasks.poll();
        if (next != null) {
            TPLog.warn(TAG, "[nextTask] next: %s", next);
            uploader.upload(next);
        } else {
            TPLog.error(TAG, "[nextTask] no more task");
        }
    }

    @Override
    public void cancel(final Task.Id id) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                cancelTask(id);
            }
        });
    }

    private void cancelTask(Task.Id id) {
        TPLog.warn(TAG, "[cancel] task_id: %s", id);
        // Only the task in the latest uploader state can be active, so only a matching id there is
        // cancelled in the uploader.
        final Task task = StateUtils.getTask(currentState);
        if (task != null && task.getId().equals(id)) {
            uploader.cancel(task);
        }
        // Queued tasks with the same id are removed and each is marked cancelled; an id matching
        // neither the active task nor a queued one changes nothing.
        for (Iterator<TaskUpload> it = pendingTasks.iterator(); it.hasNext(); ) {
            TaskUpload next = it.next();
            if (next.getId().equals(id)) {
                it.remove();
                mergeState(new FileStateCancelled(next));
            }
        }
    }

    @Override
    public void reset() {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                resetAll();
            }
        });
    }

    /**
     * Queued tasks are cleared before the uploader resets, so no queued task remains for a later
     * idle state to start.
     */
    final void resetAll() {
        TPLog.warn(TAG, "[reset]");
        cancelPendingTasks();
        uploader.reset();
    }

    @Override
    public void resetOrganization(final int organizationId) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                resetOrganizationInternal(organizationId);
            }
        });
    }

    /**
     * Only this organization's queued tasks are dropped; tasks of other organizations stay queued.
     */
    final void resetOrganizationInternal(int organizationId) {
        TPLog.warn(TAG, "[reset] org_id: %s", organizationId);
        cancelOrganizationTasks(organizationId);
        uploader.resetOrganization(organizationId);
    }

    private void cancelPendingTasks() {
        // Removing through the iterator lets the list be emptied while walking it; each removed
        // task is merged as cancelled.
        for (Iterator<TaskUpload> it = pendingTasks.iterator(); it.hasNext(); ) {
            TaskUpload next = it.next();
            it.remove();
            mergeState(new FileStateCancelled(next));
        }
    }

    private void cancelOrganizationTasks(int organizationId) {
        for (Iterator<TaskUpload> it = pendingTasks.iterator(); it.hasNext(); ) {
            TaskUpload task = it.next();
            if (task.getId().getOrganizationId() == organizationId) {
                it.remove();
                mergeState(new FileStateCancelled(task));
            }
        }
    }

    /**
     * State.update reports whether anything changed; only then are the new snapshot and the state
     * that caused it published, snapshot first.
     */
    private void mergeState(FileState fileState) {
        if (state.update(fileState)) {
            StateSnapshot snapshot = state.snapshot();
            TPLog.debug(TAG, "[mergeState] flow: %s", fileState);
            TPLog.debug(TAG, "[mergeState] state: %s", snapshot);
            snapshotSubject.onNext(snapshot);
            stateSubject.onNext(fileState);
        }
    }

}
