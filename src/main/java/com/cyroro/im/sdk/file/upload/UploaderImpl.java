/*
 * Uploads a file, found through a Uri, to a server in fixed-size parts through UploadProtocol and
 * publishes each state change through a BehaviorSubject. Every public call only posts work to the
 * scheduler, so all state changes and counters are touched on one thread. An upload first checks
 * the file, loads or creates a FileInfo in UploadDAO and initializes the upload with the server.
 * It then starts parts up to a concurrency limit, and each part that is sent frees a slot for the
 * next. Each finished part is saved to the DAO so that a later run skips it. Progress adds up
 * until all bytes are counted. Failure, cancel and completion each publish their final state and
 * then Idle, and filters can block any state from being published.
 */
package com.cyroro.im.sdk.file.upload;

import com.cyroro.im.common.IOUtils;
import com.cyroro.im.common.RxAsync;
import com.cyroro.im.common.Subscriptions;
import com.cyroro.im.common.ThreadFactoryBuilder;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.file.ConnectivityManager;
import com.cyroro.im.sdk.file.UriResolver;
import com.cyroro.im.sdk.file.exception.NoMoreRetriesException;
import com.cyroro.im.sdk.file.exception.OversizeException;
import com.cyroro.im.sdk.file.model.FileInfo;
import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.FileStateCancelled;
import com.cyroro.im.sdk.file.model.FileStateCompleted;
import com.cyroro.im.sdk.file.model.FileStateFailed;
import com.cyroro.im.sdk.file.model.FileStateIdle;
import com.cyroro.im.sdk.file.model.FileStateInProgress;
import com.cyroro.im.sdk.file.model.Filter;
import com.cyroro.im.sdk.file.model.Part;
import com.cyroro.im.sdk.file.model.PartInfo;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskUpload;
import com.cyroro.im.sdk.file.upload.exception.AlreadyInitedException;
import com.cyroro.im.sdk.file.upload.exception.UploadException;
import com.cyroro.im.sdk.file.util.CalcUtils;
import com.cyroro.im.sdk.file.util.StateUtils;

import dagger.Lazy;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Fields such as nextPartIndex and nextOffset are plain ints with no locking, because every public
 * method hands its work to the scheduler and returns at once.
 */
public class UploaderImpl implements Uploader {

    private static final String LOG_TAG_UPLOADER = "Uploader";
    /**
     * Limits resends of a part that completes without emitting. The counter goes 0→1→2→3→4 over
     * four empty attempts, and the fifth sendPart sees 4 > 3 and fails the whole upload.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * One thread for all uploaders, so their state changes run one at a time.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder().setNamePrefix("uploader").build());

    /**
     * BehaviorSubject state
     */
    private final BehaviorSubject<FileState> stateSubject;
    /**
     * Fetched only when first needed. It holds FileInfo records and the parts already saved, keyed
     * by task.
     */
    private final Lazy<UploadDAO> daoLazy;
    private final ConnectivityManager connectivityManager;
    private final UploadProtocol protocol;
    private final AtomicLong maxFileSize;
    private final UriResolver uriResolver;
    private final AtomicLong uploadedBytes;
    private final AtomicInteger ongoingParts;
    /**
     * Caps how many parts are in flight at once: 8 by default, and doUpload resets it to 8 or 2
     * depending on connectivity.
     */
    private final AtomicInteger maxOngoingParts;
    /**
     * Holds the init subscription and one subscription per ongoing part, keyed by the part's
     * hashCode, so that resetCounters can stop them all.
     */
    private final Subscriptions subscriptions;
    private final Scheduler scheduler;

    private final List<Filter> filters;

    /**
     * Index of part to be scheduled if count of ongoing parts is below specified limit
     */
    private int nextPartIndex;
    /**
     * Next offset to be considered when part to be scheduled
     */
    private int nextOffset;

    /**
     * Time when single transfer started
     */
    private long startTime;

