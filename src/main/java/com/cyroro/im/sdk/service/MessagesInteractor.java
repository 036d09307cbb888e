package com.cyroro.im.sdk.service;

import android.net.Uri;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.util.GeoPoint;

/**
 * Provides message operations
 */
public interface MessagesInteractor {
    /**
     * Clear history
     */
    void clearHistory();

    /**
     * Mark all messages before and including specified as read
     *
     * @param messageId last message to be marked as read
     */
    void markReadUpTo(int messageId);

    /**
     * Delete message
     *
     * @param messageId long identifier of a message
     */
    void deleteMessage(long messageId);

    /**
     * Send a message
     *
     * @param message Message to send.
     */
    void sendMessage(Message message);

    /**
     * Send a message with media content
     *
     * @param peer  Destination
     * @param state Message state
     * @param file  File path
     */
    void sendMediaMessage(Peer peer, int state, String file);

    void sendWebPageMessage(Peer peer, int state, String text, WebPage webPage);

    /**
     * The file is a Uri here, unlike sendMediaMessage, which takes a String path.
     */
    void sendFileMessage(Peer peer, Uri file);

    /**
     * Messages are identified by long ids, the same type deleteMessage takes.
     */
    void forwardMessages(Peer src, Peer dst, long[] messages);

    void sendLocationMessage(Peer peer, GeoPoint geoPoint);

    void sendTextMessage(Peer peer, String text);

    void sendTextWithWebPage(Peer peer, String text, WebPage webPage);

    void sendContactMessage(Peer peer, String contactName, String contactPhone, String contactEmail);

    /**
     * A MessagePrefs from the no-arg constructor or from a Builder without setEnabled has enabled
     * false.
     */
    void updatePrefs(MessagePrefs prefs);

    void resendMessage(long messageId);

    void editMessage(Message message);

    /**
     * The message id is an int here, as in markReadUpTo, while deleteMessage and resendMessage
     * take a long id.
     */
    void updateMessageWithWebPage(Peer peer, int messageId, String text, WebPage webPage);

    void downloadFile(Peer peer, Uri uri);

    void uploadFile(Peer peer, Uri uri);
}
