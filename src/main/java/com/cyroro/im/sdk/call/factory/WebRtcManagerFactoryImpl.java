/*
 * Creates WebRtcManagerImpl instances lazily. createManager returns an Observable that does the
 * work on each subscription: it turns the TURN configs into ICE servers and constructs a manager
 * on the given scheduler. Preferences sit in an AtomicReference so setPrefs can replace them at
 * any time, and each manager gets a new CallPrefs built from the current values.
 */
package com.cyroro.im.sdk.call.factory;

import android.content.Context;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.CallPrefs;
import com.cyroro.im.sdk.call.WebRtcManager;
import com.cyroro.im.sdk.call.WebRtcManagerImpl;
import com.cyroro.im.sdk.call.model.TurnConfig;
import com.cyroro.im.sdk.call.model.TurnConfigs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.PeerConnection;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

public class WebRtcManagerFactoryImpl implements WebRtcManagerFactory {
  /**
   * An empty ALPN protocol list is given to every ICE server.
   */
  private final List<String> protocols = Collections.emptyList();
  private final Context context;
  private final Scheduler scheduler;
  private final AtomicReference<CallPrefs> prefsRef;

  public WebRtcManagerFactoryImpl(Context context, Scheduler scheduler) {
    this.context = context;
    this.scheduler = scheduler;
    prefsRef = new AtomicReference<>(new CallPrefs());
  }

  @Override
  public void setPrefs(CallPrefs prefs) {
    // Null is ignored, so the previous or default preferences stay in place.
    if (prefs != null) {
      prefsRef.set(prefs);
    }
  }

  @Override
  public Observable<WebRtcManager> createManager(TurnConfigs turnConfigs, PeerConnection.Observer pcObserver) {
    // subscribeOn moves the whole creation step, manager construction included, onto the
    // scheduler.
    return createManagerObservable(turnConfigs, pcObserver).subscribeOn(scheduler);
  }

  private Observable<WebRtcManager> createManagerObservable(final TurnConfigs turnConfigs,
                                                            final PeerConnection.Observer pcObserver) {
    return Observable.create(new Observable.OnSubscribe<WebRtcManager>() {
      @Override
      public void call(Subscriber<? super WebRtcManager> subscriber) {
        notifyManagerSubscriber(turnConfigs, pcObserver, subscriber);
      }
    });
  }

  final void notifyManagerSubscriber(TurnConfigs turnConfigs, PeerConnection.Observer pcObserver, Subscriber<? super WebRtcManager> subscriber) {
    try {
      TPLog.debug("Calls-WebRtcManagerFactory", "[create] turnConfigs: %s", turnConfigs);
      List<PeerConnection.IceServer> servers = new ArrayList<>(turnConfigs.getTurnConfigs().size());
      // Each TURN entry becomes one ICE server with its URL, username and credential; an empty
      // list yields a manager with no servers.
      for (TurnConfig config : turnConfigs.getTurnConfigs()) {
        servers.add(PeerConnection.IceServer.builder(config.getUrl())
            .setUsername(config.getUsername())
            .setPassword(config.getCredential())
            .setTlsAlpnProtocols(protocols)
            .createIceServer());
      }
      WebRtcManager manager = new WebRtcManagerImpl(context, createPrefs(turnConfigs.getRelayOnly()), servers, pcObserver);
      // If the subscriber left while the manager was being built, the manager is released here
      // instead of being emitted.
      if (!subscriber.isUnsubscribed()) {
        subscriber.onNext(manager);
        subscriber.onCompleted();
      } else {
        TPLog.debug("Calls-WebRtcManagerFactory", "[create] already unsubscribed");
        manager.release();
      }
    } catch (Throwable e) {
      if (!subscriber.isUnsubscribed()) {
        subscriber.onError(e);
      }
    }
  }

  /**
   * Relay-only forces the first flag to true, while null or false copies the current video
   * setting; the codec always comes from the current prefs. For example, relayOnly null with prefs
   * (false, VP8) gives (false, VP8).
   */
  private CallPrefs createPrefs(Boolean relayOnly) {
    return relayOnly != null && relayOnly
        ? new CallPrefs(true, currentVideoCodec())
        : new CallPrefs(prefsRef.get().getVideoEnabled(), currentVideoCodec());
  }

  private CallPrefs.VideoCodec currentVideoCodec() {
    return prefsRef.get().getVideoCodec();
  }
}