    /**
     * Work is posted to, and results observed on, the given scheduler, so callers can supply their
     * own.
     */
    UploaderImpl(Lazy<UploadDAO> daoLazy, UploadProtocol protocol, UriResolver uriResolver,
                 ConnectivityManager connectivityManager, Scheduler scheduler) {
        this.stateSubject = BehaviorSubject.create(FileStateIdle.INSTANCE);
        this.uploadedBytes = new AtomicLong(0L);
        this.ongoingParts = new AtomicInteger(0);
        this.maxOngoingParts = new AtomicInteger(8);
        this.subscriptions = new Subscriptions();
        this.filters = new ArrayList<>();

        this.daoLazy = daoLazy;
        this.protocol = protocol;
        this.uriResolver = uriResolver;
        this.connectivityManager = connectivityManager;
        this.scheduler = scheduler;
        // The limit is 1073741824 bytes, or 1 GiB, which still fits in the int cast in initUpload.
        this.maxFileSize = new AtomicLong(1073741824L);
    }

    public UploaderImpl(Lazy<UploadDAO> daoLazy, UploadProtocol protocol, UriResolver uriResolver,
                        ConnectivityManager connectivityManager) {
        // Uses the shared single-thread executor, so instances built this way also share its
        // thread.
        this(daoLazy, protocol, uriResolver, connectivityManager, Schedulers.from(executor));
    }

    @Override
    public void applyFilters(final Filter... filters) {
        // Runs on the scheduler so that changes to the list don't race with passesFilters. Filters
        // only build up here and are never removed in this class.
        RxAsync.of(scheduler).execute(() -> addFilters(filters));
    }

    private void addFilters(Filter[] filters) {
        // A null or empty array leaves the filters unchanged.
        if (filters != null && filters.length != 0) {
            this.filters.addAll(Arrays.asList(filters));
        }
    }

    @Override
    public rx.Observable<FileState> observeStates() {
        // The BehaviorSubject replays the current state to each new subscriber. A subscriber that
        // falls more than 100 states behind gets an overflow error instead of blocking the
        // uploader.
        return stateSubject.onBackpressureBuffer(100L);
    }

    @Override
    public void upload(TaskUpload task) {
        RxAsync.of(scheduler).execute(() -> doUpload(task));
    }

    private void doUpload(TaskUpload task) {
        if (task == null) {
            TPLog.fail(LOG_TAG_UPLOADER, "[upload] task is null");
            return;
        }

        FileState state = stateSubject.getValue();
        // Only one upload runs at a time. An upload call made while another is active is logged
        // and dropped, not queued.
        if (!FileStateIdle.class.isInstance(state)) {
            TPLog.fail(LOG_TAG_UPLOADER, "[upload] skip, not idle state: %s", state);
            return;
        }

        final long totalSize = uriResolver.getSize(task.getUri());
        // InProgress is published before the checks because handleFailed ignores the Idle state.
        // Without it, the failures below would publish nothing.
        setStateInProgress(task, 0, totalSize);

        // The first check that matches wins. For example, a missing file reported as -1 fails with
        // "File not found" before its type is checked.
        if (totalSize < 0) {
            handleFailed(new UploadException("File not found"));
        } else if (totalSize == 0) {
            handleFailed(new UploadException("File has zero size"));
        } else if (task.getFileType() == null) {
            handleFailed(new UploadException("File type is null"));
        } else if (totalSize > maxFileSize.get()) {
            handleFailed(new OversizeException(maxFileSize.get()));
        } else {
            // effectively final
            final boolean isConnected = connectivityManager.isConnected();
            // Only eight parts may run at once while connected, and only two otherwise.
            maxOngoingParts.set(isConnected ? 8 : 2);

            final UploadDAO dao = daoLazy.get();
            FileInfo info = dao.getFileInfo(task.getId());

            // An existing FileInfo is reused, so part size and part count stay the same as before
            // and saved parts still line up. A new one uses 64 KiB parts when connected and 32 KiB
            // parts otherwise. For example, 100000 bytes at 65536 bytes per part gives 2 parts.
            if (info == null) {
                int partSize = isConnected ? 65536 : 32768;
                int totalParts = (int) CalcUtils.ceilDiv(totalSize, partSize);
                info = new FileInfo(task, totalSize, partSize, totalParts);
                dao.saveFileInfo(info);
            }

            TPLog.error(LOG_TAG_UPLOADER, "[upload] FILE_ID: %s", info.getTask().getId().getFileId());
            TPLog.error(LOG_TAG_UPLOADER, "[upload] File size: %s", info.getTotalSize());
            TPLog.error(LOG_TAG_UPLOADER, "[upload] Part size: %s", info.getPartSize());
            TPLog.error(LOG_TAG_UPLOADER, "[upload] Total parts: %s", info.getTotalParts());
            TPLog.error(LOG_TAG_UPLOADER, "[upload] Max ongoing parts: %s", maxOngoingParts.get());
            TPLog.error(LOG_TAG_UPLOADER, "[upload] %s", task);

            // Stops anything left from an earlier run and zeroes the counters before the new run
            // starts.
            resetCounters();
            startTime = scheduler.now();

            subscriptions.init();

            // The init result is observed on the scheduler, so scheduleParts runs on the uploader
            // thread. Adding the subscription lets a cancel stop the init call as well.
            subscriptions.add(
                    initUpload(info)
                            .observeOn(scheduler)
                            .doOnError(UploaderImpl::logUploadFailure)
                            .subscribe(
                                    fileInfo -> scheduleParts(fileInfo),
                                    e -> handleFailed(e)
                            )
            );
        }
    }

