package com.cyroro.im.sdk.file.model;

/**
 * No transfer is running. One shared instance; it belongs to no task.
 */
public final class FileStateIdle implements FileState {

    public static final FileStateIdle INSTANCE = new FileStateIdle();

    private FileStateIdle() {
    }

    @Override
    public boolean matches(Task task) {
        return false;
    }

    @Override
    public String toString() {
        return "FileStateIdle{}";
    }
}
