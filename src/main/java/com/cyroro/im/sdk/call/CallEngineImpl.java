/*
 * Runs a single one-to-one call at a time as a state machine, for both outgoing dials and incoming
 * offers. Public commands and protocol callbacks are moved onto one scheduler through RxAsync, and
 * each one checks the current StateContext state before acting. Outgoing path: fetch TURN configs,
 * create and send an SDP offer, wait for the matching answer that onCallAnswer pushes into
 * answerSubject, apply it, then watch the connection. Incoming path: handleOffer filters and rings
 * (or holds the offer until permissions arrive), and pickUp sends the answer. Per-call
 * subscriptions, keyed timers and the activeManager target are reset when a StateDrop is observed;
 * sendDrop and setDrop both publish StateDrop and then StateIdle.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.common.RxAsync;
import com.cyroro.im.common.Subscriptions;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.config.CallConfig;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.util.PeerUtils;
import com.cyroro.im.sdk.call.model.CallAnswer;
import com.cyroro.im.sdk.call.model.CallDrop;
import com.cyroro.im.sdk.call.model.CallId;
import com.cyroro.im.sdk.call.model.CallInfo;
import com.cyroro.im.sdk.call.model.CallOffer;
import com.cyroro.im.sdk.call.model.CallRemoteIce;
import com.cyroro.im.sdk.call.model.CallVideoDisabled;
import com.cyroro.im.sdk.call.model.ConnectionState;
import com.cyroro.im.sdk.call.model.DefaultCallConfig;
import com.cyroro.im.sdk.call.model.DropId;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.call.model.Initiator;
import com.cyroro.im.sdk.call.model.InitiatorImpl;
import com.cyroro.im.sdk.call.model.InitiatorSelf;
import com.cyroro.im.sdk.call.model.OfferId;
import com.cyroro.im.sdk.call.model.Permission;
import com.cyroro.im.sdk.call.model.TurnConfigs;
import com.cyroro.im.sdk.call.model.VideoRenderers;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;
import com.cyroro.im.sdk.call.model.state.CallStateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateAnswering;
import com.cyroro.im.sdk.call.model.state.impl.StateConnected;
import com.cyroro.im.sdk.call.model.state.impl.StateConnecting;
import com.cyroro.im.sdk.call.model.state.impl.StateDialing;
import com.cyroro.im.sdk.call.model.state.impl.StateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateOnHold;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;
import com.cyroro.im.sdk.call.stats.CallStats;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class CallEngineImpl implements CallEngine, CallListener, CallManager.Listener {
  private static final String TAG_CALLS = "Calls-Engine";
  /**
   * Upper bound on callQueue: once an add makes the size exceed 50, the oldest id is polled. At
   * most 50 recent ids are kept, so an older offer is no longer recognised as a duplicate.
   */
  static final int MAX_QUEUE_SIZE = 50;
  /**
   * Both permissions are required. applyPermissions drops the call unless the granted set contains
   * every entry, and handleOffer puts exactly these into the OnHold state as the missing set.
   */
  private static final Permission[] CALL_PERMISSIONS = new Permission[] {
    Permission.CAMERA, Permission.RECORD_AUDIO
  };
  /**
   * 60,000 ms. handleOffer takes the absolute difference between now and the offer date, so offers
   * dated a minute or more in the past or in the future are both ignored.
   */
  private static final long OFFER_EXPIRATION_TIME = 1000 * 60L;
  // keys of the ongoing subscriptions
  private static final int CONNECTING_TIMER = 1;
  /**
   * VIDEO_DISABLED_REQUEST tags the in-flight video toggle request, and RINGING_TIMER tags the
   * pick-up timer that doPickUp cancels with removeOngoing.
   */
  private static final int VIDEO_DISABLED_REQUEST = 2;
  private static final int RINGING_TIMER = 3;
  /**
   * Checked with isOngoing so the duration ticker is started at most once while it is registered.
   */
  private static final int DURATION_TIMER = 4;
  /**
   * Read only for the offer age check in handleOffer, in milliseconds to match Date.getTime().
   */
  private final CallTimeProvider timeProvider;
  /**
   * Hot stream of incoming answers. handleAnswer pushes into it only while Dialing, and
   * awaitAnswer keeps the first answer with the dialled call id.
   */
  private final PublishSubject<CallAnswer> answerSubject = PublishSubject.create();
  /**
   * Holds the latest renderers for new subscribers. It becomes null after onCallEnded.
   */
  private final BehaviorSubject<VideoRenderers> videoRenderersSubject = BehaviorSubject.create();
  /**
   * Starts at -1, meaning no connected call. startDuration emits elapsed seconds 1, 2, 3… and
   * stopDuration resets it to -1.
   */
  private final BehaviorSubject<Integer> durationSubject = BehaviorSubject.create(-1);
  /**
   * Per-call subscriptions. init() runs when a dial or offer starts, and unsubscribeAll() runs in
   * onStateChanged on StateDrop, which also cancels the keyed timers.
   */
  private final Subscriptions subscriptions = new Subscriptions();
  private final CallProtocol protocol;
  private final OfferManager offerManager;
  private final AnswerManager answerManager;
  private final RegularCallManager regularCallManager;
  /**
   * Routes media operations (mute, camera, ICE, stats) to the manager of the current call:
   * offerManager when dialling, answerManager when answering. It is reset to null on drop.
   */
  private final ActiveManager activeManager = new ActiveManager();
  private final PermissionChecker permissionChecker;
  private final Scheduler scheduler;
  private final PingMonitor pingMonitor;
  private final CallConverter converter;
  private final StateContext stateContext;
  /**
   * Supplies maxDuration (answer wait and ring timer) and ringTimeout (ping and connecting timer)
   * in seconds. Each value is read when its step starts.
   */
  private final AtomicReference<CallConfig> callConfig;
  /**
   * FIFO of recent offer and drop ids, used to ignore re-delivered offers. handleOffer and
   * handleDrop add to it when they run on the scheduler.
   */
  private final Queue<CallId> callQueue = new LinkedList<>();
  /**
   * Offer kept while the call is OnHold waiting for permissions. applyPermissions consumes it, and
   * it is cleared on StateDrop.
   */
  private final AtomicReference<CallOffer> pendingOffer = new AtomicReference<>();

  /**
   * flag indicates whether CallProtocol.setVideoEnabled() has been called for the current connected call
   */
  private boolean protocolNotified;

  /**
   * Registers this engine as listener of both SDP managers and subscribes to the engine state and
   * the regular call state on the scheduler. These two subscriptions are not stored in
   * subscriptions, so a drop does not cancel them.
   */
  CallEngineImpl(CallTimeProvider timeProvider, CallProtocol callProtocol,
                 OfferManager offerManager, AnswerManager answerManager,
                 RegularCallManager regularCallManager, PermissionChecker permissionChecker,
                 Scheduler scheduler) {
    this.timeProvider = timeProvider;
    this.protocol = callProtocol;
    this.offerManager = offerManager;
    this.answerManager = answerManager;
    this.regularCallManager = regularCallManager;
    this.permissionChecker = permissionChecker;

    this.scheduler = scheduler;
    // The ping monitor shares the protocol and scheduler, so its results arrive on the same thread
    // as the other engine work.
    this.pingMonitor = new PingMonitorImpl(callProtocol, scheduler);
    this.converter = new CallConverter();

    this.stateContext = new StateContext();
    callConfig = new AtomicReference<>(new DefaultCallConfig());

    offerManager.addListener(this);
    answerManager.addListener(this);
    // Every state StateContext emits, including the StateDrop and StateIdle pair from sendDrop or
    // setDrop, reaches onStateChanged here.
    stateContext.asObservable()
      .observeOn(scheduler)
      .subscribe(state -> onStateChanged(callProtocol, state),
          CallEngineImpl::logStateFailure);
    regularCallManager.observeState()
      .observeOn(scheduler)
      .subscribe(
        this::onRegularCallStateChanged,
        CallEngineImpl::logRegularCallStateFailure);
  }

  /**
   * Builds the scheduler with Schedulers.from over executor, so all engine work is serialised onto
   * that executor.
   */
  public CallEngineImpl(CallTimeProvider timeProvider, CallProtocol callProtocol,
                        OfferManager offerManager, AnswerManager answerManager,
                        RegularCallManager regularCallManager,
                        PermissionChecker permissionChecker) {
    this(timeProvider, callProtocol, offerManager, answerManager, regularCallManager, permissionChecker, Schedulers.from(executor));
  }

  /**
   * Reacts only to Connected and Drop; other states only get logged.
   */
  void onStateChanged(CallProtocol protocol, CallState state) {
    TPLog.warn(TAG_CALLS, "[stateChanged] %s", state);
    if (state instanceof StateConnected) {
      // startDuration guards with isOngoing, so re-entering Connected after a reconnect keeps the
      // running counter rather than restarting from 1.
      startDuration();
      if (!protocolNotified) {
        protocolNotified = true;
        protocol.setVideoEnabled(((StateConnected) state).getPeer(),
                                 ((StateConnected) state).getCallId(),
                                 true);
      }
    } else if (state instanceof StateDrop) {
      // Cleanup order: reset the duration to -1, clear the notify flag, cancel every call
      // subscription (ping, timers, SDP chains, ICE forwarding), release media, then forget the
      // held offer so the next call starts clean.
      stopDuration();
      protocolNotified = false;
      subscriptions.unsubscribeAll();
      activeManager.close();
      activeManager.setCallManager(null);
      pendingOffer.set(null);
    }
  }

  static void logStateFailure(Throwable throwable) {
    TPLog.error(TAG_CALLS, "[stateChanged] failed: %s", throwable);
  }

  /**
   * A regular phone call going OFFHOOK while the engine holds a created call ends that call with
   * CANCEL and notifies the server. Other combinations are ignored.
   */
  void onRegularCallStateChanged(RegularCallState regularCallState) {
    CallState callState = stateContext.getState();
    TPLog.warn(TAG_CALLS, "[rcStateChanged] rc: %s, engine: %s", regularCallState, callState);
    if (regularCallState == RegularCallState.OFFHOOK &&
        callState instanceof CallStateCreated) {
      TPLog.warn(TAG_CALLS, "[rcStateChanged] have to drop call: %s", callState);
      CallStateCreated callStateCreated = (CallStateCreated) callState;
      sendDrop(
          callStateCreated.getPeer(),
          callStateCreated.getCallId(),
          DropReason.CANCEL,
          InitiatorSelf.INSTANCE);
    }

  }

  static void logRegularCallStateFailure(Throwable throwable) {
    TPLog.error(TAG_CALLS, "[rcStateChanged] failed: %s", throwable);
  }

  @Override
  public void onRenderersReady(VideoRenderers videoRenderers) {
    TPLog.warn(TAG_CALLS, "[onVideoRenderersCreate] %s", videoRenderers);
    videoRenderersSubject.onNext(videoRenderers);
  }

  /**
   * Emitting null marks the renderers as released. Subscribers must handle null, and late
   * subscribers also receive it as the latest value.
   */
  @Override
  public void onCallEnded() {
    TPLog.warn(TAG_CALLS, "[onVideoRenderersRelease]");
    videoRenderersSubject.onNext(null);
  }

  /**
   * Both managers get the prefs, so the next call uses them whichever direction it takes.
   */
  @Override
  public void setPrefs(CallPrefs callPrefs) {
    offerManager.setPrefs(callPrefs);
    answerManager.setPrefs(callPrefs);
  }

  /**
   * Values are -1 or elapsed connected seconds. Up to 30 values are buffered for slow subscribers,
   * and errors are logged and reported before being passed on.
   */
  @Override
  public Observable<Integer> getCallDuration() {
    return durationSubject.doOnError(CallEngineImpl::logDurationFailure)
      .onBackpressureBuffer(30L);
  }

  static void logDurationFailure(Throwable throwable) {
    TPLog.error(TAG_CALLS, "[observeDuration] failed: %s", throwable);
    TPLog.reportException(throwable);
  }

  @Override
  public Observable<VideoRenderers> getVideoRenderers() {
    return videoRenderersSubject.doOnError(CallEngineImpl::logVideoRenderersFailure)
      .onBackpressureBuffer(30L);
  }

  static void logVideoRenderersFailure(Throwable throwable) {
    TPLog.error(TAG_CALLS, "[observeVideoRenderers] failed: %s", throwable);
    TPLog.reportException(throwable);
  }

  /**
   * Exposes the StateContext stream as is, without moving it to the scheduler.
   */
  @Override
  public Observable<CallState> getCallState() {
    return stateContext.asObservable();
  }

  @Override
  public void startCall(Peer peer, boolean videoDisabled) {
    RxAsync.of(scheduler)
      .execute(() -> startDial(peer, videoDisabled));
  }

  /**
   * Runs on the scheduler. A dial is ignored unless both the engine and the regular call are idle.
   * The active manager and subscriptions are set up before setCreating, so the state observer and
   * later steps see the new call.
   */
  private void startDial(Peer to, boolean videoDisabled) {
    TPLog.warn(TAG_CALLS, "[dial] peer: %s", to);
    CallState state = stateContext.getState();
    if (!(state instanceof StateIdle)) {
      TPLog.debug(TAG_CALLS, "[dial] rejected: state is not Idle: %s", state);
      return;
    }
    RegularCallState regularCallState = regularCallManager.getState();
    if (regularCallState != RegularCallState.IDLE) {
      TPLog.debug(TAG_CALLS, "[dial] rejected (regular call not Idle): %s", regularCallState);
      return;
    }
    // Captured once, so the answer wait uses the value current at dial time.
    final Integer maxDuration = callConfig.get().getMaxDuration();
    activeManager.setCallManager(offerManager);
    subscriptions.init();
    TPLog.warn(TAG_CALLS, "[dial] videoDisabled: %s, to: %s, ", videoDisabled, to);
    stateContext.setCreating(to, videoDisabled);
    // Chain: TURN configs → offer created and sent (yields the server call id) → Dialing → ping
    // starts → wait for answer → Connecting → remote description applied → onDialAnswered. Any
    // error goes to onDialFailed. An answer timeout completes the chain empty, so neither handler
    // runs.
    subscriptions.add(
      protocol.fetchTurnConfigs(to)
        .flatMap(turnConfigs -> createOffer(videoDisabled, to, turnConfigs))
        .observeOn(scheduler)
        .doOnNext(stateContext::setDialing)
        .doOnNext(callInfo -> onOfferSent(to, callInfo))
        .flatMap(callInfo -> awaitAnswer(maxDuration, to, callInfo))
        .doOnNext(stateContext::setConnecting)
        .flatMap(this::handleRemoteAnswer)
        .subscribeOn(scheduler)
        .observeOn(scheduler)
        .subscribe(answer -> onDialAnswered(to, answer),
           throwable -> onDialFailed(to, throwable)));
  }

  /**
   * Creates the local SDP, applies the video mute before sending, and sends it. The server
   * responds with a call id, which is wrapped with the relay-only flag of the same TURN configs.
   */
  Observable<CallInfo> createOffer(boolean videoDisabled, Peer to, TurnConfigs turnConfigs) {
    return offerManager
      .createOffer(turnConfigs)
      .doOnNext(offer -> setOfferVideoDisabled(videoDisabled, offer))
      .flatMap(sessionDescription -> sendOffer(to, videoDisabled, turnConfigs, sessionDescription))
      .map(callId -> buildCallInfo(turnConfigs, callId));
  }

  /**
   * Only the flag is used; the offer passes through the chain unchanged.
   */
  void setOfferVideoDisabled(boolean videoDisabled, SessionDescription offer) {
    offerManager.setVideoMuted(videoDisabled);
  }

  /**
   * The SDP is serialised by the converter. requestCall emits the Integer call id that
   * buildCallInfo wraps.
   */
  Observable<Integer> sendOffer(Peer to, boolean videoDisabled, TurnConfigs turnConfigs,
                                        SessionDescription offer) {
    return protocol.requestCall(to, videoDisabled, converter.serializeSessionDescription(offer),
        turnConfigs);
  }

  static CallInfo buildCallInfo(TurnConfigs turnConfigs, Integer callId) {
    return new CallInfo(callId, turnConfigs.getRelayOnly());
  }

  /**
   * Starts pinging as soon as the call id exists. A ping failure drops the call with TIMEOUT.
   */
  void onOfferSent(Peer to, CallInfo callInfo) {
    startPing(to, callInfo.getCallId());
  }

  /**
   * Takes the first answer with this call id. Example: with maxDuration 30 and no answer within 30
   * s, timeout raises TimeoutException, onAnswerTimeout sends a TIMEOUT drop, and the chain
   * completes empty.
   */
  Observable<CallAnswer> awaitAnswer(Integer maxDuration, Peer to, CallInfo callInfo) {
    return answerSubject.filter(callAnswer -> matchesAnswer(callInfo, callAnswer))
      .first()
      .timeout(maxDuration.intValue(), TimeUnit.SECONDS, scheduler)
      .onErrorResumeNext(throwable -> onAnswerTimeout(maxDuration, to, callInfo, throwable));
  }

  /**
   * Compares boxed ids with equals, so values outside the Integer cache still match by value.
   */
  static Boolean matchesAnswer(CallInfo callInfo, CallAnswer callAnswer) {
    return callAnswer.getCallId().equals(callInfo.getCallId());
  }

  /**
   * Only a timeout is turned into a drop plus an empty completion. Every other error is re-emitted
   * so onDialFailed handles it.
   */
  Observable<CallAnswer> onAnswerTimeout(Integer maxDuration, Peer to, CallInfo callInfo, Throwable throwable) {
    Observable<CallAnswer> observable;
    if (throwable instanceof TimeoutException) {
      TPLog.error(TAG_CALLS, "[dial] no answer (%s sec): %s", maxDuration, stateContext.getState());
      sendDrop(to, callInfo.getCallId(), DropReason.TIMEOUT, InitiatorSelf.INSTANCE);
      observable = Observable.empty();
    } else {
      observable = Observable.error(throwable);
    }
    return observable;
  }

  /**
   * Re-emits the same answer once the remote description is applied, so onDialAnswered still has
   * its peer and call id.
   */
  Observable<CallAnswer> handleRemoteAnswer(CallAnswer callAnswer) {
    return offerManager
      .setRemoteDescription(converter.parseSessionDescription(callAnswer.getSdp()))
      .map(ignored -> callAnswer);
  }

  /**
   * Starts the connecting timer, which handleConnection cancels on CONNECTED. Local ICE candidates
   * are forwarded under the answer's call id, and connection changes are observed on the
   * scheduler.
   */
  void onDialAnswered(Peer to, CallAnswer callAnswer) {
    TPLog.warn(TAG_CALLS, "[dial] completed: %s", callAnswer);
    startTimer(callAnswer.getPeer(), callAnswer.getCallId());
    subscriptions.add(offerManager.observeIceCandidates().subscribe(localIce -> sendLocalIce(to, callAnswer, localIce)));
    subscriptions.add(offerManager.observeConnectionState().observeOn(scheduler).subscribe(this::handleConnection));
  }

  void sendLocalIce(Peer to, CallAnswer callAnswer, IceCandidate localIce) {
    protocol.sendIceCandidate(to, callAnswer.getCallId(),
        converter.serializeIceCandidate(localIce));
  }

  /**
   * If the state carries a server call, the server is told with a FAILURE drop. Otherwise only the
   * local state moves through drop to idle, using the code StateContext.getCode derives from the
   * current state.
   */
  void onDialFailed(Peer to, Throwable error) {
    TPLog.error(TAG_CALLS, "[dial] failed: %s", error);
    CallState currentState = stateContext.getState();
    if (currentState instanceof CallStateCreated) {
      CallStateCreated stateCreated = (CallStateCreated) currentState;
      sendDrop(
          stateCreated.getPeer(),
          stateCreated.getCallId(),
          DropReason.FAILURE,
          InitiatorSelf.INSTANCE);
    } else {
      setDrop(to, StateContext.getCode(currentState), DropReason.FAILURE, InitiatorSelf.INSTANCE);
    }
  }

  /**
   * Notifies the server first, then publishes StateDrop, which triggers cleanup in onStateChanged,
   * then StateIdle. Drop comes before Idle so observers see the reason and initiator.
   */
  private void sendDrop(Peer to, Integer callId, DropReason reason,
                        Initiator initiator) {
    TPLog.debug(TAG_CALLS, "[sendDrop] %s, %s, %s by %s",
                                PeerUtils.getDisplayName(to), callId, reason, initiator);
    protocol.dropCall(to, callId, reason);
    stateContext.setState(new StateDrop(to, callId, reason, initiator));
    stateContext.setState(StateIdle.INSTANCE);
  }

  /**
   * Same local transition as sendDrop without the server message. Used when the remote side ended
   * the call or when no server call needs to be told.
   */
  private void setDrop(Peer to, Integer callId, DropReason reason,
                       Initiator initiator) {
    TPLog.debug(TAG_CALLS, "[setDrop] %s, %s, %s by %s",
                                PeerUtils.getDisplayName(to), callId, reason, initiator);
    stateContext.setState(new StateDrop(to, callId, reason, initiator));
    stateContext.setState(StateIdle.INSTANCE);
  }

  @Override
  public void pickUp(boolean videoDisabled) {
    RxAsync.of(scheduler)
      .execute(() -> doPickUp(videoDisabled));
  }

  /**
   * Only a Ringing call can be picked up; an OnHold call first needs applyPermissions. Setting
   * Answering before any async work makes a second pickUp fail the Ringing check, and removing
   * RINGING_TIMER stops the pick-up timeout.
   */
  private void doPickUp(boolean videoDisabled) {
    CallState state = stateContext.getState();
    if (!(state instanceof StateRinging)) {
      TPLog.debug(TAG_CALLS, "[pickUp] rejected: call_state is not Ringing: %s", state);
      return;
    }
    StateRinging stateRinging = (StateRinging) state;
    TPLog.warn(TAG_CALLS, "[pickUp] state: %s", stateRinging);
    Peer peer = stateRinging.getPeer();
    stateContext.setState(new StateAnswering(stateRinging, videoDisabled));
    subscriptions.removeOngoing(RINGING_TIMER);
    // Chain: answer SDP created from the caller's offer → video mute applied → answer sent with
    // the call id → Connecting → onPickUpCompleted. Errors drop with FAILURE. Completion still in
    // Answering, for example when nothing was emitted, also drops.
    subscriptions.add(
      answerManager.createAnswer(converter.parseSessionDescription(stateRinging.getRemoteSdp()))
        .doOnNext(answer -> setAnswerVideoDisabled(videoDisabled, answer))
        .flatMap(answer -> this.createAnswer(peer, stateRinging, videoDisabled, answer))
        .observeOn(scheduler)
        .doOnNext(none -> onConnecting(stateRinging, videoDisabled, none))
        .subscribe(
            none -> onPickUpCompleted(stateRinging, peer, none),
            throwable -> onPickUpFailed(stateRinging, throwable),
            () -> checkAnsweringStuck(stateRinging)));
  }

  void setAnswerVideoDisabled(boolean videoDisabled, SessionDescription answer) {
    answerManager.setVideoMuted(videoDisabled);
  }

  /**
   * The answer SDP is sent through protocol.sendOffer, addressed to the caller's peer and call id.
   */
  Observable<None> createAnswer(Peer peer, StateRinging stateRinging,
                                        boolean videoDisabled, SessionDescription answer) {
    return protocol.sendOffer(
        peer,
        stateRinging.getCallId(),
        videoDisabled,
        converter.serializeSessionDescription(answer));
  }

  void onConnecting(StateRinging stateRinging, boolean videoDisabled, None none) {
    stateContext.setState(new StateConnecting(stateRinging, videoDisabled));
  }

  /**
   * Mirrors onDialAnswered for the answering side: the connecting timer starts, local ICE goes to
   * the caller, and connection changes feed handleConnection.
   */
  void onPickUpCompleted(StateRinging stateRinging, Peer peer, None none) {
    TPLog.warn(TAG_CALLS, "[pickUp] completed");
    startTimer(stateRinging.getPeer(), stateRinging.getCallId());
    subscriptions.add(
        answerManager.observeIceCandidates()
            .subscribe(localIce ->
                    sendAnswerIce(peer, stateRinging, localIce)));
    subscriptions.add(answerManager.observeConnectionState().observeOn(scheduler).subscribe(this::handleConnection));
  }

  void sendAnswerIce(Peer peer, StateRinging stateRinging, IceCandidate iceCandidate) {
    protocol.sendIceCandidate(
        peer,
        stateRinging.getCallId(),
        converter.serializeIceCandidate(iceCandidate));
  }

  void onPickUpFailed(StateRinging stateRinging, Throwable throwable) {
    TPLog.error(TAG_CALLS, "[pickUp] failed: %s", throwable);
    sendDrop(
        stateRinging.getPeer(),
        stateRinging.getCallId(),
        DropReason.FAILURE,
        InitiatorSelf.INSTANCE);
  }

  /**
   * Runs on completion. After a normal emission the state is already Connecting, so this only
   * drops when no emission happened.
   */
  void checkAnsweringStuck(StateRinging stateRinging) {
    CallState state = stateContext.getState();
    if (state instanceof StateAnswering) {
      TPLog.error(TAG_CALLS, "[pickUp] failed; stuck in Answering state");
      sendDrop(
          stateRinging.getPeer(),
          stateRinging.getCallId(),
          DropReason.FAILURE,
          InitiatorSelf.INSTANCE);
    }
  }

  @Override
  public void hangUp() {
    RxAsync.of(scheduler)
      .execute(this::doHangUp);
  }

  /**
   * An idle engine ignores hang-up. A created call is cancelled with a server notification. Any
   * other state is only dropped locally, with peer and code derived by StateContext.
   */
  final void doHangUp() {
    CallState state = stateContext.getState();
    if (state instanceof StateIdle) {
      TPLog.debug(TAG_CALLS, "[hangUp] rejected: state is Idle");
      return;
    }
    if (state instanceof StateDrop) {
      TPLog.debug(TAG_CALLS, "[hangUp] rejected: state is in drop: %s", state);
    }
    TPLog.warn(TAG_CALLS, "[hangUp] state: %s", state);
    if (state instanceof CallStateCreated) {
      CallStateCreated stateCreated = (CallStateCreated) state;
      sendDrop(
          stateCreated.getPeer(),
          stateCreated.getCallId(),
          DropReason.CANCEL,
          InitiatorSelf.INSTANCE);
    } else {
      setDrop(
          StateContext.getPeer(state),
          StateContext.getCode(state),
          DropReason.CANCEL,
          InitiatorSelf.INSTANCE);
    }
  }

  @Override
  public void setPermissions(Set<Permission> permissions) {
    RxAsync.of(scheduler)
      .execute(() -> applyPermissions(permissions));
  }

  /**
   * Acts only in OnHold. Example: {CAMERA} lacks RECORD_AUDIO, so the call is dropped with
   * NO_PERMISSIONS. With both granted but no held offer, it drops with FAILURE. Otherwise the call
   * returns to Ringing and connection setup starts. The ring timer from handleOffer keeps running,
   * so time on hold counts toward it.
   */
  void applyPermissions(Set<Permission> permissions) {
    CallState state = stateContext.getState();
    if (!(state instanceof StateOnHold)) {
      TPLog.debug(TAG_CALLS, "[release] rejected; state is not OnHold: %s", state);
      return;
    }
    StateOnHold onHold = (StateOnHold) state;
    if (permissions.isEmpty() || !permissions.containsAll(Arrays.asList(CALL_PERMISSIONS))) {
      TPLog.debug(TAG_CALLS, "[release] rejected; no permissions: %s", permissions);
      sendDrop(onHold.getPeer(), onHold.getCallId(), DropReason.NO_PERMISSIONS,
          InitiatorSelf.INSTANCE);
      return;
    }
    CallOffer offer = pendingOffer.get();
    if (offer == null) {
      TPLog.debug(TAG_CALLS, "[release] rejected; no offer found");
      sendDrop(onHold.getPeer(), onHold.getCallId(), DropReason.FAILURE,
          InitiatorSelf.INSTANCE);
      return;
    }
    TPLog.warn(TAG_CALLS, "[release] permissions: %s", permissions);
    stateContext.setState(new StateRinging(offer));
    acceptOffer(offer);
  }

  @Override
  public void setVideoMuted(boolean videoMuted) {
    RxAsync.of(scheduler)
      .execute(() -> requestVideoDisabled(videoMuted));
  }

  /**
   * The server is asked first. The local mute and the state flag change only after the request
   * emits, so on failure the error is only logged and the local setting is unchanged. The request
   * is tracked under VIDEO_DISABLED_REQUEST.
   */
  void requestVideoDisabled(boolean videoMuted) {
    CallState state = stateContext.getState();
    if (!(state instanceof CallStateCreated)) {
      TPLog.debug(TAG_CALLS, "[setVideoDisabled] rejected: state is not CallStateCreated: %s", state);
      return;
    }
    CallStateCreated stateCreated = (CallStateCreated) state;
    subscriptions.addOngoing(VIDEO_DISABLED_REQUEST,
                             protocol.acceptCallWithVideo(stateCreated.getPeer(),
                                                          stateCreated.getCallId(),
                                                          videoMuted)
                               .doOnNext(none -> applyVideoDisabled(videoMuted))
                               .subscribeOn(scheduler)
                               .observeOn(scheduler)
                               .subscribe(none -> onVideoDisabledCompleted(videoMuted, none),
                                  throwable -> onVideoDisabledFailed(videoMuted, throwable))
    );
  }

  void applyVideoDisabled(boolean videoDisabled) {
    activeManager.setVideoMuted(videoDisabled);
    stateContext.setLocalVideoDisabled(videoDisabled);
  }

  static void onVideoDisabledCompleted(boolean videoDisabled, None none) {
    TPLog.warn(TAG_CALLS, "[setVideoDisabled] completed: %s", videoDisabled);
  }

  static void onVideoDisabledFailed(boolean videoDisabled, Throwable throwable) {
    TPLog.logException(TAG_CALLS, throwable, "[setVideoDisabled] failed: %s", videoDisabled);
  }

  @Override
  public void setAudioDisabled(boolean audioDisabled) {
    RxAsync.of(scheduler)
      .execute(() -> applyAudioDisabled(audioDisabled));
  }

  /**
   * Audio muting is local only: no server message, just the media manager and the state flag.
   */
  final void applyAudioDisabled(boolean audioDisabled) {
    CallState state = stateContext.getState();
    if (!(state instanceof CallStateCreated)) {
      TPLog.debug(TAG_CALLS, "[setAudioDisabled] rejected: state is not CallStateCreated: %s",
                            state);
      return;
    }
    activeManager.setAudioDisabled(audioDisabled);
    stateContext.setLocalAudioDisabled(audioDisabled);
  }

  @Override
  public void switchCamera() {
    RxAsync.of(scheduler)
      .execute(this::doSwitchCamera);
  }

  final void doSwitchCamera() {
    CallState state = stateContext.getState();
    if (!(state instanceof CallStateCreated)) {
      TPLog.debug(TAG_CALLS, "[switchCamera] rejected: state is not CallStateCreated: %s",
                                    state);
      return;
    }
    activeManager.switchCamera();
  }

  /**
   * Pings for up to ringTimeout seconds. Each emission is only logged, and an error ends the call
   * with a TIMEOUT drop. The subscription is per-call, so a drop cancels it.
   */
  private void startPing(Peer peer, Integer callId) {
    Integer ringTimeout = callConfig.get().getRingTimeout();
    subscriptions.add(pingMonitor.monitor(peer,
                                          callId.intValue(),
                                          ringTimeout.intValue())
      .observeOn(scheduler)
      .subscribe(none -> onPingSent(peer, callId),
         throwable -> onPingFailed(ringTimeout, peer, callId, throwable)));
  }

  static void onPingSent(Peer peer, Integer callId) {
    TPLog.warn(TAG_CALLS, "[ping] sent: %s, %s", PeerUtils.getDisplayName(peer), callId);
  }

  void onPingFailed(Integer ringTimeout, Peer peer, Integer callId, Throwable throwable) {
    TPLog.error(TAG_CALLS, "[ping] failed (%s sec): %s, %s, %s", ringTimeout,
                    PeerUtils.getDisplayName(peer), callId, throwable);
    sendDrop(peer, callId, DropReason.TIMEOUT, InitiatorSelf.INSTANCE);
  }

  /**
   * Only Connecting and Connected react. CONNECTED while Connecting cancels the connecting timer
   * and enters Connected, which starts the duration. DISCONNECTED while Connected returns to
   * Connecting and restarts the timer. Any other pair is ignored.
   */
  void handleConnection(ConnectionState connected) {
    CallState state = stateContext.getState();
    TPLog.warn(TAG_CALLS, "[handleConnection] connection: %s, state: %s", connected, state);
    boolean connecting = state instanceof StateConnecting;
    boolean connectedState = state instanceof StateConnected;
    if (!connecting && !connectedState) {
      TPLog.debug(TAG_CALLS, "[handleConnection] rejected: state is not Connecting or Connected: %s", state);
      return;
    }
    if (connecting && connected == ConnectionState.CONNECTED) {
      StateConnecting stateConnecting = (StateConnecting) state;
      subscriptions.removeOngoing(CONNECTING_TIMER);
      stateContext.setState(new StateConnected(stateConnecting));
    } else if (connectedState && connected == ConnectionState.DISCONNECTED) {
      StateConnected stateConnected = (StateConnected) state;
      stateContext.setState(new StateConnecting(stateConnected));
      startTimer(stateConnected.getPeer(), stateConnected.getCallId());
    }
  }

  /**
   * Keyed as CONNECTING_TIMER so handleConnection can cancel it. Example: with ringTimeout 20,
   * reaching CONNECTED within 20 s removes it; otherwise the call drops with TIMEOUT.
   */
  private void startTimer(Peer peer, Integer callId) {
    Integer ringTimeout = callConfig.get().getRingTimeout();
    subscriptions.addOngoing(
      CONNECTING_TIMER,
      Observable.timer(ringTimeout.intValue(), TimeUnit.SECONDS, scheduler)
        .doOnSubscribe(() -> logTimerSubscribe(peer, callId))
        .doOnUnsubscribe(() -> logTimerUnsubscribe(peer, callId))
        .subscribe(timeout -> onTimerTimeout(ringTimeout, peer, callId, timeout)));
  }

  static void logTimerSubscribe(Peer peer, Integer callId) {
    TPLog.warn(TAG_CALLS, "[startTimer] subscribe: %s, %s", PeerUtils.getDisplayName(peer), callId);
  }

  static void logTimerUnsubscribe(Peer peer, Integer callId) {
    TPLog.warn(TAG_CALLS, "[startTimer] unsubscribe: %s, %s", PeerUtils.getDisplayName(peer),
                                                               callId);
  }

  void onTimerTimeout(Integer ringTimeout, Peer peer, Integer callId, Long timeout) {
    TPLog.error(TAG_CALLS, "[startTimer] timeout (%s sec): %s, %s", ringTimeout,
                        PeerUtils.getDisplayName(peer), callId);
    sendDrop(peer, callId, DropReason.TIMEOUT, InitiatorSelf.INSTANCE);
  }

  /**
   * interval emits 0, 1, 2… one second apart, and adding 1 turns these into elapsed seconds 1, 2,
   * 3….
   */
  private void startDuration() {
    if (!subscriptions.isOngoing(DURATION_TIMER)) {
      Observable<Integer> durations = Observable.interval(1L, TimeUnit.SECONDS, scheduler)
        .map(tick -> (int) (tick + 1));
      subscriptions.addOngoing(DURATION_TIMER,
                               durations.subscribe(durationSubject::onNext));
    }
  }

  private void stopDuration() {
    subscriptions.removeOngoing(DURATION_TIMER);
    durationSubject.onNext(-1);
  }

  @Override
  public void onCallAnswer(CallAnswer callAnswer) {
    RxAsync.of(scheduler)
      .execute(() -> handleAnswer(callAnswer));
  }

  /**
   * Answers arriving outside Dialing are discarded. While Dialing they go to awaitAnswer, which
   * still checks the call id.
   */
  void handleAnswer(CallAnswer callAnswer) {
    TPLog.debug(TAG_CALLS, "[onAnswer] %s", callAnswer);
    if (!(stateContext.getState() instanceof StateDialing)) {
      TPLog.debug(TAG_CALLS, "[onAnswer] rejected: state is not Dialing: %s",
                                                        stateContext.getState());
      return;
    }
    answerSubject.onNext(callAnswer);
  }

  @Override
  public void onCallOffer(CallOffer callOffer) {
    RxAsync.of(scheduler)
      .execute(() -> handleOffer(callOffer));
  }

  /**
   * Example: an offer dated 90 s before now has age 90,000 ≥ 60,000 and is ignored without reply.
   * Ids are recorded before the busy checks, so a re-delivery of an offer that was rejected as
   * busy is ignored too.
   */
  void handleOffer(CallOffer callOffer) {
    TPLog.warn(TAG_CALLS, "[onOffer] %s", callOffer);
    long offerTime = callOffer.getDate().getTime();
    long now = timeProvider.getCurrentTime();
    long offerAge = Math.abs(now - offerTime);
    if (offerAge >= OFFER_EXPIRATION_TIME) {
      TPLog.debug(TAG_CALLS, "[onOffer] rejected (offer expired); offerAge: %s ms, now: %s ms, offerTime: %s ms",
                  offerAge, now, offerTime);
      //skip and ignore this call
      return;
    }
    OfferId offerId = new OfferId(callOffer.getCallId(), callOffer.getPeer(), callOffer.getDate());
    if (callQueue.contains(offerId)) {
      TPLog.debug(TAG_CALLS, "[onOffer] rejected (has offerId): %s", offerId);
      //skip and ignore this call
      return;
    }
    callQueue.offer(offerId);
    // The check runs after the add, so the 51st id evicts the oldest and the size stays 50.
    if (callQueue.size() > MAX_QUEUE_SIZE) {
      TPLog.warn(TAG_CALLS, "[onOffer] callQueue.poll: %s", callQueue.poll());
    }
    TPLog.warn(TAG_CALLS, "[onOffer] callQueue.size: %s", callQueue.size());
    CallState state = stateContext.getState();
    // A busy engine or phone refuses the offer with a BUSY drop to the caller, leaving the current
    // call's state untouched.
    if (!(state instanceof CallStateIdle)) {
      TPLog.debug(TAG_CALLS, "[onOffer] rejected (not Idle): %s", state);
      protocol.dropCall(callOffer.getPeer(), callOffer.getCallId(), DropReason.BUSY);
      return;
    }
    RegularCallState regularCallState = regularCallManager.getState();
    if (regularCallState != RegularCallState.IDLE) {
      TPLog.debug(TAG_CALLS, "[onOffer] rejected (regular call not Idle): %s", regularCallState);
      protocol.dropCall(callOffer.getPeer(), callOffer.getCallId(), DropReason.BUSY);
      return;
    }

    // Setup order: route media to the answer manager, start fresh subscriptions, enter Ringing,
    // start pinging, then arm the pick-up timer. The timer length comes from getMaxDuration, the
    // same value startDial uses for the answer wait.
    activeManager.setCallManager(answerManager);
    subscriptions.init();
    stateContext.setState(new StateRinging(callOffer));
    startPing(callOffer.getPeer(), callOffer.getCallId());
    final Integer maxRingTime = callConfig.get().getMaxDuration();
    subscriptions.addOngoing(RINGING_TIMER, Observable.timer(maxRingTime.intValue(), TimeUnit.SECONDS,
            scheduler)
                    .subscribe(interval -> onPickUpTimeout(maxRingTime, callOffer, interval)));

    // Without call permissions the offer is held, and the state becomes OnHold listing camera and
    // microphone. The connection only starts once applyPermissions succeeds.
    if (!permissionChecker.hasCallPermissions()) {
      TPLog.debug(TAG_CALLS, "[onOffer] rejected; permission check failed");

      pendingOffer.set(callOffer);
      stateContext.setOnHold(new HashSet<>(Arrays.asList(CALL_PERMISSIONS)));
    } else {
      acceptOffer(callOffer);
    }
  }

  /**
   * Fires only if doPickUp has not removed RINGING_TIMER first. It tells the server with a TIMEOUT
   * drop.
   */
  void onPickUpTimeout(Integer maxRingTime, CallOffer callOffer, Long timeout) {
    TPLog.debug(TAG_CALLS, "[onOffer] no pick_up (%s sec): %s", maxRingTime, callOffer);
    sendDrop(callOffer.getPeer(), callOffer.getCallId(), DropReason.TIMEOUT, InitiatorSelf.INSTANCE);
  }

  /**
   * Prepares the answering connection with the caller's TURN configs while still ringing. Success
   * is only logged, and failure drops with FAILURE.
   */
  private void acceptOffer(CallOffer callOffer) {
    subscriptions.add(
        answerManager.initConnection(callOffer.getTurnConfigs())
            .observeOn(scheduler)
            .subscribe(
                none -> onRemoteTurnConfigsApplied(callOffer, none),
                throwable -> onRemoteTurnConfigsFailed(callOffer, throwable))
    );
  }

  static void onRemoteTurnConfigsApplied(CallOffer callOffer, None none) {
    TPLog.debug(TAG_CALLS, "[setRemoteTurnConfigs] completed: %s", callOffer.getTurnConfigs());
  }

  void onRemoteTurnConfigsFailed(CallOffer callOffer, Throwable throwable) {
    TPLog.error(TAG_CALLS, "[setRemoteTurnConfigs] failed: %s", throwable);
    sendDrop(callOffer.getPeer(), callOffer.getCallId(), DropReason.FAILURE, InitiatorSelf.INSTANCE);
  }

  @Override
  public void onRemoteIce(CallRemoteIce callRemoteIce) {
    RxAsync.of(scheduler)
      .execute(() -> handleRemoteIce(callRemoteIce));
  }

  /**
   * Candidates are applied only when a call exists and both call id and peer match, so ICE for an
   * earlier or foreign call is discarded.
   */
  void handleRemoteIce(CallRemoteIce callRemoteIce) {
    TPLog.debug(TAG_CALLS, "[onRemoteIce] %s", callRemoteIce);
    CallState state = stateContext.getState();
    if (!(state instanceof CallStateCreated)) {
      TPLog.debug(TAG_CALLS, "[onRemoteIce] rejected (not Created): %s", state);
      return;
    }
    CallStateCreated callStateCreated = (CallStateCreated) state;
    if (!callRemoteIce.getCallId().equals(callStateCreated.getCallId())) {
      TPLog.debug(TAG_CALLS, "[onRemoteIce] rejected (different callId) > expected: %s, actual: %s",
                      callStateCreated.getCallId(), callRemoteIce.getCallId());
      return;
    }
    if (!callRemoteIce.getPeer().equals(callStateCreated.getPeer())) {
      TPLog.debug(TAG_CALLS, "[onRemoteIce] rejected (different peer) > expected: %s, actual: %s",
                      PeerUtils.getDisplayName(callStateCreated.getPeer()),
                      PeerUtils.getDisplayName(callRemoteIce.getPeer()));
      return;
    }
    TPLog.warn(TAG_CALLS, "[onRemoteIce] %s", callRemoteIce);
    IceCandidate iceCandidate = converter.parseIceCandidate(callRemoteIce.getPayload());
    activeManager.addIceCandidate(iceCandidate);
  }

  @Override
  public void onVideoDisabled(CallVideoDisabled callVideoDisabled) {
    RxAsync.of(scheduler)
      .execute(() -> handleVideoDisabled(callVideoDisabled));
  }

  /**
   * Only the call id is matched here, not the peer. The remote flag updates both the media manager
   * and the state.
   */
  void handleVideoDisabled(CallVideoDisabled callVideoDisabled) {
    TPLog.debug(TAG_CALLS, "[onVideoDisabled] %s", callVideoDisabled);
    CallState state = stateContext.getState();
    if (!(state instanceof CallStateCreated)) {
      TPLog.debug(TAG_CALLS, "[onVideoDisabled] rejected (not Created): %s", state);
      return;
    }
    CallStateCreated callStateCreated = (CallStateCreated) state;
    if (!callVideoDisabled.getCallId().equals(callStateCreated.getCallId())) {
      TPLog.debug(TAG_CALLS, "[onVideoDisabled] rejected (different callId) > expected: %s, actual: %s",
                      callStateCreated.getCallId(), callVideoDisabled.getCallId());
      return;
    }
    TPLog.warn(TAG_CALLS, "[onVideoDisabled] %s", callVideoDisabled);
    activeManager.setRemoteVideoDisabled(callVideoDisabled.getDisabled().booleanValue());
    stateContext.setRemoteVideoDisabled(callVideoDisabled.getDisabled().booleanValue());
  }

  @Override
  public void onCallDrop(CallDrop callDrop) {
    RxAsync.of(scheduler)
      .execute(() -> handleDrop(callDrop));
  }

  /**
   * The drop id is recorded once, and the queue is trimmed as in handleOffer. The call ends only
   * when a created call matches in both id and peer. setDrop is used because the server already
   * knows, and the remote peer is recorded as initiator.
   */
  void handleDrop(CallDrop callDrop) {
    TPLog.debug(TAG_CALLS, "[onDrop] %s", callDrop);
    DropId dropId = new DropId(callDrop.getCallId(), callDrop.getPeer(), callDrop.getDate());
    if (!callQueue.contains(dropId)) {
      TPLog.debug(TAG_CALLS, "[onDrop] add: %s", dropId);
      callQueue.offer(dropId);
    }
    if (callQueue.size() > MAX_QUEUE_SIZE) {
      TPLog.warn(TAG_CALLS, "[onDrop] callQueue.poll: %s", callQueue.poll());
    }
    TPLog.warn(TAG_CALLS, "[onDrop] callQueue.size: %s", callQueue.size());
    CallState state = stateContext.getState();
    if (!(state instanceof CallStateCreated)) {
      TPLog.debug(TAG_CALLS, "[onDrop] rejected (not Created): %s", state);
      return;
    }
    CallStateCreated callStateCreated = (CallStateCreated) state;
    if (!callDrop.getCallId().equals(callStateCreated.getCallId())) {
      TPLog.debug(TAG_CALLS, "[onDrop] rejected (different callId) > expected: %s, actual: %s",
                      callStateCreated.getCallId(), callDrop.getCallId());
      return;
    }
    if (!callDrop.getPeer().equals(callStateCreated.getPeer())) {
      TPLog.debug(TAG_CALLS, "[onDrop] rejected (different peer) > expected: %s, actual: %s",
                      PeerUtils.getDisplayName(callStateCreated.getPeer()),
                      PeerUtils.getDisplayName(callDrop.getPeer()));
      return;
    }
    setDrop(callDrop.getPeer(), callDrop.getCallId(), callDrop.getReason(),
        new InitiatorImpl(callDrop.getPeer()));
  }

  @Override
  public void onCallTimeout(Integer callId) {
    RxAsync.of(scheduler)
      .execute(() -> handleAnswered(callId));
  }

  /**
   * A ringing call with the same id ends locally with reason ANSWERED and no server message. Other
   * states and ids are ignored.
   */
  void handleAnswered(Integer callId) {
    TPLog.debug(TAG_CALLS, "[onAnswered] %s", callId);
    CallState state = stateContext.getState();
    if (!(state instanceof StateRinging)) {
      TPLog.debug(TAG_CALLS, "[onAnswered] rejected (not Ringing): %s", state);
      return;
    }
    StateRinging stateRinging = (StateRinging) state;
    Integer currentCallId = stateRinging.getCallId();
    if (!callId.equals(currentCallId)) {
      TPLog.debug(TAG_CALLS, "[onAnswered] rejected (different callId) > expected: %s, actual: %s",
                      currentCallId, callId);
      return;
    }
    TPLog.warn(TAG_CALLS, "[onAnswered] drop call_id: %s", callId);
    setDrop(stateRinging.getPeer(), stateRinging.getCallId(), DropReason.ANSWERED,
        InitiatorSelf.INSTANCE);
  }

  @Override
  public Observable<CallStats> getCallStats() {
    return activeManager.getStats();
  }


}
