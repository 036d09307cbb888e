// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/** Receives a stats report. */
public interface RTCStatsCollectorCallback {

    void onStatsDelivered(RTCStatsReport report);
}
