/*
 * Marker for terminal transfer states, such as completed, cancelled or failed.
 */
package com.cyroro.im.sdk.file.model;

public interface FileStateFinished extends FileState {
}
