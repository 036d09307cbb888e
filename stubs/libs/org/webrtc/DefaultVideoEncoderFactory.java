// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/** Hardware encoders where the device has them, software otherwise: VP8, VP9 and H264. */
public class DefaultVideoEncoderFactory implements VideoEncoderFactory {

    final String[] codecs = {"VP8", "VP9", "H264"};
    final EglBase.Context eglContext;

    /**
     * Both flags are ignored here; the library's hardware encoder factory uses them.
     */
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder,
                                      boolean enableH264HighProfile) {
        this.eglContext = eglContext;
    }
}
