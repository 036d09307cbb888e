/*
 * Downloads one file at a time in fixed-size parts from DownloadProtocol into a ".tmp" file, then
 * renames it to the resolved target file and publishes progress through a state stream. Public
 * calls only post work to the scheduler; doDownload, scheduleParts, downloadPart, getAndWrite and
 * handlePartCompleted then form a loop that keeps up to maxOngoingParts requests running and
 * refills a slot as each part is written. Parts are recorded in DownloadDAO as they finish, so a
 * later start skips them and resumes. Every terminal state (completed, failed, cancelled) is
 * followed by Idle, and start only proceeds from Idle.
 */
package com.cyroro.im.sdk.file.download;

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
import com.cyroro.im.sdk.file.model.TaskDownload;
import com.cyroro.im.sdk.file.util.CalcUtils;
import com.cyroro.im.sdk.file.util.StateUtils;

import dagger.Lazy;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class DownloaderImpl implements Downloader {

    private static final String TAG = "Downloader";

    /**
     * One thread for all downloaders, so their state changes run one at a time.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder().setNamePrefix("downloader").build());

    /**
     * Holds the current state; it starts as Idle, and the methods read getValue() to decide
     * whether a start, cancel or failure applies.
     */
    private final BehaviorSubject<FileState> stateSubject = BehaviorSubject.create(FileStateIdle.INSTANCE);

    /**
     * Upper bound compared with task.getFileSize() before any part is requested; larger tasks fail
     * with OversizeException.
     */
    private final AtomicLong maxFileSize = new AtomicLong(1073741824L);

    /**
     * Number of parts requested but not yet handled by handlePartCompleted; scheduleParts stops
     * starting parts when this reaches maxOngoingParts.
     */
    private final AtomicInteger ongoingParts = new AtomicInteger(0);

    /**
     * Sum of byteCount over handled parts of the current task, including parts already saved from
     * an earlier run; reaching the total size triggers handleCompleted.
     */
    private final AtomicLong downloadedBytes = new AtomicLong(0);

    private final Lazy<DownloadDAO> downloadDao;

    private final DownloadProtocol protocol;

    private final UriResolver uriResolver;

    private final ConnectivityManager connectivityManager;

    private final Scheduler scheduler;

    /**
     * Set again on every start: 8 when connected, otherwise 2.
     */
    private final AtomicInteger maxOngoingParts = new AtomicInteger(8);

    /**
     * Keyed by download id, so one part's request can be removed or replaced when it ends or is
     * retried.
     */
    private final Subscriptions subscriptions = new Subscriptions();

    /**
     * Each state must be accepted by every filter before it is emitted; the list only grows.
     */
    private final List<Filter> filters = new ArrayList<>();

    /**
     * Opened lazily by the first written part and kept open across parts; closed and nulled by
     * reset2 and handleCompleted.
     */
    private RandomAccessFile tempFile;

    /**
     * Next part index to start; together with partOffset it lets successive scheduleParts calls
     * continue where the last one stopped.
     */
    private int partIndex;

    /**
     * Byte offset of the part at partIndex; it grows by the part size for each part started.
     */
    private int partOffset;

    /**
     * Per instance, so ids match this downloader's subscriptions. reset2 sets it back to 1.
     */
    private int nextDownloadId = 1;

    /**
     * Set when a download starts and set again in handleCompleted, so the rename can be timed
     * separately.
     */
    private long startTime;

    /**
     * Takes any scheduler; only the public constructor uses the shared single-thread executor that
     * runs the work one step at a time.
     */
    DownloaderImpl(Lazy<DownloadDAO> downloadDao,
                   DownloadProtocol protocol,
                   UriResolver uriResolver,
                   ConnectivityManager connectivityManager,
                   Scheduler scheduler) {
        this.downloadDao = downloadDao;
        this.protocol = protocol;
        this.uriResolver = uriResolver;
        this.connectivityManager = connectivityManager;
        this.scheduler = scheduler;
    }

    public DownloaderImpl(Lazy<DownloadDAO> downloadDao,
                          DownloadProtocol protocol,
                          UriResolver uriResolver,
                          ConnectivityManager connectivityManager
    ) {
        this(downloadDao, protocol, uriResolver, connectivityManager, Schedulers.from(EXECUTOR));
    }

    @Override
    public void setFilters(final Filter... filters) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                addFiltersNow(filters);
            }
        });
    }

    /**
     * Null or empty input leaves the filter list unchanged; repeated calls add to it rather than
     * replacing it.
     */
    private void addFiltersNow(final Filter[] filters) {
        if (filters == null || filters.length == 0) return;
        this.filters.addAll(Arrays.asList(filters));
    }

    @Override
    public Observable<FileState> observeStates() {
        // Late subscribers get the current state first; RxJava 1 buffers up to 100 states for a
        // slow consumer and signals an overflow error beyond that.
        return stateSubject.onBackpressureBuffer(100L);
    }

    @Override
    public void start(final TaskDownload task) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                doDownload(task);
            }
        });
    }

    /**
     * Runs only from Idle, so a second start while a download is active is logged and dropped.
     */
    private void doDownload(TaskDownload task) {
        if (task == null) {
            TPLog.warn(TAG, "[download] task is null");
            return;
        }

        final FileState state = stateSubject.getValue();
        if (!FileStateIdle.class.isInstance(state)) {
            TPLog.warn(TAG, "[download] skip, not idle state: %s", state);
            return;
        }

        // Progress is published before any checks, so even an oversize failure or an
        // already-present file passes through InProgress first.
        setStateInProgress(task, 0, task.getFileSize());

        // Check if it is already downloaded
        File resultFile = uriResolver.resolveFile(task.getUri());
        // A result file whose length equals the expected size is reported as completed without a
        // request; totalParts is computed with the 65536 part size here, whatever size was stored
        // for the task.
        if (resultFile.exists() && resultFile.length() == task.getFileSize()) {
            TPLog.warn(TAG, "[download] file already downloaded: %s", task.getId().getFileId());
            int totalParts = (int) CalcUtils.ceilDiv(task.getFileSize(), 65536);

            setStateInProgress(task, task.getFileSize(), task.getFileSize());

            setStateCompleted(task, totalParts);
            return;
        }

        // Check file size
        long maxFileSize = this.maxFileSize.get();
        if (task.getFileSize() > maxFileSize) {
            handleFailed(new OversizeException(maxFileSize));
            return;
        }

        final File tmpFile = uriResolver.resolveFile(task.getUri() + ".tmp");
        DownloadDAO dao = downloadDao.get();
        // The DAO's part records and the temp file must agree: saved parts without the temp file
        // would be skipped by getAndWrite but their bytes would be missing, so the records are
        // dropped; a temp file without records has no known parts, so it is deleted.
        boolean hasTask = dao.hasTask(task);
        if (hasTask && !tmpFile.exists())
            dao.deleteTask(task);
        if (!hasTask && tmpFile.exists())
            if (tmpFile.delete())
                TPLog.warn(TAG, "[download] Temp file has been deleted: %s", tmpFile);

        // Check connectivity
        boolean isWifiAvailable = connectivityManager.isConnected();
        maxOngoingParts.set(isWifiAvailable ? 8 : 2);
        // Stored file info is reused, so a resumed download keeps the part size chosen when it
        // first started even if connectivity has changed; only the concurrency limit follows the
        // current connection.
        FileInfo fileInfo = dao.getFileInfo(task.getId());
        if (fileInfo == null) {
            TPLog.warn(TAG, "[download] %s", task);
            int partSize = isWifiAvailable ? 65536 : 32768;
            int totalParts = (int) CalcUtils.ceilDiv(task.getFileSize(), partSize);
            fileInfo = new FileInfo(task, task.getFileSize(), partSize, totalParts);
            dao.insertFileInfo(fileInfo);
        }
        TPLog.warn(TAG, "[download] FILE_ID: %s", fileInfo.getTask().getId().getFileId());
        TPLog.warn(TAG, "[download] Part size: %s", fileInfo.getPartSize());
        TPLog.warn(TAG, "[download] Total parts: %s", fileInfo.getTotalParts());
        TPLog.warn(TAG, "[download] Max ongoing parts: %s", maxOngoingParts.get());

        // Clears anything left from a previous run (offsets, counters, ids, open file) before the
        // scheduling loop starts at part 0.
        reset2();
        startTime = scheduler.now();
        subscriptions.init();
        scheduleParts(fileInfo);

    }

    @Override
    public void cancel(final Task task) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                doCancel(task);
            }
        });
    }

    /**
     * Only cancels when the given task equals the current state's task; a cancel for another task
     * is ignored.
     */
    private void doCancel(Task task) {
        if (task == null) {
            TPLog.warn(TAG, "[cancel] ignore: task is null");
            return;
        }

        FileState state = stateSubject.getValue();
        if (state instanceof FileStateIdle) {
            TPLog.warn(TAG, "[cancel] ignore: state is idle");
            return;
        }

        Task curTask = StateUtils.getTask(state);
        if (!task.equals(curTask)) {
            TPLog.warn(TAG, "[cancel] ignore: expected[%s], but was[%s]", curTask, task);
            return;
        }

        reset2();
        setStateCancelled(curTask);
    }

    @Override
    public void reset() {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                cancelAndClear();
            }
        });
    }

    /**
     * Cancels whatever is running and then wipes every stored task and part, so no later start can
     * resume from them.
     */
    final void cancelAndClear() {
        cancelCurrent();
        downloadDao.get().deleteAll();
    }

    @Override
    public void cancelOrg(final int organizationId) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                doCancelByOrganization(organizationId);
            }
        });
    }

    /**
     * The current download is cancelled only if its task belongs to the organization; the stored
     * records for that organization are deleted either way.
     */
    private void doCancelByOrganization(int organizationId) {
        cancelIfOrganization(organizationId);
        downloadDao.get().deleteByOrgId(organizationId);
    }

    private void cancelIfOrganization(int organizationId) {
        FileState state = stateSubject.getValue();
        if (state instanceof FileStateIdle) {
            TPLog.warn(TAG, "[cancelSync] ignore: state is idle, organizationId=%s", organizationId);
            return;
        }

        Task curTask = StateUtils.getTask(state);
        if (curTask == null || curTask.getId().getOrganizationId() != organizationId) {
            TPLog.warn(TAG, "[cancelSync] ignore: expected[%s], but was[%s]", organizationId, curTask);
            return;
        }

        reset2();
        setStateCancelled(curTask);
    }

    private void cancelCurrent() {
        FileState state = stateSubject.getValue();
        if (state instanceof FileStateIdle) {
            TPLog.warn(TAG, "[cancelSync] ignore: state is idle");
            return;
        }

        Task curTask = StateUtils.getTask(state);
        if (curTask == null) {
            TPLog.warn(TAG, "[cancelSync] ignore: curTask is null");
            return;
        }

        reset2();
        setStateCancelled(curTask);
    }

    /**
     * Unsubscribing first stops pending part callbacks from touching the counters or the temp file
     * that are reset right after; the temp file on disk is kept.
     */
    private void reset2() {
        subscriptions.unsubscribeAll();
        IOUtils.closeQuietly(tempFile);
        tempFile = null;

        partIndex = 0;
        partOffset = 0;
        ongoingParts.set(0);
        downloadedBytes.set(0);
        nextDownloadId = 1;
    }

    /**
     * Starts parts from partIndex until all are started or the ongoing limit is hit;
     * handlePartCompleted calls it again to fill freed slots. With 4 parts and a limit of 2, parts
     * 0 and 1 start here, and each completion starts the next.
     */
    private void scheduleParts(FileInfo fileInfo) {
        long start = scheduler.now();

        // A nonzero value becomes the byte count of the last part; otherwise every part, including
        // the last, has the full part size.
        int lastPartNumber = (int) CalcUtils.remainder(fileInfo.getTotalSize(), fileInfo.getPartSize());
        int lastPartIndex = fileInfo.getTotalParts() - 1;

        while (partIndex < fileInfo.getTotalParts()) {
            if (ongoingParts.get() >= maxOngoingParts.get()) {
                TPLog.verbose(TAG, "[scheduleParts] max ongoing part number is reached: %s", ongoingParts.get());
                break;
            }

            int byteCount;
            boolean isLastPart = partIndex == lastPartIndex;
            if (isLastPart && lastPartNumber != 0) {
                byteCount = lastPartNumber;
            } else {
                byteCount = fileInfo.getPartSize();
            }
            PartInfo partInfo = new PartInfo(fileInfo, partIndex, partOffset, byteCount);
            ongoingParts.incrementAndGet();

            // Each part gets its own counter, shared by all retries of that part and checked
            // against the retry limit in downloadPart.
            AtomicInteger counter = new AtomicInteger();
            int downloadId = nextDownloadId++;
            downloadPart(downloadId, partInfo, counter);
            // Offsets step by the full part size, so with part size 32768 parts 0 to 3 start at 0,
            // 32768, 65536 and 98304.
            partOffset += fileInfo.getPartSize();
            partIndex++;
        }
        TPLog.debug(TAG, "[scheduleParts] schedule time: %s ms | index: %s, offset: %s", scheduler.now() - start, partIndex, partOffset);
    }

    /**
     * Subscribes to one part's fetch-and-write under downloadId; a completion without an emitted
     * part re-enters this method with the same id and counter.
     */
    private void downloadPart(final int downloadId, final PartInfo partInfo, final AtomicInteger useCount) {
        TPLog.verbose(TAG, "[nextPart] downloadId: %s, index: %s, counter: %s, ongoing: %s, subs: %s,\npart: %s",
                downloadId, partInfo.getIndex(), useCount.get(), ongoingParts.get(), subscriptions.ongoingCount(), partInfo);

        // The counter rises by one for each attempt that emitted nothing: attempts run at counter
        // 0, 1, 2 and 3, and when it reaches 4 the whole download fails.
        if (useCount.get() > 3) {
            TPLog.error(TAG, "[nextPart] no more retries");
            subscriptions.removeOngoing(downloadId);
            handleFailed(new NoMoreRetriesException(3));
            return;
        }

        // Captured before subscribing so onNoPartReceived can tell whether doOnNext ran in
        // between.
        final int counterValue = useCount.get();

        // An error removes the subscription and then reaches handleFailed, which stops the whole
        // download; doOnNext runs before handlePartCompleted, so the counter has already moved
        // when completion is checked.
        subscriptions.addOngoing(downloadId,
                observePart(partInfo)
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable o) {
                                unsubscribePart(downloadId, o);
                            }
                        })
                        .doOnNext(new Action1<PartInfo>() {
                            @Override
                            public void call(PartInfo o) {
                                incrementCounter(useCount, o);
                            }
                        })
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                onNoPartReceived(downloadId, useCount, counterValue, partInfo);
                            }
                        })
                        .subscribe(new Action1<PartInfo>() {
                            @Override
                            public void call(PartInfo o) {
                                handlePartCompleted(o);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable o) {
                                handleFailed(o);
                            }
                        })
        );
    }

    private void unsubscribePart(int downloadId, Throwable e) {
        subscriptions.removeOngoing(downloadId);
    }

    private static void incrementCounter(AtomicInteger useCount, PartInfo o) {
        useCount.incrementAndGet();
    }

    /**
     * With counterValue 0 and no part, getAndIncrement returns 0, matches, and the part is
     * requested again; had a part arrived, doOnNext would have made it 1 and no retry happens.
     */
    private void onNoPartReceived(int downloadId, AtomicInteger counter, int counterValue, PartInfo partInfo) {
        subscriptions.removeOngoing(downloadId);
        // The counter is unchanged only if no part was emitted: request the part again
        if (counter.getAndIncrement() == counterValue) {
            TPLog.warn(TAG, "[nextPart] no part received; id: %s, index: %s", downloadId, partInfo.getIndex());
            downloadPart(downloadId, partInfo, counter);
        }
    }

    /**
     * Frees the slot and schedules more parts before saving this one, so new requests start as
     * soon as possible.
     */
    private void handlePartCompleted(PartInfo partInfo) {
        int ongoing = ongoingParts.decrementAndGet();
        if (ongoing < maxOngoingParts.get()) {
            scheduleParts(partInfo.getFileInfo());
        }

        TPLog.verbose(TAG, "[handlePartCompleted] ongoing: %s", ongoing);

        // Recording the part lets getAndWrite skip it on a later resume.
        downloadDao.get().savePart(partInfo);

        final FileState state = stateSubject.getValue();
        if (!(state instanceof FileStateInProgress)) {
            TPLog.error(TAG, "[handlePartCompleted] not in progress state: %s, %s", state, partInfo);
            return;
        }

        FileStateInProgress progress = (FileStateInProgress) state;
        // Guards against a part from another task updating this task's progress.
        if (!progress.getTask().equals(partInfo.getTask())) {
            TPLog.error(TAG, "[handlePartCompleted] diff_task; expected: %s, but was: %s", partInfo.getTask(), progress.getTask());
            return;
        }

        TPLog.warn(TAG, "[handlePartCompleted] File[%s] part %s from %s is downloaded, subs: %s",
                partInfo.getTask().getId().getFileId(), partInfo.getIndex() + 1, partInfo.getTotalParts(), subscriptions.ongoingCount());

        long downloaded = downloadedBytes.addAndGet(partInfo.getByteCount());
        long totalSize = partInfo.getTotalSize();
        setStateInProgress(partInfo.getTask(), downloaded, totalSize);
        // Uses >= on the summed byte counts, so the file completes once the counted bytes reach
        // the total size.
        if (downloaded >= totalSize) {
            handleCompleted(partInfo);
        }
    }

    /**
     * Closes the temp file before the rename so all writes are released, and removes an existing
     * result file so the rename has a free target.
     */
    private void handleCompleted(PartInfo partInfo) {
        TPLog.warn(TAG, "[handleCompleted] Download time: %s ms", scheduler.now() - startTime);
        IOUtils.closeQuietly(tempFile);
        tempFile = null;

        File resultFile = uriResolver.resolveFile(partInfo.getTask().getUri());
        if (resultFile.exists() && !resultFile.delete()) {
            TPLog.warn(TAG, "[handleCompleted] Result file [%s] already exists, but can't remove it", resultFile);
        }

        startTime = scheduler.now();
        File tmpFile = uriResolver.resolveFile(partInfo.getTask().getUri() + ".tmp");
        // The task's DAO records are deleted only after a successful rename; on failure they
        // remain with the temp file.
        if (tmpFile.renameTo(resultFile)) {
            TPLog.warn(TAG, "[handleCompleted] Move time: %s ms", scheduler.now() - startTime);
            downloadDao.get().deleteTask(partInfo.getTask());
            setStateCompleted(partInfo.getTask(), partInfo.getTotalParts());
        } else {
            TPLog.error(TAG, "Cannot rename from [%s] to [%s]", tmpFile, resultFile);
            setStateFailed(partInfo.getTask(), new IOException(String.format("Cannot rename from [%s] to [%s]", tmpFile, resultFile)));
        }
    }

    /**
     * Does nothing when Idle or when the state carries no task; otherwise stops all part requests,
     * closes the temp file and emits Failed, then Idle.
     */
    private void handleFailed(Throwable error) {
        FileState state = stateSubject.getValue();
        if (state instanceof FileStateIdle) {
            TPLog.warn(TAG, "[handleFailed] state is Idle");
            return;
        }

        Task task = StateUtils.getTask(state);
        if (task == null) {
            TPLog.warn(TAG, "[handleFailed] task is null");
            return;
        }

        TPLog.error(TAG, "[handleFailed] File[%s] is FAILED: %s", task.getId().getFileId(), error);

        reset2();
        setStateFailed(task, error);
    }

    /**
     * Deferred so each subscription, including retries from downloadPart, checks the DAO and
     * fetches again instead of reusing an earlier result.
     */
    private Observable<PartInfo> observePart(final PartInfo part) {
        return Observable.defer(new Func0<Observable<PartInfo>>() {
            @Override
            public Observable<PartInfo> call() {
                return getAndWrite(part);
            }
        });
    }

    /**
     * A part already saved in the DAO is emitted without a request, delivered on the scheduler
     * like fetched parts.
     */
    final Observable<PartInfo> getAndWrite(final PartInfo part) {
        final DownloadDAO dao = downloadDao.get();
        if (dao.hasPart(part)) {
            TPLog.debug(TAG, "[getAndWrite] already exists: %s", part);
            return Observable.just(part).observeOn(scheduler);
        }

        TPLog.verbose(TAG, "[getAndWrite] fileId: %s, index: %s, offset: %s",
                part.getFileId(), part.getIndex(), part.getOffset());

        // retry(1) resubscribes once after an error, so one attempt can send the request twice
        // before the error reaches downloadPart.
        return fetchPart(part)
                .retry(1L)
                .flatMap(new Func1<Part, Observable<PartInfo>>() {
                    @Override
                    public Observable<PartInfo> call(final Part part) {
                        return writePart(part);
                    }
                });
    }

    private Observable<PartInfo> writePart(final Part part) {
        return Observable.defer(new Func0<Observable<PartInfo>>() {
            @Override
            public Observable<PartInfo> call() {
                return writeToFile(part);
            }
        });
    }

    /**
     * Errors are returned as error observables rather than thrown, so they travel the same path as
     * network errors to handleFailed.
     */
    private Observable<PartInfo> writeToFile(Part part) {
        try {
            PartInfo partInfo = part.getInfo();
            byte[] data = part.getData();
            int index = partInfo.getIndex();
            int offset = partInfo.getOffset();
            long fileSize = partInfo.getTotalSize();
            Task task = partInfo.getTask();

            if (tempFile == null) {
                File outputFile = uriResolver.resolveFile(task.getUri() + ".tmp");
                if (!outputFile.exists()) {
                    if (!outputFile.getParentFile().exists()) {
                        if (!outputFile.getParentFile().mkdirs()) {
                            return Observable.error(new IOException("Cannot make dirs: " + outputFile.getParentFile()));
                        }
                    }
                    if (!outputFile.createNewFile()) {
                        return Observable.error(new IOException("Cannot create a tmpFile: " + outputFile));
                    }
                }
                TPLog.verbose(TAG, "[write] Temp file has been created: %s", outputFile);

                // Mode "rws" writes content and metadata to storage on each write; setLength sizes
                // the file to the full total so parts can be written at their offsets in any
                // order.
                tempFile = new RandomAccessFile(outputFile, "rws");
                tempFile.setLength(fileSize);
                tempFile.seek(offset);
            }

            TPLog.verbose(TAG, "[write] write %s bytes, index: %s, offset: %s", data.length, index, offset);

            // Seeks for every part because the shared file's position is wherever the previous
            // part ended.
            tempFile.seek(offset);
            tempFile.write(data);
            return Observable.just(partInfo);
        } catch (Throwable e) {
            return Observable.error(e);
        }
    }

    private Observable<Part> fetchPart(final PartInfo part) {
        return Observable.defer(new Func0<Observable<Part>>() {
            public Observable<Part> call() {
                return requestPart(part);
            }
        });
    }

    /**
     * Asks for byteCount bytes at the part's offset; each request fails after 20 seconds, and
     * observeOn moves the write onto the scheduler thread that owns tempFile.
     */
    final Observable<Part> requestPart(final PartInfo part) {
        TaskDownload task = (TaskDownload) part.getFileInfo().getTask();
        int organizationId = task.getId().getOrganizationId();
        long fileId = task.getId().getFileId();
        long hash = task.getAccessHash();
        int offset = part.getOffset();
        int chunkSize = part.getByteCount();
        return protocol.downloadChunk(organizationId, fileId, hash, offset, chunkSize)
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(scheduler)
                .map(new Func1<byte[], Part>() {
                    @Override
                    public Part call(byte[] bytes) {
                        return createPart(part, bytes);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // Logs every failed request, including the one that retry(1) then repeats.
                        logPartError(part, error);
                    }
                });
    }

    private static Part createPart(PartInfo part, byte[] bytes) {
        return new Part(part, bytes);
    }

    private static void logPartError(PartInfo part, Throwable error) {
        TPLog.error(TAG, "[getData] failed[%s]: %s", part.getIndex(), error);
    }

    /**
     * Emits Failed and then Idle so a new start is allowed; if any filter rejects the Failed
     * state, neither is emitted.
     */
    private void setStateFailed(Task task, Throwable error) {
        FileStateFailed state = new FileStateFailed(task, error);
        if (!passesFilters(state)) {
            TPLog.error(TAG, "[setStateFailed] skip: %s", state);
            return;
        }

        TPLog.warn(TAG, "[setStateFailed] %s, error: %s", task.getId(), error);
        setState(state);
        setState(FileStateIdle.INSTANCE);
    }

    /**
     * Completed is followed by Idle so the next start is accepted; a rejecting filter stops both.
     */
    private void setStateCompleted(Task task, int totalParts) {
        FileStateCompleted state = new FileStateCompleted(task, totalParts);
        if (!passesFilters(state)) {
            TPLog.error(TAG, "[setStateCompleted] skip: %s", state);
            return;
        }

        TPLog.warn(TAG, "[setStateCompleted] %s, totalParts: %s", task.getId(), totalParts);
        setState(state);
        setState(FileStateIdle.INSTANCE);
    }

    /**
     * Follows the same Cancelled-then-Idle order; a rejecting filter leaves the current state
     * unchanged.
     */
    private void setStateCancelled(Task task) {
        FileStateCancelled state = new FileStateCancelled(task);
        if (!passesFilters(state)) {
            TPLog.error(TAG, "[setStateCancelled] skip: %s", state);
            return;
        }

        TPLog.warn(TAG, "[setStateCancelled] %s", task.getId());
        setState(state);
        setState(FileStateIdle.INSTANCE);
    }

    /**
     * Only emits; unlike the terminal setters it never returns to Idle.
     */
    private void setStateInProgress(Task task, long depositedBytes, long totalBytes) {
        FileStateInProgress state = new FileStateInProgress(task, depositedBytes, totalBytes);
        if (!passesFilters(state)) {
            TPLog.debug(TAG, "[setStateInProgress] skip: %s", state);
            return;
        }

        setState(state);
    }

    private void setState(FileState state) {
        TPLog.verbose(TAG, "[setState] %s <= %s", state, stateSubject.getValue());
        stateSubject.onNext(state);
    }

    /**
     * An empty filter list accepts every state.
     */
    private boolean passesFilters(FileState state) {
        for (Filter filter : filters) {
            if (!filter.accepts(state)) return false;
        }

        return true;
    }

}