    private static void logUploadFailure(Throwable failure) {
        TPLog.warn(LOG_TAG_UPLOADER, "[upload] Task failed: %s", failure);
    }

    @Override
    public void cancel(Task task) {
        RxAsync.of(scheduler).execute(() -> doCancel(task));
    }

    private void doCancel(Task task) {
        if (task == null) {
            TPLog.fail(LOG_TAG_UPLOADER, "[cancel] ignore: task is null");
            return;
        }

        FileState state = stateSubject.getValue();
        // There is nothing to cancel in Idle, and since final states fall straight back to Idle, a
        // late cancel is also ignored.
        if (state instanceof FileStateIdle) {
            TPLog.fail(LOG_TAG_UPLOADER, "[cancel] ignore: state is idle");
            return;
        }

        Task curTask = StateUtils.getTask(state);
        // A cancel for any task other than the current one is ignored.
        if (!task.equals(curTask)) {
            TPLog.fail(LOG_TAG_UPLOADER, "[cancel] ignore: expected[%s], but was[%s]", curTask, task);
            return;
        }

        // Stops the running parts, then publishes Cancelled and Idle. The FileInfo and saved parts
        // stay in the DAO, so a later upload of the same task skips them through hasPart.
        resetCounters();
        setStateCancelled(curTask);
    }

    @Override
    public void reset() {
        RxAsync.of(scheduler).execute(this::clearAll);
    }

    /**
     * Cancels whatever is running and then deletes all stored upload data.
     */
    final void clearAll() {
        cancelCurrent();
        daoLazy.get().deleteAll();
    }

    @Override
    public void resetOrganization(int organizationId) {
        RxAsync.of(scheduler).execute(() -> resetOrganizationData(organizationId));
    }

    private void resetOrganizationData(int organizationId) {
        // Stored data for the organization is deleted even when nothing is running for it.
        cancelOrganizationUpload(organizationId);
        daoLazy.get().deleteByOrganization(organizationId);
    }

    private void cancelOrganizationUpload(int organizationId) {
        FileState state = stateSubject.getValue();
        if (state instanceof FileStateIdle) {
            TPLog.fail(LOG_TAG_UPLOADER, "[cancelSync] ignore: state is idle, organizationId=%s", organizationId);
            return;
        }

        Task curTask = StateUtils.getTask(state);
        // A running upload for another organization keeps going.
        if (curTask == null || curTask.getId().getOrganizationId() != organizationId) {
            TPLog.fail(LOG_TAG_UPLOADER, "[cancelSync] ignore: expected[%s], but was[%s]", organizationId, curTask);
            return;
        }

        resetCounters();
        setStateCancelled(curTask);
    }

