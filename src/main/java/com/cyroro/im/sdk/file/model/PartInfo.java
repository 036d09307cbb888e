/*
 * Locates one part inside a file transfer: which part it is, where it starts and how many bytes it
 * holds. The shared FileInfo supplies the task and totals. The file id, total parts, total size
 * and task getters all read through FileInfo, so they always agree with the parent.
 */
package com.cyroro.im.sdk.file.model;

public class PartInfo {
    private final FileInfo fileInfo;
    private final int index;
    /**
     * The offset is an int, so start positions are limited to Integer.MAX_VALUE even though
     * FileInfo's total size is a long.
     */
    private final int offset;
    private final int byteCount;

    public PartInfo(FileInfo fileInfo, int index, int offset, int byteCount) {
        this.fileInfo = fileInfo;
        this.index = index;
        this.offset = offset;
        this.byteCount = byteCount;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PartInfo{");
        sb.append("fileInfo=").append(fileInfo);
        sb.append(", index=").append(index);
        sb.append(", offset=").append(offset);
        sb.append(", byteCount=").append(byteCount);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PartInfo)) return false;

        PartInfo partInfo = (PartInfo) o;

        if (index != partInfo.index) return false;
        if (offset != partInfo.offset) return false;
        if (byteCount != partInfo.byteCount) return false;
        return fileInfo.equals(partInfo.fileInfo);
    }

    @Override
    public int hashCode() {
        int result = fileInfo.hashCode();
        result = 31 * result + index;
        result = 31 * result + offset;
        result = 31 * result + byteCount;
        return result;
    }

    /**
     * Reaches the file id through FileInfo, then its task, then the task's Id, so each of those
     * must be non-null.
     */
    public long getFileId() {
        return getTask().getId().getFileId();
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public int getIndex() {
        return index;
    }

    public int getOffset() {
        return offset;
    }

    public int getByteCount() {
        return byteCount;
    }

    public int getTotalParts() {
        return fileInfo.getTotalParts();
    }

    public long getTotalSize() {
        return fileInfo.getTotalSize();
    }

    public Task getTask() {
        return fileInfo.getTask();
    }
}
