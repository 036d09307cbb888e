/*
 * Persistence contract for download bookkeeping: file metadata is stored and looked up per task
 * id, and downloaded parts are saved and checked per task.
 */
package com.cyroro.im.sdk.file.download;

import com.cyroro.im.sdk.file.model.FileInfo;
import com.cyroro.im.sdk.file.model.PartInfo;
import com.cyroro.im.sdk.file.model.Task;

public interface DownloadDAO {

    void deleteAll();

    void deleteByOrgId(int organizationId);

    void insertFileInfo(FileInfo fileInfo);

    FileInfo getFileInfo(Task.Id taskId);

    boolean hasTask(Task task);

    boolean hasPart(PartInfo partInfo);

    void savePart(PartInfo partInfo);

    void deleteTask(Task task);
}
