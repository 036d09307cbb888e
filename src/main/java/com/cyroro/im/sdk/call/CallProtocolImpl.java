/*
 * Turns call-signalling actions for a peer into TL requests sent through one shared
 * OrganizationSession. These actions are TURN config lookup, offer, answer, ICE candidate, video
 * and connection-state updates, ping and drop. Each method converts the Peer to a TLInputPeer,
 * builds a SessionCall for the peer's organization with a 15-second timeout and acknowledgement
 * required, and passes it to session.send. Methods that return an Observable leave subscribing to
 * the caller and attach logging hooks, while the void methods subscribe themselves and only log
 * the outcome. Private helpers map drop reasons and TURN settings between the SDK models and their
 * TL counterparts.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.calls.TLDropReason;
import com.cyroro.im.java.tl.api.models.calls.TLDropReasonBusy;
import com.cyroro.im.java.tl.api.models.calls.TLDropReasonCancel;
import com.cyroro.im.java.tl.api.models.calls.TLDropReasonFailure;
import com.cyroro.im.java.tl.api.models.calls.TLDropReasonTimeout;
import com.cyroro.im.java.tl.api.models.calls.TLSendOfferResponse;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfig;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfigs;
import com.cyroro.im.java.tl.api.requests.calls.TLDisableVideo;
import com.cyroro.im.java.tl.api.requests.calls.TLGetTurnConfig;
import com.cyroro.im.java.tl.api.requests.calls.TLPing;
import com.cyroro.im.java.tl.api.requests.calls.TLSendAnswer;
import com.cyroro.im.java.tl.api.requests.calls.TLSendCandidate;
import com.cyroro.im.java.tl.api.requests.calls.TLSendDrop;
import com.cyroro.im.java.tl.api.requests.calls.TLSendOffer;
import com.cyroro.im.java.tl.api.requests.calls.TLUpdateConnectionState;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.util.PeerUtils;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.call.model.TurnConfig;
import com.cyroro.im.sdk.call.model.TurnConfigs;
import com.cyroro.im.sdk.model.converter.PeerConverter;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class CallProtocolImpl implements CallProtocol {

	private static final String LOG_TAG = "Calls-Protocol";

	/**
	 * TimeUnit turns 15 seconds into 15000 ms, and every request built in this class uses this
	 * same value.
	 */
	private static final long DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15);

	/**
	 * Every request goes through this session's send method, and the field is final, so it is
	 * never replaced after construction.
	 */
	private final OrganizationSession session;

	public CallProtocolImpl(OrganizationSession session) {
		this.session = session;
	}

	/**
	 * Asks the server for TURN relay settings for the peer. The raw TL result is logged in
	 * doOnNext before map converts it, so a reply that fromTlTurnConfigs rejects is still logged
	 * as completed and then reaches the subscriber as an IllegalArgumentException through onError.
	 */
	@Override
	public Observable<TurnConfigs> fetchTurnConfigs(Peer peer) {
		TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
		SessionCall<TLTurnConfigs, TLGetTurnConfig> serviceCall = SessionCall.Builder
				.builderForOrganization(new TLGetTurnConfig(inputPeer), peer.getOrganizationId())
				.setTimeoutMillis(DEFAULT_TIMEOUT_MS)
				.setAckRequired(true)
				.build();
		// The request log line is written when the chain is subscribed, not when this method is
		// called.
		return session.send(serviceCall)
				.doOnSubscribe(() -> logTurnConfigsRequest(peer))
				.doOnNext(configs -> logTurnConfigsResult(configs))
				.doOnError(error -> logTurnConfigsError(error))
				.map(o -> fromTlTurnConfigs(o));
	}

	private static void logTurnConfigsRequest(Peer peer) {
		TPLog.warn(LOG_TAG, "[getTurnConfigs] %s", PeerUtils.getDisplayName(peer));
	}

	private static void logTurnConfigsResult(TLTurnConfigs configs) {
		TPLog.warn(LOG_TAG, "[getTurnConfigs] completed: %s", configs);
	}

	private static void logTurnConfigsError(Throwable error) {
		TPLog.error(LOG_TAG, "[getTurnConfigs] failed: %s", error);
	}

	/**
	 * Sends a TLSendOffer with the local SDP and TURN settings and emits the call id from the
	 * response. toTlTurnConfigs runs while the request is being built, so null or empty TURN
	 * settings throw IllegalArgumentException directly from this call instead of arriving through
	 * the Observable.
	 */
	@Override
	public Observable<Integer> requestCall(Peer peer, boolean videoDisabled, String sdp, TurnConfigs turnConfigs) {
		TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
		SessionCall<TLSendOfferResponse, TLSendOffer> serviceCall = SessionCall.Builder
				.builderForOrganization(new TLSendOffer(inputPeer, videoDisabled, sdp, toTlTurnConfigs(turnConfigs)), peer.getOrganizationId())
				.setTimeoutMillis(DEFAULT_TIMEOUT_MS)
				.setAckRequired(true)
				.build();
		return session.send(serviceCall)
				.doOnSubscribe(() -> logSendOffer(peer, videoDisabled))
				.doOnNext(response -> logSendOfferResult(response))
				.doOnError(error -> logSendOfferError(error))
				.map(o -> o.getCallId());
	}

	static void logSendOffer(Peer peer, boolean videoDisabled) {
		TPLog.warn(LOG_TAG, "[sendOffer] %s, videoDisabled: %s", PeerUtils.getDisplayName(peer), videoDisabled);
	}

	private static void logSendOfferResult(TLSendOfferResponse response) {
		TPLog.warn(LOG_TAG, "[sendOffer] completed: %s", response.getCallId());
	}

	private static void logSendOfferError(Throwable error) {
		TPLog.error(LOG_TAG, "[sendOffer] failed: %s", error);
	}

	/**
	 * Subscribes at once and keeps no Subscription, so the caller can neither cancel the send nor
	 * learn its outcome. A failure shows up only in the error log.
	 */
	@Override
	public void sendIceCandidate(Peer peer, Integer callId, String candidate) {
		TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
		SessionCall<TPLVoidz, TLSendCandidate> serviceCall = SessionCall.Builder
				.builderForOrganization(new TLSendCandidate(inputPeer, callId, candidate), peer.getOrganizationId())
				.setTimeoutMillis(DEFAULT_TIMEOUT_MS)
				.setAckRequired(true)
				.build();
		session.send(serviceCall)
				.doOnSubscribe(() -> logSendCandidate(peer, callId, candidate))
				.subscribe(
						response -> onSendCandidateCompleted(response),
						error -> logSendCandidateError(error)
				);
	}

	private static void logSendCandidate(Peer peer, Integer callId, String candidate) {
		// Logs the full candidate string on its own line after the peer name and call id.
		TPLog.warn(LOG_TAG, "[sendCandidate] %s, %s,\n%s", PeerUtils.getDisplayName(peer), callId, candidate);
	}

	static void onSendCandidateCompleted(TPLVoidz response) {
		TPLog.warn(LOG_TAG, "[sendCandidate] completed");
	}

	private static void logSendCandidateError(Throwable error) {
		TPLog.error(LOG_TAG, "[sendCandidate] failed: %s", error);
	}

	/**
	 * Sends a TLSendAnswer carrying the call id, video flag and SDP. The empty server reply is
	 * mapped to None.EMPTY, so subscribers only learn of success or an error.
	 */
	@Override
	public Observable<None> sendOffer(Peer peer, Integer callId, boolean videoDisabled, String sdp) {
		TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
		SessionCall<TPLVoidz, TLSendAnswer> serviceCall = SessionCall.Builder
				.builderForOrganization(new TLSendAnswer(inputPeer, callId, videoDisabled, sdp), peer.getOrganizationId())
				.setTimeoutMillis(DEFAULT_TIMEOUT_MS)
				.setAckRequired(true)
				.build();
		return session.send(serviceCall)
				.doOnSubscribe(() -> logSendAnswer(peer, callId, videoDisabled))
				.doOnNext(response -> onSendAnswerCompleted(response))
				.doOnError(error -> logSendAnswerError(error))
				.map(o -> mapSendAnswerResult(o));
	}

	private static void logSendAnswer(Peer peer, Integer callId, boolean videoDisabled) {
		TPLog.warn(LOG_TAG, "[sendAnswer] %s, %s, %s", PeerUtils.getDisplayName(peer), callId, videoDisabled);
	}

	static void onSendAnswerCompleted(TPLVoidz response) {
		TPLog.warn(LOG_TAG, "[sendAnswer] completed");
	}

	private static void logSendAnswerError(Throwable error) {
		TPLog.error(LOG_TAG, "[sendAnswer] failed: %s", error);
	}

	/**
	 * Ignores the reply and returns None.EMPTY, which keeps the TL void type out of the public
	 * signature.
	 */
	private static None mapSendAnswerResult(TPLVoidz v) {
		return None.EMPTY;
	}

	/**
	 * Sends a TLDisableVideo request with the given flag and maps the reply to None.EMPTY. Unlike
	 * the other Observable-returning methods it attaches no logging, so its outcome is visible
	 * only to the subscriber.
	 */
	@Override
	public Observable<None> acceptCallWithVideo(Peer peer, Integer callId, Boolean videoDisabled) {
		TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
		SessionCall<TPLVoidz, TLDisableVideo> serviceCall = SessionCall.Builder
				.builderForOrganization(new TLDisableVideo(inputPeer, callId, videoDisabled), peer.getOrganizationId())
				.setTimeoutMillis(DEFAULT_TIMEOUT_MS)
				.setAckRequired(true)
				.build();
		return session.send(serviceCall)
				.map(o -> mapDisableVideoResult(o));
	}

	private static None mapDisableVideoResult(TPLVoidz v) {
		return None.EMPTY;
	}

	/**
	 * Puts videoEnabled into a TLUpdateConnectionState request. Like sendIceCandidate, it
	 * subscribes itself and returns nothing to the caller, and both outcomes are logged with the
	 * flag, call id and peer.
	 */
	@Override
	public void setVideoEnabled(Peer peer, Integer callId, Boolean videoEnabled) {
		TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
		SessionCall<TPLVoidz, TLUpdateConnectionState> serviceCall = SessionCall.Builder
				.builderForOrganization(new TLUpdateConnectionState(inputPeer, callId, videoEnabled), peer.getOrganizationId())
				.setTimeoutMillis(DEFAULT_TIMEOUT_MS)
				.setAckRequired(true)
				.build();
		session.send(serviceCall)
				.doOnSubscribe(() -> logUpdateConnectionState(peer, callId, videoEnabled))
				.subscribe(
						__ -> logUpdateConnectionStateResult(videoEnabled, callId, peer, __),
						error -> logUpdateConnectionStateError(videoEnabled, callId, peer, error)
				);
	}

	static void logUpdateConnectionState(Peer peer, Integer callId, Boolean videoEnabled) {
		TPLog.warn(LOG_TAG, "[sendConnectionState] %s, %s, %s", PeerUtils.getDisplayName(peer), callId, videoEnabled);
	}

	private static void logUpdateConnectionStateResult(Boolean videoEnabled, Integer callId, Peer peer, TPLVoidz response) {
		// Prints the peer through its own string form, not its display name as the request log
		// does.
		TPLog.warn(LOG_TAG, "[sendConnectionState] completed: %s, %s, %s", videoEnabled, callId, peer);
	}

	private static void logUpdateConnectionStateError(Boolean videoEnabled, Integer callId, Peer peer, Throwable error) {
		TPLog.error(LOG_TAG, "[sendConnectionState] failed: %s, %s, %s, %s", videoEnabled, callId, peer, error);
	}

	/**
	 * Sends a TLPing for the call and maps the empty reply to None.EMPTY. Its log lines carry the
	 * sendPing tag, so that is the tag to search for when tracing this method.
	 */
	@Override
	public Observable<None> acceptCall(Peer peer, Integer callId) {
		TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
		SessionCall<TPLVoidz, TLPing> serviceCall = SessionCall.Builder
				.builderForOrganization(new TLPing(inputPeer, callId), peer.getOrganizationId())
				.setTimeoutMillis(DEFAULT_TIMEOUT_MS)
				.setAckRequired(true)
				.build();
		return session.send(serviceCall)
				.doOnSubscribe(() -> logSendPing(peer, callId))
				.doOnNext(response -> onSendPingCompleted(response))
				.doOnError(error -> logSendPingError(error))
				.map(o -> mapPingResult(o));
	}

	static void logSendPing(Peer peer, Integer callId) {
		TPLog.warn(LOG_TAG, "[sendPing] %s, %s", PeerUtils.getDisplayName(peer), callId);
	}

	private static void onSendPingCompleted(TPLVoidz response) {
		TPLog.warn(LOG_TAG, "[sendPing] completed");
	}

	private static void logSendPingError(Throwable error) {
		TPLog.error(LOG_TAG, "[sendPing] failed: %s", error);
	}

	private static None mapPingResult(TPLVoidz v) {
		return None.EMPTY;
	}

	/**
	 * The reason is converted before the request is built. A null reason therefore fails here with
	 * a NullPointerException from the enum switch, on the caller's thread, before anything is
	 * sent.
	 */
	@Override
	public void dropCall(Peer peer, Integer callId, DropReason reason) {
		TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
		TLDropReason dropReason = toTlDropReason(reason);
		SessionCall<TPLVoidz, TLSendDrop> serviceCall = SessionCall.Builder
				.builderForOrganization(new TLSendDrop(inputPeer, callId, dropReason), peer.getOrganizationId())
				.setTimeoutMillis(DEFAULT_TIMEOUT_MS)
				.setAckRequired(true)
				.build();
		session.send(serviceCall)
				.doOnSubscribe(() -> logSendDrop(peer, callId, reason))
				.subscribe(
						response -> onSendDropCompleted(response),
						error -> logSendDropError(error)
				);
	}

	private static void logSendDrop(Peer peer, Integer callId, DropReason reason) {
		TPLog.warn(LOG_TAG, "[sendDrop] %s, %s, %s", PeerUtils.getDisplayName(peer), callId, reason);
	}

	private static void onSendDropCompleted(TPLVoidz response) {
		TPLog.warn(LOG_TAG, "[sendDrop] completed");
	}

	static void logSendDropError(Throwable error) {
		TPLog.error(LOG_TAG, "[sendDrop] failed: %s", error);
	}

	/**
	 * Each listed reason maps to a new TL object of the matching type. Any DropReason constant not
	 * listed falls back to a cancel reason instead of failing, for example a constant other than
	 * the four cases still sends TLDropReasonCancel.
	 */
	private TLDropReason toTlDropReason(DropReason reason) {
		TLDropReason tlReason;
		switch (reason) {
			case BUSY:
				tlReason = new TLDropReasonBusy();
				break;
			case CANCEL:
				tlReason = new TLDropReasonCancel();
				break;
			case FAILURE:
				tlReason = new TLDropReasonFailure();
				break;
			case TIMEOUT:
				tlReason = new TLDropReasonTimeout();
				break;
			default:
				tlReason = new TLDropReasonCancel();
				break;
		}
		return tlReason;
	}

	/**
	 * Rejects a null result, a null list or an empty list with IllegalArgumentException. Otherwise
	 * it copies the url, username and credential of each entry in order and keeps relayOnly. For
	 * example, a reply with two TURN entries and relayOnly true gives TurnConfigs holding two
	 * TurnConfig objects in the same order with relayOnly true.
	 */
	private TurnConfigs fromTlTurnConfigs(TLTurnConfigs tlTurnConfigs) {
		if (tlTurnConfigs == null || tlTurnConfigs.getTurns() == null || tlTurnConfigs.getTurns().isEmpty()) {
			throw new IllegalArgumentException("Invalid configs: " + tlTurnConfigs);
		}
		// Sized to the source list because exactly one TurnConfig is added per TL entry.
		List<TurnConfig> turnConfigs = new ArrayList<>(tlTurnConfigs.getTurns().size());
		for (TLTurnConfig tlTurnConfig : tlTurnConfigs.getTurns()) {
			turnConfigs.add(new TurnConfig(tlTurnConfig.getUrl(), tlTurnConfig.getUsername(), tlTurnConfig.getCredential()));
		}
		return new TurnConfigs(tlTurnConfigs.getRelayOnly(), turnConfigs);
	}

	/**
	 * Applies the same checks as fromTlTurnConfigs in the outgoing direction, so requestCall can
	 * never build an offer with zero TURN entries. Each entry's url, username and credential are
	 * copied in order.
	 */
	private TLTurnConfigs toTlTurnConfigs(TurnConfigs turnConfigs) {
		if (turnConfigs == null || turnConfigs.getTurnConfigs() == null || turnConfigs.getTurnConfigs().isEmpty()) {
			throw new IllegalArgumentException("Invalid configs: " + turnConfigs);
		}
		List<TLTurnConfig> tlTurnConfigs = new ArrayList<>(turnConfigs.getTurnConfigs().size());
		for (TurnConfig turnConfig : turnConfigs.getTurnConfigs()) {
			tlTurnConfigs.add(new TLTurnConfig(turnConfig.getUrl(), turnConfig.getUsername(), turnConfig.getCredential()));
		}
		return new TLTurnConfigs(turnConfigs.getRelayOnly(), tlTurnConfigs);
	}
}
