/*
 * Contract for building a call's WebRTC objects: the camera capturer, the render provider, the
 * peer connection factory, the peer connection and the local media. The factory from
 * createPeerConnectionFactory is the one the last two methods take.
 */
package com.cyroro.im.sdk.call.factory;

import com.cyroro.im.sdk.call.RenderProvider;
import com.cyroro.im.sdk.call.WebRtcMedia;
import com.cyroro.im.sdk.call.WebRtcVideoCapturer;

import org.webrtc.EglBase;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoRenderer;

public interface WebRtcFactory {
  WebRtcVideoCapturer createVideoCapturer();

  RenderProvider createRenderProvider();

  PeerConnectionFactory createPeerConnectionFactory(EglBase.Context renderContext);

  PeerConnection createPeerConnection(PeerConnectionFactory factory, PeerConnection.Observer observer);

  WebRtcMedia createMedia(PeerConnectionFactory factory, WebRtcVideoCapturer videoCapturer, VideoRenderer.Callbacks localRender);
}
