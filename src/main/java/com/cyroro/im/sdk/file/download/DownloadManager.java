package com.cyroro.im.sdk.file.download;

import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.Filter;
import com.cyroro.im.sdk.file.model.StateSnapshot;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskDownload;

import rx.Observable;

/**
 * File download manager.
 */
public interface DownloadManager {

    /**
     * Observe manager snapshots.
     *
     * @return stream of snapshots
     */
    Observable<StateSnapshot> observeSnapshots();

    /**
     * Observe manager state flow.
     *
     * @return stream of state changes
     */
    Observable<FileState> observeStates();

    /**
     * Observe manager download flow.
     *
     * @return stream of all download state changes
     */
    Observable<FileState> observeDownloads();

    /**
     * Enqueue new task for download.
     *
     * @param task task
     */
    void enqueue(TaskDownload task);

    /**
     * Set new filters.
     *
     * @param filters filter
     */
    void setFilters(Filter... filters);

    /**
     * Cancel task with specified id.
     *
     * @param id task id
     */
    void cancel(Task.Id id);

    /**
     * Cancel all task from specified organization.
     *
     * @param organizationId organization id
     */
    void resetOrg(int organizationId);

    /**
     * Cancel all task from all organizations.
     */
    void reset();
}
