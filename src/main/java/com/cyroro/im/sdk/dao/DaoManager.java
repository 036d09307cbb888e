/*
 * Declares the storage contract for messages, peers, users and conversations. It covers converting
 * server models (the TL types) into local models, inserting outgoing messages of each media kind,
 * updating or deleting stored ones, and handing out per-area DAO objects. DaoThreadWrapper in this
 * document implements it by forwarding every call to another DaoManager, so callers can hold
 * either one behind this type.
 */
package com.cyroro.im.sdk.dao;

import android.net.Uri;

import com.cyroro.im.db.TPMessage;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLMessageMedia;
import com.cyroro.im.java.tl.api.models.TLMessageService;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.conversation.TLConversations;
import com.cyroro.im.java.tl.api.models.messages.TLMessages;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPage;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.sdk.util.MediaUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface DaoManager {

    void saveMessage(Message message);

    void deleteMessage(Message message);

    void clearHistory(Peer peer);

    void deletePeer(Peer peer);

    Peer getPeerByRid(int userId, PeerRid rid);

    User getUser(int userId);

    void deleteUser(int userId);

    /**
     * The boxed Integer id admits null at the type level, unlike the int id of updateUserPhoto.
     */
    User putUser(int userId, Integer id, String rid);

    User putUserWithDetails(int userId, Integer id, String rid, String firstName);

    User createUser(int userId, UserInfo userInfo);

    User updateUserPhoto(int userId, int id, TLPhoto photo);

    List<Message> getMessagesSince(Peer peer, long since);

    void updateMessage(Message message, TLMessage tlMessage);

    void updateMessageDate(Message message, long date, int revision);

    void updatePeers(int userId, PeerRid peerRid, Map<PeerRid, Peer> peers);

    void markMessageRead(Message message);

    List<Message> convertMessages(int userId, TLMessages tlMessages);

    /**
     * Returns a single key-value pair rather than a map: the stored TPMessage row as key and its
     * Conversation as value.
     */
    Map.Entry<TPMessage, Conversation> convertMessageEntry(int userId, TLMessage tlMessage);

    void applyServiceMessage(int userId, TLMessageService tlMessage);

    /**
     * Every insert method takes a caller-supplied reqId and a Date; the two web-page variants
     * return the TPMessage row type instead of the Message model.
     */
    Message insertTextMessage(Peer peer, String text, Date date, long reqId);

    Message insertTypedMessage(Peer peer, int type, String text, Date date, long reqId);

    TPMessage insertWebPageMessage(Peer peer, int type, String text, WebPage webPage, Date date, long reqId);

    Message insertDocumentMessage(Peer peer, Uri uri, MediaUtils.DocDetails docDetails, Date date, long reqId);

    Message insertContactMessage(Peer peer, String firstName, String lastName, String phoneNumber, Date date,
                                 long reqId);

    Message insertLocationMessage(Peer peer, double latitude, double longitude, Date date, long reqId);

    Message insertImageMessage(Peer peer, Uri photoUri, MediaUtils.ImageDetail imageDetail, Date date, long reqId);

    Message insertAudioMessage(Peer peer, Uri audioPath, MediaUtils.AudioDetail audioDetail, Date date, long reqId);

    TPMessage insertTextWebPageMessage(Peer peer, String text, WebPage webPage, Date date, long reqId);

    Message attachMedia(Message message, TLMessageMedia media);

    void setMessageState(Message message, Message.State state);

    /**
     * The destination peer comes first and the source peer second, followed by the message being
     * forwarded.
     */
    Message forwardMessage(Peer toPeer, Peer fromPeer, Message message, Date date, long reqId);

    Conversation getConversation(Peer peer);

    void clearAll();

    List<Conversation> convertConversations(int userId, TLConversations conversations);

    WebPage toWebPage(TLWebPage tlWebPage);

    /**
     * Each getter hands out one per-area DAO; MeDAO covers the sign-in and init flags, as MeStore
     * below shows.
     */
    MeDAO getMeDao();

    UsersDAO getUsersDao();

    UserInfoDAO getUserInfoDao();

    ContactsDAO getContactsDao();

    ChatsDAO getChatsDao();

    ChannelsDAO getChannelsDao();

    BroadcastsDAO getBroadcastsDao();

    ConversationsDAO getConversationsDao();

    MessagesDAO getMessagesDao();

    ExternalUsersDAO getExternalUsersDao();

    NotifySettingsDAO getNotifySettingsDao();

    OrganizationsDAO getOrganizationsDao();

    AccountDAO getAccountDao();

    ReportSpamDeclinedDAO getReportSpamDeclinedDao();

    RecentConversationDAO getRecentConversationDao();

    TurnInfoDAO getTurnInfoDao();

    PhotoBrowserDAO getPhotoBrowserDao();

}
