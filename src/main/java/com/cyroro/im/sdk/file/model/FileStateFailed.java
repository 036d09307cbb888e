/*
 * Finished state recording that a task's transfer failed with a given error. Equality looks only
 * at the error's class, so states from the same kind of failure compare and hash as equal.
 */
package com.cyroro.im.sdk.file.model;

public class FileStateFailed implements FileStateFinished {
    private final Task task;
    private final Throwable error;

    public FileStateFailed(Task task, Throwable error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileStateFailed that = (FileStateFailed) o;

        if (task != null ? !task.equals(that.task) : that.task != null) return false;
        // Errors match when both are non-null and of exactly the same class. For example, two
        // IOException instances with different messages are equal, while an IOException and one of
        // its subclasses are not. One null error and one non-null error never match.
        if (error != null && that.error != null) {
            return error.getClass().equals(that.error.getClass());
        } else if (error != null || that.error != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = task != null ? task.hashCode() : 0;
        result = 31 * result + (error != null ? error.getClass().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FileStateFailed{");
        sb.append("task=").append(task);
        sb.append(", error=").append(error);
        sb.append('}');
        return sb.toString();
    }

    public Task getTask() {
        return task;
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public boolean matches(Task task) {
        return this.task.equals(task);
    }
}
