/*
 * Declares Observable lookups for a peer: one message by tagRid, a page of messages from
 * nextSeqRid with limit and offset, and arrays of media ids.
 */
package com.cyroro.im.sdk.interactor;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.model.Messages;

import rx.Observable;

public interface MediaInteractor {

    Observable<Message> getMessage(Peer peer, int tagRid);

    Observable<Messages> getMessages(Peer peer, int nextSeqRid, int limit, int offset);

    Observable<int[]> getMediaIds(Peer peer);

    Observable<int[]> getMediaIdsByType(Peer peer);
}
