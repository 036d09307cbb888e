/*
 * Implements Log on top of Timber. Each level method looks up a per-level flag from LogConstants
 * through the levelChecks table, then hands tag, format and args to Timber, which passes them to
 * every planted tree. Static helpers plant and uproot trees and expose the first planted
 * FileTree's file, size, enabled state and clearing. When no FileTree is planted, each helper
 * falls back to null, 0 or false.
 */
package com.cyroro.im.log;

import com.cyroro.im.log.timber.file.FileTree;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Func0;

import timber.log.Timber;

public class TimberLog implements Log {

    // Keyed by Android log priority (2 = verbose ... 7 = assert).
    private static final Map<Integer, Func0<Boolean>> levelChecks = new HashMap<>();

    static {
        // Each supplier reads its LogConstants flag at call time, so a later change to those flags
        // applies without rebuilding the map.
        levelChecks.put(2, TimberLog::isVerboseEnabled);
        levelChecks.put(3, TimberLog::isDebugEnabled);
        levelChecks.put(4, TimberLog::isInfoEnabled);
        levelChecks.put(5, TimberLog::isWarnEnabled);
        levelChecks.put(6, TimberLog::isErrorEnabled);
        levelChecks.put(7, TimberLog::isWtfEnabled);
    }
    
    static Boolean isVerboseEnabled() {
        return LogConstants.verboseEnabled;
    }
    
    static Boolean isDebugEnabled() {
        return LogConstants.debugEnabled;
    }
    
    static Boolean isInfoEnabled() {
        return LogConstants.infoEnabled;
    }
    
    static Boolean isWarnEnabled() {
        return LogConstants.warnEnabled;
    }
    
    static Boolean isErrorEnabled() {
        return LogConstants.errorEnabled;
    }
    
    /**
     * Assert-level checks share the error flag.
     */
    static Boolean isWtfEnabled() {
        return LogConstants.errorEnabled;
    }

    public static void plant(Timber.Tree... trees) {
        // Planted trees accumulate; only uproot removes them.
        Timber.plant(trees);
    }

    public static void uproot() {
        Timber.uprootAll();
    }

    /**
     * Flushes the first FileTree before returning its file; returns null when no FileTree is
     * planted.
     */
    public static File getLogFile() {
        File result = null;

        for (Timber.Tree tree : Timber.forest()) {
            if (tree instanceof FileTree) {
                FileTree fileTree = (FileTree) tree;
                fileTree.flush();
                result = fileTree.getFile();
                break;
            }
        }

        return result;
    }

    /**
     * Reads the first FileTree's own enabled state rather than the config flag; returns false when
     * no FileTree is planted.
     */
    public static boolean isFileLoggingEnabled() {
        boolean result = false;

        for (Timber.Tree tree : Timber.forest()) {
            if (tree instanceof FileTree) {
                result = ((FileTree) tree).isEnabled();
                break;
            }
        }

        return result;
    }

    /**
     * Removes the log files of the first FileTree; false when none is planted.
     */
    public static boolean clearLogFiles() {
        for (Timber.Tree tree : Timber.forest()) {
            if (tree instanceof FileTree) {
                return ((FileTree) tree).clear();
            }
        }
        return false;
    }

    /**
     * Takes the size from the first FileTree only; returns 0 when none is planted.
     */
    public static long getLogFileSize() {
        long result = 0;

        for (Timber.Tree tree : Timber.forest()) {
            if (tree instanceof FileTree) {
                result = ((FileTree) tree).getSize();
                break;
            }
        }

        return result;
    }
    

    @Override
    public boolean isLoggable(String tag, int level) {
        // The tag is ignored. The level must be 2 to 7, because any other key has no entry, so get
        // returns null and call throws a NullPointerException. For level 4, for example, the
        // lookup runs isInfoEnabled.
        return levelChecks.get(level).call();
    }

    @Override
    public void verbose(String tag, String format, Object... args) {
        if (isLoggable(tag, 2)) {
            // Only verbose converts array arguments, so a long[] prints as "[1, 2]" here, while
            // the other level methods pass arrays to Timber unchanged.
            ArrayFormatter.formatArrays(args);
            Timber.tag(tag).v(format, args);
        }
    }

    @Override
    public void debug(String tag, String format, Object... args) {
        if (isLoggable(tag, 3)) {
            Timber.tag(tag).d(format, args);
        }
    }

    @Override
    public void info(String tag, String format, Object... args) {
        if (isLoggable(tag, 4)) {
            Timber.tag(tag).i(format, args);
        }
    }

    @Override
    public void warn(String tag, String format, Object... args) {
        if (isLoggable(tag, 5)) {
            Timber.tag(tag).w(format, args);
        }
    }

    @Override
    public void error(String tag, String format, Object... args) {
        if (isLoggable(tag, 6)) {
            Timber.tag(tag).e(format, args);
        }
    }

    @Override
    public void logException(String tag, Throwable tx, String format, Object... args) {
        // Exceptions are gated by the error flag at level 6, the same as error.
        if (isLoggable(tag, 6)) {
            Timber.tag(tag).e(tx, format, args);
        }
    }
}
