/*
 * Forwards each Log call straight to the Android platform log under the given tag, with no level
 * filtering of its own; TPLog uses it until another Log is set.
 */
package com.cyroro.im.log;

public class AndroidLog implements Log {

	@Override
	public boolean isLoggable(String tag, int level) {
		// Delegates to the platform check, which compares the tag's configured level with the one
		// asked for.
		return android.util.Log.isLoggable(tag, level);
	}
	
	@Override
	public void verbose(String tag, String format, Object... args) {
		android.util.Log.v(tag, format);
	}

	@Override
	public void debug(String tag, String format, Object... args) {
		android.util.Log.d(tag, format);
	}

	@Override
	public void info(String tag, String format, Object... args) {
		android.util.Log.i(tag, format);
	}

	@Override
	public void warn(String tag, String format, Object... args) {
		android.util.Log.w(tag, format);
	}

	@Override
	public void error(String tag, String format, Object... args) {
		android.util.Log.e(tag, format);
	}
	
	@Override
	public void logException(String tag, Throwable tx, String format, Object... args) {
		// The throwable goes to the platform error call, which appends its stack trace to the
		// message.
		android.util.Log.e(tag, format, tx);
	}
}
