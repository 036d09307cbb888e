/*
 * Answering side of a call: initConnection builds the connection from TURN configs, and
 * createAnswer then turns a remote SDP into an answer.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.None;
import com.cyroro.im.sdk.call.model.TurnConfigs;

import org.webrtc.SessionDescription;

import rx.Observable;

public interface AnswerManager extends CallManager {

    Observable<None> initConnection(TurnConfigs configs);

    Observable<SessionDescription> createAnswer(SessionDescription remoteSdp);
}
