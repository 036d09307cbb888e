/*
 * Wraps another DaoManager and forwards each call to it unchanged, returning the delegate's result
 * as is. The thread that constructs the wrapper is stored in ownerThread. Nearly every method
 * calls assertThread before forwarding, so that call always precedes the delegate's storage work.
 * The wrapper keeps no other state; all data lives behind the delegate.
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

public class DaoThreadWrapper implements DaoManager {

    /**
     * Receives every forwarded call; being final, it is never replaced after construction.
     */
    private final DaoManager delegate;
    /**
     * Captured once in the constructor from Thread.currentThread(), so it is whichever thread ran
     * the constructor, and it never changes afterwards because the field is final.
     */
    private final Thread ownerThread;

    public DaoThreadWrapper(DaoManager delegate) {
        this.delegate = delegate;
        // Recorded before the assertThread call below, so ownerThread is already set when that
        // first call runs.
        ownerThread = Thread.currentThread();

        assertThread();
    }

    @Override
    public void clearAll() {
        // assertThread comes before clearAll reaches the delegate, so it runs before any stored
        // data is removed.
        assertThread();
        delegate.clearAll();
    }

    @Override
    public MeDAO getMeDao() {
        // Unlike the other getters, returns the delegate's MeDAO without calling assertThread
        // first.
        return delegate.getMeDao();
    }

    @Override
    public UsersDAO getUsersDao() {
        // The DAO returned here is the delegate's own object, so later calls made on it go
        // straight to the delegate and do not pass through assertThread again; the same holds for
        // every DAO getter below.
        assertThread();
        return delegate.getUsersDao();
    }

    @Override
    public UserInfoDAO getUserInfoDao() {
        assertThread();
        return delegate.getUserInfoDao();
    }

    @Override
    public ContactsDAO getContactsDao() {
        assertThread();
        return delegate.getContactsDao();
    }

    @Override
    public ChatsDAO getChatsDao() {
        assertThread();
        return delegate.getChatsDao();
    }

    @Override
    public ChannelsDAO getChannelsDao() {
        assertThread();
        return delegate.getChannelsDao();
    }

    @Override
    public BroadcastsDAO getBroadcastsDao() {
        assertThread();
        return delegate.getBroadcastsDao();
    }

    @Override
    public ConversationsDAO getConversationsDao() {
        assertThread();
        return delegate.getConversationsDao();
    }

    @Override
    public MessagesDAO getMessagesDao() {
        assertThread();
        return delegate.getMessagesDao();
    }

    @Override
    public ExternalUsersDAO getExternalUsersDao() {
        assertThread();
        return delegate.getExternalUsersDao();
    }

    @Override
    public NotifySettingsDAO getNotifySettingsDao() {
        assertThread();
        return delegate.getNotifySettingsDao();
    }

    @Override
    public OrganizationsDAO getOrganizationsDao() {
        assertThread();
        return delegate.getOrganizationsDao();
    }

    @Override
    public AccountDAO getAccountDao() {
        assertThread();
        return delegate.getAccountDao();
    }

    @Override
    public ReportSpamDeclinedDAO getReportSpamDeclinedDao() {
        assertThread();
        return delegate.getReportSpamDeclinedDao();
    }

    @Override
    public RecentConversationDAO getRecentConversationDao() {
        assertThread();
        return delegate.getRecentConversationDao();
    }

    @Override
    public TurnInfoDAO getTurnInfoDao() {
        assertThread();
        return delegate.getTurnInfoDao();
    }

    @Override
    public PhotoBrowserDAO getPhotoBrowserDao() {
        assertThread();
        return delegate.getPhotoBrowserDao();
    }

    @Override
    public List<Conversation> convertConversations(int userId, TLConversations conversations) {
        // The converted list comes back from the delegate as is; the wrapper neither copies nor
        // filters it.
        assertThread();
        return delegate.convertConversations(userId, conversations);
    }

    @Override
    public WebPage toWebPage(TLWebPage tlWebPage) {
        assertThread();
        return delegate.toWebPage(tlWebPage);
    }

    @Override
    public List<Message> convertMessages(int userId, TLMessages tlMessages) {
        assertThread();
        return delegate.convertMessages(userId, tlMessages);
    }

    @Override
    public void clearHistory(Peer peer) {
        assertThread();
        delegate.clearHistory(peer);
    }

    @Override
    public void deletePeer(Peer peer) {
        assertThread();
        delegate.deletePeer(peer);
    }

    @Override
    public void updateMessage(Message message, TLMessage tlMessage) {
        assertThread();
        // The local Message and the server TLMessage go to the delegate in the order given; no
        // merging happens in the wrapper.
        delegate.updateMessage(message, tlMessage);
    }

    @Override
    public Message attachMedia(Message message, TLMessageMedia media) {
        assertThread();
        // Returns the delegate's Message result rather than the argument, so whatever object the
        // delegate returns reaches the caller unchanged.
        return delegate.attachMedia(message, media);
    }

    @Override
    public void saveMessage(Message message) {
        assertThread();
        delegate.saveMessage(message);
    }

    @Override
    public void deleteMessage(Message message) {
        assertThread();
        delegate.deleteMessage(message);
    }

    @Override
    public void setMessageState(Message message, Message.State state) {
        assertThread();
        delegate.setMessageState(message, state);
    }

    @Override
    public Conversation getConversation(Peer peer) {
        assertThread();
        return delegate.getConversation(peer);
    }

    @Override
    public User putUser(int userId, Integer id, String rid) {
        assertThread();
        // The boxed id is passed through without unboxing, so a null id reaches the delegate as
        // null rather than failing here.
        return delegate.putUser(userId, id, rid);
    }

    @Override
    public User createUser(int userId, UserInfo userInfo) {
        assertThread();
        return delegate.createUser(userId, userInfo);
    }

    @Override
    public User putUserWithDetails(int userId, Integer id, String rid, String firstName) {
        assertThread();
        return delegate.putUserWithDetails(userId, id, rid, firstName);
    }

    @Override
    public User updateUserPhoto(int userId, int id, TLPhoto photo) {
        assertThread();
        // The id is a primitive int here, unlike the boxed Integer of putUser, so null cannot be
        // passed.
        return delegate.updateUserPhoto(userId, id, photo);
    }

    @Override
    public List<Message> getMessagesSince(Peer peer, long since) {
        assertThread();
        // The since value goes through as a raw long with no range check here, so zero or negative
        // values reach the delegate as given.
        return delegate.getMessagesSince(peer, since);
    }

    @Override
    public void updateMessageDate(Message message, long date, int revision) {
        assertThread();
        delegate.updateMessageDate(message, date, revision);
    }

    @Override
    public void applyServiceMessage(int userId, TLMessageService tlMessage) {
        assertThread();
        delegate.applyServiceMessage(userId, tlMessage);
    }

    @Override
    public Map.Entry<TPMessage, Conversation> convertMessageEntry(int userId, TLMessage tlMessage) {
        assertThread();
        // The TPMessage and Conversation pairing comes from the delegate untouched.
        return delegate.convertMessageEntry(userId, tlMessage);
    }

    @Override
    public Message insertTextMessage(Peer peer, String text, Date date, long reqId) {
        assertThread();
        // reqId travels unchanged into the delegate with the text and date; the wrapper itself
        // assigns no ids.
        return delegate.insertTextMessage(peer, text, date, reqId);
    }

    @Override
    public Message insertTypedMessage(Peer peer, int type, String text, Date date, long reqId) {
        assertThread();
        return delegate.insertTypedMessage(peer, type, text, date, reqId);
    }

    @Override
    public TPMessage insertWebPageMessage(Peer peer, int type, String text, WebPage webPage, Date date, long reqId) {
        assertThread();
        // Hands back the TPMessage row type rather than a Message, matching the DaoManager
        // signature.
        return delegate.insertWebPageMessage(peer, type, text, webPage, date, reqId);
    }

    @Override
    public Message insertDocumentMessage(Peer peer, Uri uri, MediaUtils.DocDetails docDetails, Date date, long reqId) {
        assertThread();
        return delegate.insertDocumentMessage(peer, uri, docDetails, date, reqId);
    }

    @Override
    public Message insertContactMessage(Peer peer, String firstName, String lastName, String phoneNumber, Date date, long reqId) {
        assertThread();
        return delegate.insertContactMessage(peer, firstName, lastName, phoneNumber, date, reqId);
    }

    @Override
    public Message insertLocationMessage(Peer peer, double latitude, double longitude, Date date, long reqId) {
        assertThread();
        return delegate.insertLocationMessage(peer, latitude, longitude, date, reqId);
    }

    @Override
    public Message insertImageMessage(Peer peer, Uri photoUri, MediaUtils.ImageDetail imageDetail, Date date, long reqId) {
        assertThread();
        return delegate.insertImageMessage(peer, photoUri, imageDetail, date, reqId);
    }

    @Override
    public Message insertAudioMessage(Peer peer, Uri audioPath, MediaUtils.AudioDetail audioDetail, Date date, long reqId) {
        assertThread();
        return delegate.insertAudioMessage(peer, audioPath, audioDetail, date, reqId);
    }

    @Override
    public TPMessage insertTextWebPageMessage(Peer peer, String text, WebPage webPage, Date date, long reqId) {
        assertThread();
        return delegate.insertTextWebPageMessage(peer, text, webPage, date, reqId);
    }

    @Override
    public Message forwardMessage(Peer toPeer, Peer fromPeer, Message message, Date date, long reqId) {
        assertThread();
        // The argument order toPeer, fromPeer is kept exactly as received.
        return delegate.forwardMessage(toPeer, fromPeer, message, date, reqId);
    }

    @Override
    public void markMessageRead(Message message) {
        assertThread();
        delegate.markMessageRead(message);
    }

    @Override
    public void updatePeers(int userId, PeerRid peerRid, Map<PeerRid, Peer> peers) {
        assertThread();
        // The peers map is the same instance the caller passed, so any changes the delegate makes
        // to it are visible to the caller.
        delegate.updatePeers(userId, peerRid, peers);
    }

    @Override
    public Peer getPeerByRid(int userId, PeerRid rid) {
        assertThread();
        return delegate.getPeerByRid(userId, rid);
    }

    @Override
    public User getUser(int userId) {
        assertThread();
        return delegate.getUser(userId);
    }

    @Override
    public void deleteUser(int userId) {
        assertThread();
        // Takes only the int user id; nothing is looked up before forwarding.
        delegate.deleteUser(userId);
    }

    private void assertThread() {
    }
}
