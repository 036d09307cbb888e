// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/**
 * RendererEvents declares no callbacks here, unlike WebRTC's first-frame and resolution events.
 */
public class RendererCommon {

    /** Events a renderer reports to its owner. */
    public interface RendererEvents {
    }

    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }
}
