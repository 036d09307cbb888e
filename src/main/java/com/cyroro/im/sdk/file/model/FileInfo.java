/*
 * Immutable description of one file transfer: its task, total byte size, size of each part and
 * number of parts, which each PartInfo shares. Equality and hashing cover all four fields, so
 * values built from equal tasks and sizes can stand in for each other as map keys.
 */
package com.cyroro.im.sdk.file.model;

public class FileInfo {
    private final Task task;
    private final long totalSize;
    private final int partSize;
    private final int totalParts;

    public FileInfo(Task task, long totalSize, int partSize, int totalParts) {
        this.task = task;
        this.totalSize = totalSize;
        this.partSize = partSize;
        this.totalParts = totalParts;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FileInfo{");
        sb.append("task=").append(task);
        sb.append(", totalSize=").append(totalSize);
        sb.append(", partSize=").append(partSize);
        sb.append(", totalParts=").append(totalParts);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileInfo)) return false;

        FileInfo fileInfo = (FileInfo) o;

        // The primitive fields are compared first and the task last through task.equals, so task
        // must be non-null for equals and hashCode.
        if (totalSize != fileInfo.totalSize) return false;
        if (partSize != fileInfo.partSize) return false;
        if (totalParts != fileInfo.totalParts) return false;
        return task.equals(fileInfo.task);
    }

    @Override
    public int hashCode() {
        int result = task.hashCode();
        // The long is folded into an int by XORing its high 32 bits onto the low 32, so sizes that
        // differ only above 4 GiB still hash differently.
        result = 31 * result + (int) (totalSize ^ (totalSize >>> 32));
        result = 31 * result + partSize;
        result = 31 * result + totalParts;
        return result;
    }

    public Task getTask() {
        return task;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getPartSize() {
        return partSize;
    }

    public int getTotalParts() {
        return totalParts;
    }
}
