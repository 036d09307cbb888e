/*
 * Adapts SLF4J logging calls onto TPLog, using the name given at construction as the tag for every
 * message. Each level method first checks its is*Enabled gate, which needs both the static switch
 * shared by all instances and TPLog.isLoggable for the matching Android priority, so nothing is
 * formatted when a level is off. Placeholder messages are built with SLF4J's MessageFormatter, and
 * formatTuple turns the result into one string, appending the throwable's message and stack trace
 * when there is one. Marker overloads come from MarkerIgnoringBase.
 */
package com.cyroro.im.log.slf4j;

import android.util.Log;

import com.cyroro.im.log.TPLog;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

public class TPLogger extends MarkerIgnoringBase {
    /**
     * Starts false, so no logger writes anything until setEnabled(true) is called; one value
     * governs every instance.
     */
    private static boolean enabled = false;

    /**
     * Passed as the tag to every TPLog call and to isLoggable; TPLoggerFactory supplies it already
     * abbreviated.
     */
    private final String loggerName;

    public TPLogger(String loggerName) {
        this.loggerName = loggerName;
    }

    /**
     * Takes effect at once for loggers already created, since each gate reads the static field on
     * every call.
     */
    public static void setEnabled(boolean enabled) {
        TPLogger.enabled = enabled;
    }

    @Override
    public boolean isTraceEnabled() {
        // The static flag is checked first; isLoggable is only consulted when logging is switched
        // on.
        return enabled && TPLog.isLoggable(loggerName, Log.VERBOSE);
    }

    @Override
    public void trace(String msg) {
        if (isTraceEnabled()) {
            TPLog.verbose(loggerName, msg);
        }
    }

    @Override
    public void trace(String format, Object arg) {
        if (isTraceEnabled()) {
            // Formatting happens only inside the gate, so a disabled level costs just the check.
            TPLog.verbose(loggerName, formatMessage(format, arg));
        }
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        if (isTraceEnabled()) {
            TPLog.verbose(loggerName, formatMessage(format, arg1, arg2));
        }
    }

    @Override
    public void trace(String format, Object... arguments) {
        if (isTraceEnabled()) {
            TPLog.verbose(loggerName, formatArray(format, arguments));
        }
    }

    @Override
    public void trace(String msg, Throwable t) {
        if (isTraceEnabled()) {
            // With an empty argument array the message is kept as written, so any {} in it stays
            // literal, while the throwable rides in the tuple for formatTuple.
            TPLog.verbose(loggerName, formatArray(msg, emptyArgs, t));
        }
    }

    @Override
    public boolean isDebugEnabled() {
        return enabled && TPLog.isLoggable(loggerName, Log.DEBUG);
    }

    @Override
    public void debug(String msg) {
        if (isDebugEnabled()) {
            TPLog.debug(loggerName, msg);
        }
    }

    @Override
    public void debug(String format, Object arg) {
        if (isDebugEnabled()) {
            TPLog.debug(loggerName, formatMessage(format, arg));
        }
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        if (isDebugEnabled()) {
            TPLog.debug(loggerName, formatMessage(format, arg1, arg2));
        }
    }

    @Override
    public void debug(String format, Object... arguments) {
        if (isDebugEnabled()) {
            TPLog.debug(loggerName, formatArray(format, arguments));
        }
    }

    @Override
    public void debug(String msg, Throwable t) {
        if (isDebugEnabled()) {
            TPLog.debug(loggerName, formatArray(msg, emptyArgs, t));
        }
    }

    @Override
    public boolean isInfoEnabled() {
        return enabled && TPLog.isLoggable(loggerName, Log.INFO);
    }

    @Override
    public void info(String msg) {
        if (isInfoEnabled()) {
            // Info messages are written through TPLog.warn rather than a method named for info.
            TPLog.warn(loggerName, msg);
        }
    }

    @Override
    public void info(String format, Object arg) {
        if (isInfoEnabled()) {
            TPLog.warn(loggerName, formatMessage(format, arg));
        }
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        if (isInfoEnabled()) {
            TPLog.warn(loggerName, formatMessage(format, arg1, arg2));
        }
    }

    @Override
    public void info(String format, Object... arguments) {
        if (isInfoEnabled()) {
            TPLog.warn(loggerName, formatArray(format, arguments));
        }
    }

