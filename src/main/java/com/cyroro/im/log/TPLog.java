/*
 * Static logging entry point that sends every call to the shared logger. That logger is an
 * AndroidLog until Logs.init installs a TimberLog. Overloads without a tag use the shared default
 * tag. The reporter starts null and is set by Logs.init.
 */
package com.cyroro.im.log;

public class TPLog {

    public static String tag = "Cyroro";
    public static Log logger = new AndroidLog();
    public static ExceptionReporter reporter;
    /**
     * Only the two verbose methods check this flag; the other levels ignore it.
     */
    public static boolean enabled = true;

    public static void setLogger(Log aLogger) {
        logger = aLogger;
    }

    public static void setReporter(ExceptionReporter aReporter) {
        reporter = aReporter;
    }

    public static void verbose(String message, Object... args) {
        if (enabled) {
            logger.verbose(tag, message, args);
        }
    }

    /**
     * The tag parameter here shadows the static default tag.
     */
    public static boolean isLoggable(String tag, int level) {
        return logger.isLoggable(tag, level);
    }

    public static void debug(String message, Object... args) {
        logger.debug(tag, message, args);
    }

    public static void warn(String message, Object... args) {
        logger.warn(tag, message, args);
    }

    public static void error(String message, Object... args) {
        logger.error(tag, message, args);
    }

    /**
     * This only logs the throwable; handing it to the reporter takes a separate call to
     * reportException.
     */
    public static void logException(Throwable tx, String message, Object... args) {
        logger.logException(tag, tx, message, args);
    }

    public static void verbose(String tag, String message, Object... args) {
        if (enabled) {
            logger.verbose(tag, message, args);
        }
    }

    public static void debug(String tag, String message, Object... args) {
        logger.debug(tag, message, args);
    }

    public static void warn(String tag, String message, Object... args) {
        logger.info(tag, message, args);
    }

    public static void error(String tag, String message, Object... args) {
        logger.warn(tag, message, args);
    }

    public static void fail(String tag, String message, Object... args) {
        logger.error(tag, message, args);
    }

    public static void logException(String tag, Throwable tx, String message, Object... args) {
        logger.logException(tag, tx, message, args);
    }

    /**
     * Does nothing until a reporter is set, for example before Logs.init runs or when the config
     * had none.
     */
    public static void reportException(Throwable tx) {
        if (reporter != null) {
            reporter.report(tx);
        }
    }
}
