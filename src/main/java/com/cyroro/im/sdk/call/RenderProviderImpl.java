/*
 * Builds one EGL base and two SurfaceViewRenderers, one local and one remote, both initialised
 * with its EGL context, and hands them out until release. The local view is mirrored and layered
 * above the remote one, and both use the hardware scaler.
 */
package com.cyroro.im.sdk.call;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoRenderer;

public class RenderProviderImpl implements RenderProvider {

    private final Context appContext;
    private final EglBase eglBase;
    private final SurfaceViewRenderer localRenderer;
    private final SurfaceViewRenderer remoteRenderer;

    /**
     * The argument is cast to Context, so any other type fails here with a ClassCastException.
     * Each renderer is initialised with the EGL context right after it is created, before any
     * other setting.
     */
    public RenderProviderImpl(Object appContext) {
        this.appContext = (Context) appContext;
        eglBase = EglBase.create();
        localRenderer = new SurfaceViewRenderer(this.appContext);
        localRenderer.init(eglBase.getEglBaseContext(), null);
        remoteRenderer = new SurfaceViewRenderer(this.appContext);
        remoteRenderer.init(eglBase.getEglBaseContext(), null);
        // Draw the local renderer above the remote one
        localRenderer.setZOrderMediaOverlay(true);
        localRenderer.setMirror(true);

        localRenderer.setEnableHardwareScaler(true);
        remoteRenderer.setEnableHardwareScaler(true);
    }

    @Override
    public EglBase.Context getEglContext() {
        return eglBase.getEglBaseContext();
    }

    @Override
    public VideoRenderer.Callbacks getLocalRenderer() {
        return localRenderer;
    }

    @Override
    public List<VideoRenderer.Callbacks> getRemoteRenderers() {
        // Returns a new one-element immutable list on each call, so callers cannot add renderers
        // to it.
        return Collections.singletonList(remoteRenderer);
    }

    @Override
    public void release() {
        // The renderers are released before the EGL base whose context they were initialised with.
        if (localRenderer != null) {
            localRenderer.release();
        }
        if (remoteRenderer != null) {
            remoteRenderer.release();
        }
        if (eglBase != null) {
            eglBase.release();
        }
    }
}
