/*
 * Finished state recording that a task's transfer completed, along with its part count. Equality
 * needs both the task and totalParts to match, and hashCode mixes them in the same order, so equal
 * states hash alike.
 */
package com.cyroro.im.sdk.file.model;

public class FileStateCompleted implements FileStateFinished {
    private final Task task;
    private final int totalParts;

    public FileStateCompleted(Task task, int totalParts) {
        this.task = task;
        this.totalParts = totalParts;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FileStateCompleted{");
        sb.append("task=").append(task);
        sb.append(", totalParts=").append(totalParts);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileStateCompleted)) return false;

        FileStateCompleted that = (FileStateCompleted) o;

        // The cheap int check runs first, and the task comparison then tolerates a null task on
        // either side.
        if (totalParts != that.totalParts) return false;
        return task != null ? task.equals(that.task) : that.task == null;
    }

    @Override
    public int hashCode() {
        int result = task != null ? task.hashCode() : 0;
        result = 31 * result + totalParts;
        return result;
    }

    public Task getTask() {
        return task;
    }

    public int getTotalParts() {
        return totalParts;
    }

    /**
     * Ignores totalParts and needs a non-null stored task.
     */
    @Override
    public boolean matches(Task task) {
        return this.task.equals(task);
    }
}
