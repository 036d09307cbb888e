/*
 * Public contract of the upload queue: callers submit, cancel and reset tasks, and watch aggregate
 * snapshots, per-file state changes, or the uploader's own state stream.
 */
package com.cyroro.im.sdk.file.upload;

import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.Filter;
import com.cyroro.im.sdk.file.model.StateSnapshot;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskUpload;

import rx.Observable;

public interface UploadManager {

    Observable<StateSnapshot> observeSnapshots();

    Observable<FileState> observeStates();

    Observable<FileState> observeUploadStates();

    void upload(TaskUpload task);

    void applyFilters(Filter... filters);

    void cancel(Task.Id taskId);

    void reset();

    void resetOrganization(int organizationId);
}