    @Override
    public void info(String msg, Throwable t) {
        if (isInfoEnabled()) {
            TPLog.warn(loggerName, formatArray(msg, emptyArgs, t));
        }
    }

    @Override
    public boolean isWarnEnabled() {
        return enabled && TPLog.isLoggable(loggerName, Log.WARN);
    }

    @Override
    public void warn(String msg) {
        if (isWarnEnabled()) {
            // TPLog's tagged overloads sit one level down: error(tag, ...) writes at warn level.
            TPLog.error(loggerName, msg);
        }
    }

    @Override
    public void warn(String format, Object arg) {
        if (isWarnEnabled()) {
            TPLog.error(loggerName, formatMessage(format, arg));
        }
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        if (isWarnEnabled()) {
            TPLog.error(loggerName, formatMessage(format, arg1, arg2));
        }
    }

    @Override
    public void warn(String format, Object... arguments) {
        if (isWarnEnabled()) {
            TPLog.error(loggerName, formatArray(format, arguments));
        }
    }

    @Override
    public void warn(String msg, Throwable t) {
        if (isWarnEnabled()) {
            TPLog.error(loggerName, formatArray(msg, emptyArgs, t));
        }
    }

    @Override
    public boolean isErrorEnabled() {
        return enabled && TPLog.isLoggable(loggerName, Log.ERROR);
    }

    @Override
    public void error(String msg) {
        if (isErrorEnabled()) {
            // The error level goes through TPLog.fail rather than a method named after the level.
            TPLog.fail(loggerName, msg);
        }
    }

    @Override
    public void error(String format, Object arg) {
        if (isErrorEnabled()) {
            TPLog.fail(loggerName, formatMessage(format, arg));
        }
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        if (isErrorEnabled()) {
            TPLog.fail(loggerName, formatMessage(format, arg1, arg2));
        }
    }

    @Override
    public void error(String format, Object... arguments) {
        if (isErrorEnabled()) {
            TPLog.fail(loggerName, formatArray(format, arguments));
        }
    }

    @Override
    public void error(String msg, Throwable t) {
        if (isErrorEnabled()) {
            TPLog.fail(loggerName, formatArray(msg, emptyArgs, t));
        }
    }

    /**
     * Substitutes arg for the first {}; for example, format "user {} joined" with "bob" gives
     * "user bob joined".
     */
    private static String formatMessage(String format, Object arg) {
        return formatTuple(MessageFormatter.format(format, arg));
    }

    private static String formatMessage(String format, Object arg1, Object arg2) {
        return formatTuple(MessageFormatter.format(format, arg1, arg2));
    }

    /**
     * Takes the varargs array as given; arguments beyond the number of placeholders are not
     * inserted into the text.
     */
    private static String formatArray(String format, Object[] argArray) {
        return formatTuple(MessageFormatter.arrayFormat(format, argArray));
    }

    /**
     * The emptyArgs parameter shadows the static field of the same name; every caller here passes
     * that field.
     */
    private static String formatArray(String msg, Object[] emptyArgs, Throwable t) {
        return formatTuple(MessageFormatter.arrayFormat(msg, emptyArgs, t));
    }

    /**
     * One shared zero-length array, so the (msg, Throwable) overloads allocate no argument array
     * per call.
     */
    private static final Object[] emptyArgs = new Object[]{};

    /**
     * For example, message "send failed" with an IOException whose message is "timeout" yields
     * "send failed: timeout", a newline, then the printed stack trace; with no throwable the
     * message is returned as is.
     */
    private static String formatTuple(FormattingTuple tuple) {
        StringBuilder builder = new StringBuilder();
        builder.append(tuple.getMessage());

        if (tuple.getThrowable() != null) {
            builder.append(": ");
            // A throwable without a message appends the text null here, since StringBuilder
            // renders a null String that way.
            builder.append(tuple.getThrowable().getMessage());
            builder.append('\n');

            // printStackTrace writes the trace, including any cause chain, into the StringWriter
            // so it can be appended as text.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tuple.getThrowable().printStackTrace(pw);
            pw.flush();

            builder.append(sw.toString());
        }

        return builder.toString();
    }
}
