// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Video track; keeps the renderers attached to it. */
public class VideoTrack extends MediaStreamTrack {

    final List<VideoRenderer> renderers = new CopyOnWriteArrayList<>();

    VideoTrack(String id) {
        super(id, "video");
    }

    /**
     * Only records it; no frames ever reach the renderer, unlike WebRTC.
     */
    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }
}
