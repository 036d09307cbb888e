/*
 * Callback that receives the throwables passed to TPLog.reportException.
 */
package com.cyroro.im.log;

public interface ExceptionReporter {
	abstract void report(Throwable tx);
}
