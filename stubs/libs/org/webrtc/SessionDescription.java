// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/** An SDP text with its type. */
public class SessionDescription {

    public enum Type { OFFER, PRANSWER, ANSWER }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
