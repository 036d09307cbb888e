/*
 * Finished state recording that a task's transfer was cancelled. It carries only the task, so
 * equality and hashing depend on the task alone, and a null task is handled on either side.
 */
package com.cyroro.im.sdk.file.model;

public class FileStateCancelled implements FileStateFinished {
    private final Task task;

    public FileStateCancelled(Task task) {
        this.task = task;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileStateCancelled that = (FileStateCancelled) o;

        return task != null ? task.equals(that.task) : that.task == null;
    }

    @Override
    public int hashCode() {
        return task != null ? task.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "FileStateCancelled{" +
                "task=" + task +
                '}';
    }

    public Task getTask() {
        return task;
    }

    /**
     * Unlike equals, this dereferences the stored task, so it needs a non-null task; it defers to
     * that task's own equals.
     */
    @Override
    public boolean matches(Task task) {
        return this.task.equals(task);
    }
}
