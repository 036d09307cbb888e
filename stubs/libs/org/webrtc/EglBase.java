// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/** Holder of a rendering context shared by renderers and codecs. */
public class EglBase {

    /** A rendering context. */
    public interface Context {
    }

    /**
     * An empty object here, not a real EGL context.
     */
    private Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        context = null;
    }
}
