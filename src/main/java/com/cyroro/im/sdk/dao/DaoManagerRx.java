/*
 * Declares a reactive counterpart to the insert methods of DaoManager: each sending variant
 * returns an Observable of the new Message, and unlike those insert methods none of them takes a
 * reqId.
 */
package com.cyroro.im.sdk.dao;

import android.net.Uri;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.peer.Peer;

import java.util.Date;
import java.util.List;

import rx.Observable;

public interface DaoManagerRx {

    Observable<List<Message>> observeMessages(int userId);

    /**
     * Looks up by a boxed Long request id rather than by peer.
     */
    Observable<Message> observeMessage(Long reqId);

    Observable<Message> observeTextMessage(Peer peer, String text, Date date);

    Observable<Message> observeUriMessage(Peer peer, Uri filePath, Date date);

    Observable<Message> observeAudioMessage(Peer peer, Uri audioPath, Date date);

    Observable<Message> observeWebPageMessage(Peer peer, int type, String text, WebPage webPage, Date date);

    Observable<Message> observeTypedMessage(Peer peer, int type, String text, Date date);

    Observable<Message> observeContactMessage(Peer peer, String firstName, String lastName, String phoneNumber,
                                              Date date);

    Observable<Message> observeLocationMessage(Peer peer, double latitude, double longitude, Date date);

    Observable<Message> observeTextWebPageMessage(Peer peer, String text, WebPage webPage, Date date);

    Observable<Message> observeDocumentMessage(Peer peer, Uri filePath, Date date);

    /**
     * Takes an array of message ids, and its Observable carries one List for the whole batch
     * rather than a Message per id.
     */
    Observable<List<Message>> observeForwardedMessages(Peer toPeer, Peer fromPeer, long[] messageIds, Date date);

}
