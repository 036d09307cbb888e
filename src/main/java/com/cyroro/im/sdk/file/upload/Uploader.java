/*
 * Work-performing side of uploads: takes tasks, filters, cancel and reset requests, and reports
 * progress as a FileState stream.
 */
package com.cyroro.im.sdk.file.upload;

import com.cyroro.im.sdk.file.FileThreadFactory;
import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.Filter;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskUpload;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import rx.Observable;

public interface Uploader {

    /**
     * An interface field, so one single-thread scheduled executor is shared by every user of
     * Uploader; UploadManagerImpl builds its default scheduler on it.
     */
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
            new FileThreadFactory("upload")
    );

    void upload(TaskUpload task);

    void applyFilters(Filter... filters);

    void cancel(Task task);

    Observable<FileState> observeStates();

    void reset();

    void resetOrganization(int organizationId);
}