    private void cancelCurrent() {
        FileState state = stateSubject.getValue();
        if (state instanceof FileStateIdle) {
            TPLog.fail(LOG_TAG_UPLOADER, "[cancelSync] ignore: state is idle");
            return;
        }

        Task curTask = StateUtils.getTask(state);
        if (curTask == null) {
            TPLog.fail(LOG_TAG_UPLOADER, "[cancelSync] ignore: curTask is null");
            return;
        }

        resetCounters();
        setStateCancelled(curTask);
    }

    private void resetCounters() {
        // Unsubscribing comes first, so that callbacks from parts still in flight are cut off
        // before the counters and the offset go back to zero.
        subscriptions.unsubscribeAll();
        ongoingParts.set(0);
        uploadedBytes.set(0);
        nextPartIndex = 0;
        nextOffset = 0;
    }

    /**
     * @return the given file info once the upload is initialized
     */
    private rx.Observable<FileInfo> initUpload(FileInfo task) {
        // The cast assumes the FileInfo was built from a TaskUpload, as doUpload does. The
        // server's reply is swapped for the FileInfo so that scheduleParts receives it.
        TaskUpload headTask = (TaskUpload) task.getTask();

        return protocol
                .initUpload(headTask.getId().getOrganizationId(), headTask.getId().getFileId(),
                        (int) task.getTotalSize(), headTask.getFileType(), task.getPartSize())
                .map(o -> task)
                .onErrorResumeNext(e -> onInitError(task, e));
    }

    /**
     * @param task initial task
     * @return {@link rx.Observable#just(Object)} initial task if "Already initiated" exception is thrown,
     * {@link rx.Observable#error(Throwable)} otherwise
     */
    private static rx.Observable onInitError(FileInfo task, Throwable e) {
        TPLog.warn(LOG_TAG_UPLOADER, "[upload] failed: %s", e);
        // A server that reports the upload as already started is treated as success, so an upload
        // that was started before can carry on.
        return e instanceof AlreadyInitedException ?
                rx.Observable.just(task) : rx.Observable.error(e);
    }

    /**
     * Starts parts in index order until every part is started or the in-flight limit is hit.
     * handlePartSent calls it again whenever a slot frees up.
     */
    private void scheduleParts(FileInfo fileInfo) {
        long scheduleStart = scheduler.now();
        // With 100000 bytes and 65536-byte parts the remainder is 34464, so part 0 is 65536 bytes
        // at offset 0 and part 1 is 34464 bytes at offset 65536. When the remainder is 0, the last
        // part is full size.
        int lastPartSize = (int) CalcUtils.remainder(fileInfo.getTotalSize(), fileInfo.getPartSize());
        int lastPartIndex = fileInfo.getTotalParts() - 1;

        while (nextPartIndex < fileInfo.getTotalParts()) {
            if (ongoingParts.get() >= maxOngoingParts.get()) {
                TPLog.verbose(LOG_TAG_UPLOADER, "[scheduleParts] max ongoing part number is reached: %s", ongoingParts.get());
                break;
            }

            boolean isLast = nextPartIndex == lastPartIndex && lastPartSize != 0;
            int partSize = isLast ? lastPartSize : fileInfo.getPartSize();
            PartInfo part = new PartInfo(fileInfo, nextPartIndex, nextOffset, partSize);

            // The slot is counted before sending, so the limit check on the next loop pass sees
            // it. Each part gets its own attempt counter, starting at 0.
            ongoingParts.incrementAndGet();
            AtomicInteger counter = new AtomicInteger();
            sendPart(part, counter);

            // The offset always moves by the full part size, and only the last part can be
            // shorter.
            nextOffset += fileInfo.getPartSize();
            ++nextPartIndex;
        }

        long scheduleTime = scheduler.now() - scheduleStart;
        TPLog.debug(LOG_TAG_UPLOADER, "[scheduleParts] schedule time: %s ms | index: %s", scheduleTime, nextPartIndex);
    }

