/*
 * Transfer state of one task; matches reports whether it belongs to a given task.
 */
package com.cyroro.im.sdk.file.model;

public interface FileState {
    boolean matches(Task task);
}
