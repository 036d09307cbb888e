// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/** A data channel of a peer connection (none are opened by the callers). */
public class DataChannel {
}
