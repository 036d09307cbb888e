// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/**
 * Keeps the context only; the library's factory also creates decoders.
 */
public class DefaultVideoDecoderFactory implements VideoDecoderFactory {

    final EglBase.Context eglContext;

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
        this.eglContext = eglContext;
    }
}
