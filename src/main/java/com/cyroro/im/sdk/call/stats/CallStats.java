package com.cyroro.im.sdk.call.stats;

/**
 * Readable statistics of one call: the local side's text and the remote side's text.
 */
public class CallStats {

    private final String localStats;
    private final String remoteStats;

    public CallStats(String localStats, String remoteStats) {
        this.localStats = localStats;
        this.remoteStats = remoteStats;
    }

    public String getLocalStats() {
        return localStats;
    }

    public String getRemoteStats() {
        return remoteStats;
    }
}
