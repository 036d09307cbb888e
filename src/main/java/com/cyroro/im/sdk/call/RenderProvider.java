/*
 * Supplies a call's shared EGL context and its local and remote video renderers, and releases
 * them.
 */
package com.cyroro.im.sdk.call;

import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.VideoRenderer;

public interface RenderProvider {

    EglBase.Context getEglContext();

    VideoRenderer.Callbacks getLocalRenderer();

    List<VideoRenderer.Callbacks> getRemoteRenderers();

    void release();


}
