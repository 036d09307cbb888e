package com.cyroro.im.sdk.file.download;

import com.cyroro.im.sdk.file.FileThreadFactory;
import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.Filter;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskDownload;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import rx.Observable;

public interface Downloader {

    /**
     * Interface fields are implicitly static, so every implementation shares this single-thread
     * executor. DownloadManagerImpl's default scheduler also wraps it, so work from both runs one
     * task at a time in submission order.
     */
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new FileThreadFactory("download"));

    /**
     * Download files stream
     *
     * @return states stream
     */
    Observable<FileState> observeStates();

    /**
     * Cancel all tasks of specified organization
     *
     * @param orgId organization id
     */
    void cancelOrg(int orgId);

    /**
     * Cancel task
     *
     * @param task task
     */
    void cancel(Task task);

    /**
     * Start current task
     *
     * @param task task
     */
    void start(TaskDownload task);

    /**
     * Filters to be applied for next file parts
     *
     * @param filters filters
     */
    void setFilters(Filter... filters);

    /**
     * Cancel all queued tasks && reset current one
     */
    void reset();
}
