// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/** Software encoders: VP8 and VP9. */
public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {

    final String[] codecs = {"VP8", "VP9"};
}
