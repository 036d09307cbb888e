/*
 * Sends chat actions, such as typing or uploading a photo, to the server and exposes the
 * configured typing expiry timeout. sendTyping converts the peer with PeerConverter and the
 * ActionType with toTlAction. It stamps the request with the TypingTimeProvider time in seconds
 * and sends a TLSetTyping through SessionExt within the peer's organization. The send is
 * fire-and-forget: the caller gets no result, and failures are only logged. observe maps the
 * ConversationConfig stream, so it emits whenever that stream does.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLSendMessageAction;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionCancel;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionChooseContact;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionGeoLocation;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionRecordAudio;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionRecordVideo;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionTyping;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionUploadAudio;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionUploadDocument;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionUploadPhoto;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionUploadVideo;
import com.cyroro.im.java.tl.api.requests.messages.TLSetTyping;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.config.ConversationConfig;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.sdk.config.ConfigInteractor;
import com.cyroro.im.sdk.model.converter.PeerConverter;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.session.SessionExt;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class TypingProtocolImpl implements TypingProtocol {
    private final ConfigInteractor configInteractor;
    private final TypingTimeProvider timeProvider;
    private final SessionExt session;

    TypingProtocolImpl(ConfigInteractor configInteractor,
                       TypingTimeProvider timeProvider,
                       SessionExt session) {
        this.configInteractor = configInteractor;
        this.timeProvider = timeProvider;
        this.session = session;
    }

    @Override
    public Observable<Integer> observe() {
        // Each emitted ConversationConfig is reduced to its typing expiry timeout; errors and
        // completion of the config stream pass through unchanged.
        return configInteractor.getConversationConfig().map(new Func1<ConversationConfig, Integer>() {
            @Override
            public Integer call(ConversationConfig conversationConfig) {
                return conversationConfig.getTypingExpireTimeout();
            }
        });
    }

    @Override
    public void sendTyping(SinglePeer peer, ActionType action) {
        sendTypingRequest(peer, action);
    }

    private void sendTypingRequest(SinglePeer peer, ActionType action) {
        // The organization id selects which organization the request goes to, alongside the
        // converted peer.
        int orgRid = peer.getOrganizationId();
        TPLog.debug("TypingProtocol", "[sendTyping] orgRid: %s, peer: %s{rid=%s}, action: %s",
                orgRid, peer.getClass().getSimpleName(), peer.getRid(), action);

        // doOnError logs first, and then onErrorResumeNext replaces the failure with an empty
        // stream. As a result, the bare subscribe call never receives an error that it has no
        // handler for, and the caller learns nothing about the outcome.
        callSetTyping(orgRid, PeerConverter.toInputPeer(peer), toTlAction(action))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        onSendError(t);
                    }
                })
                .onErrorResumeNext(Observable.<TPLVoidz>empty())
                .subscribe();
    }

    /**
     * Logs the throwable only; nothing retries or rethrows, so a failed send is dropped.
     */
    static void onSendError(Throwable t) {
        TPLog.error("TypingProtocol", "[sendTyping] failed: %s", t);
    }

    private Observable<TPLVoidz> callSetTyping(int orgRid, TLInputPeer peer, TLSendMessageAction action) {
        // The time is read as milliseconds and truncated to whole seconds before narrowing to int,
        // e.g. 12,345 ms becomes 12.
        long now = timeProvider.getCurrentTime();
        int unixTime = (int) TimeUnit.MILLISECONDS.toSeconds(now);

        TLSetTyping tlSetTyping = new TLSetTyping(peer, action, unixTime);
        // Wraps the request as an organization call with acknowledgement for orgRid and returns
        // the session's observable without subscribing; sendTypingRequest does the subscribing.
        return session.sendInOrganization(
                SessionCall.ofOrganizationWithAck(tlSetTyping, orgRid));
    }

    /**
     * Maps each ActionType to a fresh instance of its TL action class. A value with no case here,
     * such as NONE, leaves tlAction null, and null is returned; a null action throws a
     * NullPointerException at the switch.
     */
    private TLSendMessageAction toTlAction(ActionType action) {
        TLSendMessageAction tlAction = null;
        switch (action) {
            case TYPING: {
                tlAction = new TLSendMessageActionTyping();
                break;
            }
            case UPLOAD_PHOTO: {
                tlAction = new TLSendMessageActionUploadPhoto();
                break;
            }
            case UPLOAD_VIDEO: {
                tlAction = new TLSendMessageActionUploadVideo();
                break;
            }
            case UPLOAD_AUDIO: {
                tlAction = new TLSendMessageActionUploadAudio();
                break;
            }
            case UPLOAD_DOC: {
                tlAction = new TLSendMessageActionUploadDocument();
                break;
            }
            case GEO: {
                tlAction = new TLSendMessageActionGeoLocation();
                break;
            }
            case RECORD_AUDIO: {
                tlAction = new TLSendMessageActionRecordAudio();
                break;
            }
            case RECORD_VIDEO: {
                tlAction = new TLSendMessageActionRecordVideo();
                break;
            }
            case CHOOSE_CONTACT: {
                tlAction = new TLSendMessageActionChooseContact();
                break;
            }
            case CANCEL: {
                tlAction = new TLSendMessageActionCancel();
                break;
            }
        }
        return tlAction;
    }
}
