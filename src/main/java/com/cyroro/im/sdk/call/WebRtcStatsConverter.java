/*
 * Turns a WebRTC stats report into the call's CallStats summary.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.stats.CallStats;

import org.webrtc.RTCStatsReport;

public interface WebRtcStatsConverter {
    CallStats convert(RTCStatsReport rtcStatsReport);
}
