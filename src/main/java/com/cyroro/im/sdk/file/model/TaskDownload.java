/*
 * Download task carrying the file's Id, access hash, expected size and target URI. Equality and
 * hashing use all four fields, with the Id contributing only its organization and file id, so two
 * downloads of one file to different URIs are distinct tasks.
 */
package com.cyroro.im.sdk.file.model;

public class TaskDownload implements Task {
    private final Task.Id id;
    private final long accessHash;
    private final long fileSize;
    private final String fileUri;

    public TaskDownload(Id id, long accessHash, long fileSize, String fileUri) {
        this.id = id;
        this.accessHash = accessHash;
        this.fileSize = fileSize;
        this.fileUri = fileUri;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TaskDownload{");
        sb.append("id=").append(id);
        sb.append(", accessHash=").append(accessHash);
        sb.append(", fileSize=").append(fileSize);
        sb.append(", fileUri='").append(fileUri).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaskDownload)) return false;

        TaskDownload that = (TaskDownload) o;

        if (accessHash != that.accessHash) return false;
        if (fileSize != that.fileSize) return false;
        if (!id.equals(that.id)) return false;
        // id and fileUri are dereferenced here and in hashCode, so both must be non-null for a
        // task to be compared or hashed.
        return fileUri.equals(that.fileUri);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        // Each long is folded to an int by XORing its high and low halves before it joins the
        // 31-based chain.
        result = 31 * result + (int) (accessHash ^ (accessHash >>> 32));
        result = 31 * result + (int) (fileSize ^ (fileSize >>> 32));
        result = 31 * result + fileUri.hashCode();
        return result;
    }

    @Override
    public Id getId() {
        return id;
    }

    public long getAccessHash() {
        return accessHash;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public String getUri() {
        return fileUri;
    }
}
