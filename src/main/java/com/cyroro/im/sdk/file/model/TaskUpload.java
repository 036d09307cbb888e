/*
 * Upload task naming the file's Id, its FileType and the source URI. Equality and hashing use all
 * three, with the Id comparing only organization and file id.
 */
package com.cyroro.im.sdk.file.model;

public class TaskUpload implements Task {
    private final Task.Id id;
    private final FileType fileType;
    private final String fileUri;

    public TaskUpload(Id id, FileType fileType, String fileUri) {
        this.id = id;
        this.fileType = fileType;
        this.fileUri = fileUri;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TaskUpload{");
        sb.append("id=").append(id);
        sb.append(", fileType=").append(fileType);
        sb.append(", fileUri='").append(fileUri).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaskUpload)) return false;

        TaskUpload that = (TaskUpload) o;

        if (!id.equals(that.id)) return false;
        // Enum constants are singletons, so identity comparison is enough here.
        if (fileType != that.fileType) return false;
        return fileUri.equals(that.fileUri);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        // An enum's hashCode is identity-based and may differ between runs, so these hashes are
        // not stable across processes. fileType and fileUri must be non-null here.
        result = 31 * result + fileType.hashCode();
        result = 31 * result + fileUri.hashCode();
        return result;
    }

    @Override
    public Id getId() {
        return id;
    }

    public FileType getFileType() {
        return fileType;
    }

    @Override
    public String getUri() {
        return fileUri;
    }
}
