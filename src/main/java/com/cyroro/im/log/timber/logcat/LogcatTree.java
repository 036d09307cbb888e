/*
 * Timber tree that sends log calls to Android logcat, prefixing each message with the current
 * thread's name and id. ASSERT uses Log.wtf with the throwable; other levels use Log.println and
 * print any throwable's stack trace separately.
 */
package com.cyroro.im.log.timber.logcat;

import android.util.Log;

import timber.log.Timber;

public class LogcatTree extends Timber.Tree {

    @Override
    protected void log(int level, String tag, String message, Throwable t) {
        // Decorate it
        Thread t2 = Thread.currentThread();
        // Example: on thread main with id 1, "hi" becomes "(main:1) hi".
        message = String.format("(%s) %s", String.format("%s:%s", t2.getName(), t2.getId()), message);

        if (message.length() < 4000) {
            if (level == Log.ASSERT) {
                Log.wtf(tag, message, t);
            } else {
                Log.println(level, tag, message);
                if (t != null) {
                    t.printStackTrace();
                }
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = message.length(); i < length; i++) {
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                int end = Math.min(newline, i + 4000);
                String part = message.substring(i, end);
                if (level == Log.ASSERT) {
                    Log.wtf(tag, part, t);
                } else {
                    Log.println(level, tag, part);
                    if (t != null) {
                        t.printStackTrace();
                    }
                }
                i = end;
            } while (i < newline);
        }
    }
}
