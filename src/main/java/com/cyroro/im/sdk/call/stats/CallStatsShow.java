package com.cyroro.im.sdk.call.stats;

/**
 * Common contract for stats objects that can be shown as text.
 */
public interface CallStatsShow {
    /**
     * Returns the text shown for these stats.
     */
    String getSummary();
}