    private void sendPart(PartInfo part, AtomicInteger counter) {
        int ongoingId = part.hashCode();

        TPLog.verbose(LOG_TAG_UPLOADER, "[nextPart] uploadId: %s, index: %s, counter: %s, ongoing: %s, subs: %s,\npart: %s", ongoingId, part.getIndex(), counter.get(), ongoingParts.get(), subscriptions.ongoingCount(), part);

        // Going over the retry limit fails the whole upload, not just this part.
        if (counter.get() > MAX_RETRIES) {
            TPLog.warn(LOG_TAG_UPLOADER, "[nextPart] no more retries");

            subscriptions.removeOngoing(ongoingId);
            handleFailed(new NoMoreRetriesException(MAX_RETRIES));
            return;
        }

        // Records the counter value at subscribe time, so that onPartCompleted can tell whether
        // this attempt emitted. onNext moves the counter past expected, and an empty completion
        // leaves it equal.
        int expected = counter.get();
        final Subscription sub =
                deferPart(part)
                        .doOnError(e -> removeOngoingPart(ongoingId, e))
                        .doOnNext(o -> incrementAttempts(counter, o))
                        .subscribe(
                                this::handlePartSent,
                                this::handleFailed,
                                () -> onPartCompleted(part, counter, expected)
                        );

        subscriptions.addOngoing(ongoingId, sub);
    }

    private void removeOngoingPart(int ongoingId, Throwable e) {
        subscriptions.removeOngoing(ongoingId);
    }

    private static void incrementAttempts(AtomicInteger counter, PartInfo info) {
        counter.incrementAndGet();
    }

    final void onPartCompleted(PartInfo part, AtomicInteger counter, int expected) {
        handlePartCompleted(part, counter, expected);
    }

    /**
     * Called when a part is emitted, whether it was sent now or already saved. Frees its slot and
     * tops up the parts in flight. Emissions from another task or a non-progress state are
     * ignored, and the count is left as is.
     */
    private void handlePartSent(PartInfo part) {
        FileState state = stateSubject.getValue();
        if (!(state instanceof FileStateInProgress)) {
            TPLog.warn(LOG_TAG_UPLOADER, "[handlePartSent] not in progress state: %s", state);
            return;
        }

        FileStateInProgress inProgress = (FileStateInProgress) state;
        if (!inProgress.getTask().equals(part.getTask())) {
            TPLog.fail(LOG_TAG_UPLOADER, "[handlePartSent] diff_task; expected: %s, but was: %s", part.getTask(), inProgress.getTask());
            return;
        }

        int ongoing = ongoingParts.decrementAndGet();
        if (ongoing < maxOngoingParts.get()) {
            scheduleParts(part.getFileInfo());
        }
        TPLog.verbose(LOG_TAG_UPLOADER, "[handlePartSent] %s", ongoingParts.get());
    }

    private void handlePartCompleted(PartInfo part, AtomicInteger counter, int expected) {
        int ongoingId = part.hashCode();
        subscriptions.removeOngoing(ongoingId);
        TPLog.verbose(LOG_TAG_UPLOADER, "[handlePartCompleted] %s", ongoingParts.get());

        // getAndIncrement returns the value from before the increment. A result equal to expected
        // means no onNext arrived, so the part is resent with a counter one higher. Otherwise the
        // counter was already raised by onNext and the part counts as done.
        if (counter.getAndIncrement() == expected) {
            TPLog.fail(LOG_TAG_UPLOADER, "[nextPart] no part received; id: %s, index: %s", ongoingId, part.getIndex());
            sendPart(part, counter);
            return;
        }

        final UploadDAO dao = daoLazy.get();
        // The part is saved before the state checks, so even a part finishing after a cancel is
        // kept for a later resume.
        dao.savePart(part);

        FileState state = stateSubject.getValue();
        if (!(state instanceof FileStateInProgress)) {
            TPLog.warn(LOG_TAG_UPLOADER, "[handlePartCompleted] not in progress state: %s", state);
            return;
        }

        FileStateInProgress inProgress = (FileStateInProgress) state;
        if (!inProgress.getTask().equals(part.getTask())) {
            TPLog.warn(LOG_TAG_UPLOADER, "[handlePartCompleted] diff_task; expected: %s, but was: %s", part.getTask(), inProgress.getTask());
            return;
        }

        TPLog.error(LOG_TAG_UPLOADER,
                "[handlePartCompleted] File[%s] part %s from %s is uploaded, subs: %s",
                part.getTask().getId().getFileId(), part.getIndex() + 1, part.getTotalParts(), subscriptions.ongoingCount());

        // Parts can finish in any order, because completion only checks the byte total. In the
        // 100000-byte example, progress goes to 65536 or 34464 and then to 100000, which completes
        // the upload.
        final long uploaded = uploadedBytes.addAndGet(part.getByteCount());
        final long total = part.getTotalSize();
        setStateInProgress(part.getTask(), uploaded, total);

        if (uploaded >= total) {
            handleCompleted(part.getTask(), part.getTotalParts());
        }
    }

