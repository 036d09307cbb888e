/*
 * Persistence contract for resumable uploads: file records per task, uploaded parts, and deletion
 * by task, by organization or of everything.
 */
package com.cyroro.im.sdk.file.upload;

import com.cyroro.im.sdk.file.model.FileInfo;
import com.cyroro.im.sdk.file.model.PartInfo;
import com.cyroro.im.sdk.file.model.Task;

public interface UploadDAO {
    FileInfo getFileInfo(Task.Id taskId);

    void saveFileInfo(FileInfo fileInfo);

    boolean hasPart(PartInfo partInfo);

    void savePart(PartInfo partInfo);

    void deleteTask(Task task);

    void deleteAll();

    void deleteByOrganization(int organizationId);
}
