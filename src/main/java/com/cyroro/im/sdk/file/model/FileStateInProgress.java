/*
 * Snapshot of a running transfer: bytes done, bytes expected, and a whole-number percent derived
 * once in the constructor. All four fields take part in equality, which State relies on to drop a
 * repeated progress report, and FilterPercent reads the percent to thin out reports.
 */
package com.cyroro.im.sdk.file.model;

public class FileStateInProgress implements FileState {
    private final Task task;
    private final long completed;
    private final long total;
    private final int percent;

    public FileStateInProgress(Task task, long completed, long total) {
        this.task = task;
        this.completed = completed;
        this.total = total;

        // Equal counts give exactly 100 without dividing. This also covers a zero-byte file, where
        // 0/0 would be NaN and cast to 0.
        if (completed == total) {
            this.percent = 100;
        } else {
            // The cast truncates rather than rounds: 999 of 1000 bytes gives 99.9, stored as 99,
            // so 100 is reached only when completed equals total.
            this.percent = (int) (100.0 * ((double) completed / (double) total));
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FileStateInProgress{");
        sb.append("task=").append(task);
        sb.append(", completed=").append(completed);
        sb.append(", total=").append(total);
        sb.append(", percent=").append(percent);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileStateInProgress that = (FileStateInProgress) o;

        if (completed != that.completed) return false;
        if (total != that.total) return false;
        if (percent != that.percent) return false;
        return task != null ? task.equals(that.task) : that.task == null;
    }

    @Override
    public int hashCode() {
        int result = task != null ? task.hashCode() : 0;
        result = 31 * result + (int) (completed ^ (completed >>> 32));
        result = 31 * result + (int) (total ^ (total >>> 32));
        result = 31 * result + percent;
        return result;
    }

    public Task getTask() {
        return task;
    }

    public long getCompleted() {
        return completed;
    }

    public long getTotal() {
        return total;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public boolean matches(Task task) {
        return this.task.equals(task);
    }
}