    private void handleCompleted(Task task, int totalParts) {
        long uploadTime = scheduler.now() - startTime;
        TPLog.error(LOG_TAG_UPLOADER, "[handleCompleted] Upload time: %s ms", uploadTime);

        UploadDAO dao = daoLazy.get();
        // The task is removed from the DAO before Completed is published, so a later upload of the
        // same task builds a new FileInfo.
        dao.deleteTask(task);
        setStateCompleted(task, totalParts);
    }

    private void handleFailed(Throwable e) {
        final FileState state = stateSubject.getValue();
        // Final states fall back to Idle, so late errors from parts of a finished or cancelled
        // upload are ignored here.
        if (state instanceof FileStateIdle) {
            TPLog.fail(LOG_TAG_UPLOADER, "[handleFailed] state is Idle");
            return;
        }
        final Task task = StateUtils.getTask(state);
        if (task == null) {
            TPLog.fail(LOG_TAG_UPLOADER, "[handleFailed] task is null");
            return;
        }
        TPLog.warn(LOG_TAG_UPLOADER, "[handleFailed] File[%s] is FAILED: %s", task.getId().getFileId(), e);
        // Stops every other part still in flight before Failed is published.
        resetCounters();
        setStateFailed(task, e);
    }

    private rx.Observable<PartInfo> deferPart(PartInfo part) {
        // defer makes the DAO check and the file read run again on each subscription, not once
        // when the Observable is created.
        return rx.Observable.defer(() -> readAndSend(part));
    }

    /**
     * Read part content from file and send to server
     */
    final rx.Observable<PartInfo> readAndSend(PartInfo part) {
        TPLog.debug(LOG_TAG_UPLOADER, "[readAndSend] %s", part);

        final UploadDAO dao = daoLazy.get();
        final boolean present = dao.hasPart(part);

        if (present) {
            // A part that is already saved is emitted without sending it again, and observeOn puts
            // its callbacks on the uploader thread.
            return rx.Observable.just(part).observeOn(scheduler);
        }
        return deferLoad(part)
                .flatMap(this::deferUpload)
                .retry(1L);
    }

    private rx.Observable<Part> deferLoad(PartInfo info) {
        return rx.Observable.defer(() -> loadPart(info));
    }

    /**
     * Open input stream for the task's Uri, skip to specified offset and read bytes,
     * emit new {@link Part}.
     */
    final rx.Observable loadPart(PartInfo info) {
        rx.Observable<Part> ret;
        // Each call opens a new stream and skips to the part's offset, so parts can be read in any
        // order.
        InputStream in = uriResolver.openStream(info.getTask().getUri());
        if (in == null) {
            ret = rx.Observable.error(new IOException("Cannot open Uri input stream"));
        } else {
            if (!IOUtils.skipFully(in, info.getOffset())) {
                IOUtils.closeQuietly(in);
                ret = rx.Observable.error(new IOException("Cannot skip required offset"));
            } else {
                // The buffer is exactly the part's byte count, so readFully has to fill all of it
                // for the read to succeed.
                byte[] data = new byte[info.getByteCount()];
                if (!IOUtils.readFully(in, data)) {
                    TPLog.verbose(LOG_TAG_UPLOADER, "Cannot read file");
                    ret = rx.Observable.error(new IOException("Cannot read file"));
                } else {
                    TPLog.verbose(LOG_TAG_UPLOADER, "[read] read %s bytes, index: %s, offset: %s", info.getByteCount(), info.getIndex(), info.getOffset());
                    ret = rx.Observable.just(new Part(info, data));
                }
            }
        }
        return ret;
    }

