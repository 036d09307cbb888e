package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.None;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.model.Messages;

import java.util.List;

import rx.Observable;

/**
 * Reads and most changes return Observables. markAsReadUpTo, hideMessages and deleteMessages return
 * void, so callers get no completion or error from them. Message positions are given as int rids,
 * while getForwardInfo takes long ids.
 */
public interface ChatService {

    Observable<Messages> searchHistory(Peer peer, int minDate, int maxDate, int limit);

    Observable<None> clearHistory(Peer peer);

    Observable<None> deleteMessage(Peer peer, int rid);

    void markAsReadUpTo(Peer peer, int lastMessageRid);

    void hideMessages(Peer peer, List<Integer> rids);

    Observable<ReplyInfo> getReplyInfo(Peer peer, int messageRid);

    void deleteMessages(Peer peer, List<Integer> rids);

    Observable<Messages> loadMessagesSince(long date);

    Observable<FwdInfo> getForwardInfo(long[] messageIds);

    Observable<WebPage> getWebPage(String link, int messageId);

    Observable<Messages> getHistory(Peer peer, int offset, int limit);

    Observable<Message> getMessage(Peer peer, int rid);

    Observable<None> leaveChannel(Channel channel);

    Observable<None> leaveBroadcast(Broadcast broadcast);

    Observable<Messages> getHistoryAround(Peer peer, int rid, int limit);

}
