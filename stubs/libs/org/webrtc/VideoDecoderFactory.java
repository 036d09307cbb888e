// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/** Source of video decoders. */
public interface VideoDecoderFactory {
}