    private rx.Observable<PartInfo> deferUpload(Part part) {
        return rx.Observable.defer(() -> uploadPart(part));
    }

    @SuppressWarnings("unchecked")
    private rx.Observable<PartInfo> uploadPart(Part part) {
        rx.Observable<PartInfo> result;
        int organizationId = part.getInfo().getTask().getId().getOrganizationId();
        long fileId = part.getInfo().getTask().getId().getFileId();
        int index = part.getInfo().getIndex();
        byte[] data = part.getData();

        // A part send that takes longer than 20 seconds fails with a timeout and gets the retry in
        // readAndSend. observeOn brings the result back to the uploader thread.
        result = protocol.saveFilePart(organizationId, fileId, index, data)
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(scheduler)
                .map(p -> part.getInfo())
                .doOnError(e -> UploaderImpl.logSendFailure(part, e));

        return result;
    }

    private static void logSendFailure(Part part, Throwable e) {
        TPLog.warn(LOG_TAG_UPLOADER, "[sendData] failed[%s]: %s", part.getInfo().getIndex(), e);
    }

    // --- STATE --- //

    private void setStateFailed(Task task, Throwable throwable) {
        FileStateFailed state = new FileStateFailed(task, throwable);

        // A state that a filter rejects is not published. The current state stays as it is,
        // including the Idle that would normally follow.
        if (!passesFilters(state)) {
            TPLog.warn(LOG_TAG_UPLOADER, "[setStateFailed] skip: %s", state);
            return;
        }

        TPLog.error(LOG_TAG_UPLOADER, "[setStateFailed] %s, error: %s", task.getId(), throwable);
        publishState(state);
        // Idle follows the final state at once, so observers see the outcome and the uploader can
        // take the next upload.
        publishState(FileStateIdle.INSTANCE);
    }

    private void setStateCompleted(Task task, int totalParts) {
        FileStateCompleted state = new FileStateCompleted(task, totalParts);

        if (!passesFilters(state)) {
            TPLog.warn(LOG_TAG_UPLOADER, "[setStateCompleted] skip: %s", state);
            return;
        }

        TPLog.error(LOG_TAG_UPLOADER, "[setStateCompleted] %s, totalParts: %s", task.getId(), totalParts);
        publishState(state);
        publishState(FileStateIdle.INSTANCE);
    }

    private void setStateCancelled(Task task) {
        FileStateCancelled state = new FileStateCancelled(task);

        if (!passesFilters(state)) {
            TPLog.warn(LOG_TAG_UPLOADER, "[setStateCancelled] skip: %s", state);
            return;
        }

        TPLog.error(LOG_TAG_UPLOADER, "[setStateCancelled] %s", task.getId());
        publishState(state);
        publishState(FileStateIdle.INSTANCE);
    }

    private void setStateInProgress(Task task, long bytesUploaded, long totalBytes) {
        FileStateInProgress state = new FileStateInProgress(task, bytesUploaded, totalBytes);

        // A rejected progress update is simply dropped, and later updates are still tried.
        if (!passesFilters(state)) {
            TPLog.debug(LOG_TAG_UPLOADER, "[setStateInProgress] skip: %s", state);
            return;
        }

        publishState(state);
    }

    private void publishState(FileState state) {
        TPLog.verbose(LOG_TAG_UPLOADER, "[setState] %s <= %s", state, stateSubject.getValue());
        stateSubject.onNext(state);
    }

    private boolean passesFilters(FileState state) {
        // Every filter must accept the state, and an empty filter list accepts every state.
        for (Filter filter : filters) {
            if (!filter.accepts(state)) {
                return false;
            }
        }
        return true;
    }
}
