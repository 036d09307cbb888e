/*
 * Logging contract with one method per level that takes a tag, a format and its arguments, plus a
 * level check and an exception variant.
 */
package com.cyroro.im.log;

public interface Log {
	abstract void verbose(String tag, String format, Object... args);
	abstract void debug(String tag, String format, Object... args);
	abstract void info(String tag, String format, Object... args);
	abstract void warn(String tag, String format, Object... args);
	abstract void error(String tag, String format, Object... args);
	abstract boolean isLoggable(String tag, int level);
	abstract void logException(String tag, Throwable tx, String format, Object... args);
}
