/*
 * Holds one WebRTC VideoRenderer.Callbacks plus a list of more, neither checked for null. There
 * are no setters, so both stay as passed to the constructor.
 */
package com.cyroro.im.sdk.call.model;

import java.util.List;

import org.webrtc.VideoRenderer;

public class VideoRenderers {
    private VideoRenderer.Callbacks renderer;
    private List<VideoRenderer.Callbacks> renderers;

    public VideoRenderers(VideoRenderer.Callbacks renderer, List<VideoRenderer.Callbacks> renderers) {
        this.renderer = renderer;
        this.renderers = renderers;
    }

    public VideoRenderer.Callbacks getRenderer() {
        return renderer;
    }

    public List<VideoRenderer.Callbacks> getRenderers() {
        return renderers;
    }
}
