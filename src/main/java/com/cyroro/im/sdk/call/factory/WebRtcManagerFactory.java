/*
 * Contract for producing a WebRtcManager asynchronously from TURN settings and a peer connection
 * observer.
 */
package com.cyroro.im.sdk.call.factory;

import com.cyroro.im.sdk.call.CallPrefs;
import com.cyroro.im.sdk.call.WebRtcManager;
import com.cyroro.im.sdk.call.model.TurnConfigs;

import org.webrtc.PeerConnection;

import rx.Observable;

public interface WebRtcManagerFactory {
  void setPrefs(CallPrefs prefs);

  Observable<WebRtcManager> createManager(TurnConfigs turnConfigs, PeerConnection.Observer pcObserver);
}
