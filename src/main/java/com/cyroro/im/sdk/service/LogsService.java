package com.cyroro.im.sdk.service;

import java.io.File;

import rx.Observable;

/**
 * Provides information about logging state, size of log files
 * and access to log files for sharing
 */

public interface LogsService {
    /**
     * Get log file for sharing it
     *
     * @return rx {@link Observable} with file which contains logs
     */
    Observable<File> getLogFile();

    /**
     * Remove the log files (the logs screen's "clear logs")
     *
     * @return rx {@link Observable} with Boolean: true - log files were removed, false - no file log is kept
     */
    Observable<Boolean> isLogEnabled();

    /**
     * Returns size of all logs
     *
     * @return rx {@link Observable} with size of logs
     */
    Observable<Long> getLogSize();
}
