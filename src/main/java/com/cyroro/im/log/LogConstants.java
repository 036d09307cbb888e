/*
 * Plain static fields that the logging code reads directly. init reassigns eight of them from a
 * single flag and leaves the rest at their initial values.
 */
package com.cyroro.im.log;

/**
 * Process-wide logging switches. The lower-case switches gate TimberLog's levels; the upper-case
 * ones gate the extra diagnostics that callers guard with an if. Logs.init sets them all.
 */
public final class LogConstants {

    /**
     * Until init runs, these three flags and DEBUG, INFO and LOG_MSG_LOADER are false by Java
     * default, while the warning and error switches start true.
     */
    public static boolean verboseEnabled;
    public static boolean debugEnabled;
    public static boolean infoEnabled;
    public static boolean warnEnabled = true;
    public static boolean errorEnabled = true;

    /**
     * init never assigns enabled, WARN, LOG_WARN, ERROR or ERROR_ENABLED, so only other code can
     * change them.
     */
    public static boolean enabled = true;
    public static boolean DEBUG;
    public static boolean INFO;
    public static boolean WARN = true;
    public static boolean LOG_WARN = true;
    public static boolean ERROR = true;
    public static boolean ERROR_ENABLED = true;
    public static boolean LOG_MSG_LOADER;

    private LogConstants() {
    }

    /**
     * Verbose, debug and info output is kept only while logs are written to a file; warnings and
     * errors always pass.
     */
    public static void init(boolean fileLogging) {
        verboseEnabled = fileLogging;
        debugEnabled = fileLogging;
        infoEnabled = fileLogging;
        // Set again so that a repeated init restores warnings and errors even if other code turned
        // them off.
        warnEnabled = true;
        errorEnabled = true;

        DEBUG = fileLogging;
        INFO = fileLogging;
        LOG_MSG_LOADER = fileLogging;
    }
}
