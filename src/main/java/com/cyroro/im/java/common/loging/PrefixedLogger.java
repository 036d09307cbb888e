/*
 * Adds a fixed prefix to every message logged through a wrapped slf4j logger and leaves level
 * decisions to that logger. Each level has the same five methods. The is...Enabled query is
 * forwarded, and plain and formatted messages are checked against it before any string work. {}
 * placeholders are filled here, so the delegate receives finished text. The message-with-Throwable
 * form is forwarded without a check of its own. MarkerIgnoringBase routes the marker overloads to
 * these methods and drops the marker.
 */
package com.cyroro.im.java.common.loging;

import org.slf4j.Logger;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

/**
 * Forwards to another slf4j logger, putting a fixed prefix in front of every message.
 */
class PrefixedLogger extends MarkerIgnoringBase {
    /**
     * All output goes to this logger, and its levels decide what is written.
     */
    private final Logger delegate;
    private final String prefix;

    PrefixedLogger(Logger delegate, String prefix) {
        this.delegate = delegate;
        this.prefix = prefix;
        // name is the field that MarkerIgnoringBase returns from getName, so the wrapper reports
        // the delegate's name rather than null.
        this.name = delegate.getName();
    }

    private String withPrefix(String message) {
        // A single space separates the prefix from the message; for example, prefix "[conn]" and
        // message "closed" give "[conn] closed".
        return prefix + " " + message;
    }

    private String format(String format, Object... arguments) {
        // Arguments are substituted into the {} slots before the prefix is added, so braces in the
        // prefix are never treated as placeholders.
        return withPrefix(MessageFormatter.arrayFormat(format, arguments).getMessage());
    }

    @Override
    public boolean isTraceEnabled() {
        return delegate.isTraceEnabled();
    }

    @Override
    public void trace(String msg) {
        // Checking the level first skips the string concatenation when trace is off.
        if (delegate.isTraceEnabled()) delegate.trace(withPrefix(msg));
    }

    @Override
    public void trace(String format, Object arg) {
        // The exception, if there is one, comes from a second MessageFormatter run that picks it
        // out of the arguments. When there is none, the delegate gets null as its throwable.
        if (delegate.isTraceEnabled()) delegate.trace(format(format, arg), MessageFormatter.format(format, arg).getThrowable());
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        // Because getThrowable returns Throwable, this call resolves to the delegate's
        // trace(String, Throwable) overload, not the (String, Object) one.
        if (delegate.isTraceEnabled()) delegate.trace(format(format, arg1, arg2), MessageFormatter.format(format, arg1, arg2).getThrowable());
    }

    @Override
    public void trace(String format, Object... arguments) {
        if (delegate.isTraceEnabled()) delegate.trace(format(format, arguments), MessageFormatter.arrayFormat(format, arguments).getThrowable());
    }

    @Override
    public void trace(String msg, Throwable t) {
        // There is no level check here: the delegate filters by level itself, and only the prefix
        // concatenation is wasted when trace is off.
        delegate.trace(withPrefix(msg), t);
    }

    @Override
    public boolean isDebugEnabled() {
        return delegate.isDebugEnabled();
    }

    @Override
    public void debug(String msg) {
        // The debug, info, warn and error methods below repeat the trace pattern exactly, each
        // with its own level check.
        if (delegate.isDebugEnabled()) delegate.debug(withPrefix(msg));
    }

    @Override
    public void debug(String format, Object arg) {
        if (delegate.isDebugEnabled()) delegate.debug(format(format, arg), MessageFormatter.format(format, arg).getThrowable());
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        if (delegate.isDebugEnabled()) delegate.debug(format(format, arg1, arg2), MessageFormatter.format(format, arg1, arg2).getThrowable());
    }

    @Override
    public void debug(String format, Object... arguments) {
        if (delegate.isDebugEnabled()) delegate.debug(format(format, arguments), MessageFormatter.arrayFormat(format, arguments).getThrowable());
    }

    @Override
    public void debug(String msg, Throwable t) {
        delegate.debug(withPrefix(msg), t);
    }

    @Override
    public boolean isInfoEnabled() {
        return delegate.isInfoEnabled();
    }

    @Override
    public void info(String msg) {
        if (delegate.isInfoEnabled()) delegate.info(withPrefix(msg));
    }

    @Override
    public void info(String format, Object arg) {
        if (delegate.isInfoEnabled()) delegate.info(format(format, arg), MessageFormatter.format(format, arg).getThrowable());
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        if (delegate.isInfoEnabled()) delegate.info(format(format, arg1, arg2), MessageFormatter.format(format, arg1, arg2).getThrowable());
    }

    @Override
    public void info(String format, Object... arguments) {
        if (delegate.isInfoEnabled()) delegate.info(format(format, arguments), MessageFormatter.arrayFormat(format, arguments).getThrowable());
    }

    @Override
    public void info(String msg, Throwable t) {
        delegate.info(withPrefix(msg), t);
    }

    @Override
    public boolean isWarnEnabled() {
        return delegate.isWarnEnabled();
    }

    @Override
    public void warn(String msg) {
        if (delegate.isWarnEnabled()) delegate.warn(withPrefix(msg));
    }

    @Override
    public void warn(String format, Object arg) {
        if (delegate.isWarnEnabled()) delegate.warn(format(format, arg), MessageFormatter.format(format, arg).getThrowable());
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        if (delegate.isWarnEnabled()) delegate.warn(format(format, arg1, arg2), MessageFormatter.format(format, arg1, arg2).getThrowable());
    }

    @Override
    public void warn(String format, Object... arguments) {
        if (delegate.isWarnEnabled()) delegate.warn(format(format, arguments), MessageFormatter.arrayFormat(format, arguments).getThrowable());
    }

    @Override
    public void warn(String msg, Throwable t) {
        delegate.warn(withPrefix(msg), t);
    }

    @Override
    public boolean isErrorEnabled() {
        return delegate.isErrorEnabled();
    }

    @Override
    public void error(String msg) {
        if (delegate.isErrorEnabled()) delegate.error(withPrefix(msg));
    }

    @Override
    public void error(String format, Object arg) {
        if (delegate.isErrorEnabled()) delegate.error(format(format, arg), MessageFormatter.format(format, arg).getThrowable());
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        if (delegate.isErrorEnabled()) delegate.error(format(format, arg1, arg2), MessageFormatter.format(format, arg1, arg2).getThrowable());
    }

    @Override
    public void error(String format, Object... arguments) {
        if (delegate.isErrorEnabled()) delegate.error(format(format, arguments), MessageFormatter.arrayFormat(format, arguments).getThrowable());
    }

    @Override
    public void error(String msg, Throwable t) {
        // Like the other Throwable forms, error with an exception skips the level check and always
        // reaches the delegate.
        delegate.error(withPrefix(msg), t);
    }
}
