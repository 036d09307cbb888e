/*
 * Owns the app's SQLite database through greenDAO and exposes one DAO per kind of stored record.
 * It also turns server TL models into stored records and keeps each peer's conversation in step
 * with its messages. The constructor and clearAll both go through initDaos, which opens the
 * database, builds one DaoSession and wires DAOs that share it; several of them receive accountDao
 * or other DAOs. Most write paths follow one pattern: a DAO changes messages or peers, the
 * affected Peer is resolved with getPeerByRid, and getConversation recomputes that peer's
 * conversation from its latest stored message. Bulk server responses save the chats, users and
 * channels they reference before their messages and conversation entries, so later lookups can
 * find them.
 */
package com.cyroro.im.sdk.dao;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.cyroro.im.db.DaoMaster;
import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPConversation;
import com.cyroro.im.db.TPMessage;
import com.cyroro.im.db.message.media.webpage.TPWebPage;
import com.cyroro.im.db.message.media.webpage.TPWebPageEmpty;
import com.cyroro.im.db.message.media.webpage.TPWebPageImpl;
import com.cyroro.im.db.message.media.webpage.TPWebPagePending;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.db.upgrade.TPOpenHelper;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLExternalUser;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLMessageMedia;
import com.cyroro.im.java.tl.api.models.TLMessageService;
import com.cyroro.im.java.tl.api.models.TLPeerUser;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLPhotoImpl;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.TLUserNotifySettings;
import com.cyroro.im.java.tl.api.models.conversation.TLConversation;
import com.cyroro.im.java.tl.api.models.conversation.TLConversations;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationsImpl;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationsSlice;
import com.cyroro.im.java.tl.api.models.messages.TLMessages;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPage;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPageImpl;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPagePending;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.account.UserLink;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.peer.BroadcastRid;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.ChannelRid;
import com.cyroro.im.model.peer.ChatRid;
import com.cyroro.im.model.peer.EmailUserRid;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.SignedChannelRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.util.PeerUtils;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.model.factory.ChannelFactory;
import com.cyroro.im.sdk.model.factory.ChatFactory;
import com.cyroro.im.sdk.model.proxy.SignedChannelProxy;
import com.cyroro.im.sdk.upgrade.UpgradeManagerAdapter;
import com.cyroro.im.sdk.util.MediaUtils;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implements DaoManager by holding every DAO in a field that initDaos replaces, so each getter
 * returns the instance built by the most recent initDaos call.
 */
public class DaoFacade implements DaoManager {
    /**
     * Application context, kept so the facade does not hold on to an Activity passed to the
     * constructor.
     */
    private final Context context;


    /**
     * Receives schema upgrade and downgrade callbacks from the open helper created in initDaos.
     */
    private final SchemaListener schemaListener;
    /**
     * The currently open writable database; initDaos closes the previous one before replacing it.
     */
    private SQLiteDatabase database;
    /**
     * Comes from MeStore.getInstance rather than from the DaoSession, so it is not rebuilt from
     * the database the other DAOs share.
     */
    private MeDAO meDao;
    private UsersDAO usersDao;
    private UserInfoDAO userInfoDao;
    private ContactsDAO contactsDao;
    private ChatsDAO chatsDao;
    private ChannelsDAO channelsDao;
    private BroadcastsDAO broadcastsDao;
    private ConversationsDAO conversationsDao;
    private MessagesDAOImpl messagesDao;
    private ExternalUsersDAO externalUsersDao;
    private NotifySettingsDAO notifySettingsDao;
    private OrganizationsDAO organizationsDao;
    private TurnInfoDAO turnInfoDao;
    private AccountDAO accountDao;
    private ReportSpamDeclinedDAO reportSpamDeclinedDao;
    private StateDAO stateDao;
    /**
     * Applies TLMessageService updates using the account, chat and channel DAOs; built in initDaos
     * after those DAOs exist.
     */
    private ServiceMessageProcessor serviceMessageProcessor;
    private RecentConversationDAO recentConversationDao;
    private PhotoBrowserDAO photoBrowserDao;

    /**
     * Does all its work during construction: the database is opened and every DAO is ready once
     * the constructor returns.
     */
    public DaoFacade(Context context) {
        this.context = context.getApplicationContext();
        // The listener is given the raw context, while the DAOs are given the application context.
        this.schemaListener = new UpgradeManagerAdapter(context);

        // Only logs and reports a mismatch; construction continues even when running outside the
        // main app process.
        checkCurrentProcess();
        initDaos(context.getApplicationContext());
    }

    /**
     * Wipes all greenDAO tables and rebuilds every DAO on a new session. DAO references obtained
     * from the getters before this call remain the earlier objects, bound to the database that
     * initDaos closes.
     */
    @Override
    public void clearAll() {
        TPLog.debug("DaoManager", "[reset]");

        checkCurrentProcess();

        // Drops every table, passing true so that a missing table is not an error, then recreates
        // them all, passing false so that an existing table would fail.
        DaoMaster.dropAllTables(database, true);
        DaoMaster.createAllTables(database, false);

        // Reopens through the helper and replaces all DAO fields, so later getter calls see empty
        // tables.
        initDaos(context);
    }

    @Override
    public MeDAO getMeDao() {
        return meDao;
    }

    /**
     * Compares the running process name with the package name, which is the name of the app's
     * default process. An empty name from getCurrentProcessName also counts as a mismatch and is
     * reported.
     */
    private void checkCurrentProcess() {
        String currentProcessName = getCurrentProcessName(context.getApplicationContext());
        // Reports an IllegalArgumentException without throwing it, so callers are never
        // interrupted by this check.
        if (!context.getPackageName().equals(currentProcessName)) {
            TPLog.fail("DaoManager", "[checkCurrentProcess] wrong process: %s", currentProcessName);
            TPLog.reportException(
                    new IllegalArgumentException(
                            String.format("[checkCurrentProcess] wrong process: %s", currentProcessName)
                    )
            );
        }
    }

    /**
     * Finds the name of this process by matching its pid against ActivityManager's running-process
     * list; returns an empty string when the service or the list is unavailable.
     */
    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses is called again in the loop, so the null check here only guards
        // the first call.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return "";
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }

        // Reached when no running process has this pid.
        return "";
    }

    /**
     * Synchronized so that two concurrent calls cannot each close and replace the database or
     * leave the fields with DAOs built on different sessions.
     */
    private synchronized void initDaos(Context context) {
        TPLog.debug("DaoManager", "[init] context: %s", context);

        // The helper opens the database file named in this call; the overrides add listener
        // callbacks after the default upgrade and downgrade handling.
        DaoMaster.OpenHelper helper = new TPOpenHelper(context, "cyroro-db", null) {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // The base upgrade runs first, so the listener sees the schema as TPOpenHelper
                // left it.
                super.onUpgrade(db, oldVersion, newVersion);
                if (schemaListener != null) {
                    schemaListener.onUpgrade(db, oldVersion, newVersion);
                } else {
                    TPLog.fail("DaoManager", "[onUpgrade] schemaListener is NULL");
                }
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                super.onDowngrade(db, oldVersion, newVersion);
                // On downgrade the listener's onCreate is called, not onUpgrade, and a missing
                // listener is silently ignored here, unlike in onUpgrade.
                if (schemaListener != null) {
                    schemaListener.onCreate();
                }
            }
        };

        // Closing before reopening prevents a second open handle when clearAll calls this again on
        // a live instance.
        if (database != null) {
            database.close();
        }

        // getWritableDatabase triggers the helper's onCreate, onUpgrade or onDowngrade if the
        // stored schema version differs.
        database = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        // IdentityScopeType.None disables greenDAO's entity cache, so each load returns a new
        // entity object rather than a shared instance.
        DaoSession daoSession = daoMaster.newSession(IdentityScopeType.None);


        meDao = MeStore.getInstance(context);
        // accountDao is built before usersDao, chatsDao, messagesDao and serviceMessageProcessor
        // because each of them is handed this instance.
        accountDao = new AccountDAOImpl(daoSession);
        usersDao = new UsersDAOImpl(daoSession, accountDao);
        userInfoDao = new UserInfoDAOImpl(daoSession);
        contactsDao = new ContactsDAOImpl(daoSession);
        chatsDao = new ChatsDAOImpl(context, daoSession, accountDao);
        channelsDao = new ChannelsDAOImpl(context, daoSession);
        broadcastsDao = new BroadcastsDAOImpl(context, daoSession);
        conversationsDao = new ConversationsDAOImpl(daoSession);
        messagesDao =
                new MessagesDAOImpl(context, daoSession, accountDao);
        externalUsersDao = new ExternalUsersDAOImpl(daoSession);
        notifySettingsDao = new NotifySettingsDAOImpl(context, daoSession);
        organizationsDao = new OrganizationsDAOImpl(daoSession);
        // Needs chatsDao and channelsDao, so it is created only after both exist.
        serviceMessageProcessor = new ServiceMessageProcessor(accountDao, chatsDao, channelsDao);
        stateDao = new StateDAOImpl(daoSession);
        reportSpamDeclinedDao = new ReportSpamDeclinedDAOImpl(daoSession);
        recentConversationDao = new TPRecentConversationSearchDAOImpl(daoSession);
        turnInfoDao = new TurnInfoDAOImpl(daoSession);
        photoBrowserDao = new PhotoBrowserDAOImpl(daoSession);
    }

    @Override
    public UsersDAO getUsersDao() {
        return usersDao;
    }

    @Override
    public UserInfoDAO getUserInfoDao() {
        return userInfoDao;
    }

    @Override
    public ContactsDAO getContactsDao() {
        return contactsDao;
    }

    @Override
    public ChatsDAO getChatsDao() {
        return chatsDao;
    }

    @Override
    public ChannelsDAO getChannelsDao() {
        return channelsDao;
    }

    @Override
    public BroadcastsDAO getBroadcastsDao() {
        return broadcastsDao;
    }

    @Override
    public ConversationsDAO getConversationsDao() {
        return conversationsDao;
    }

    @Override
    public MessagesDAO getMessagesDao() {
        return messagesDao;
    }

    @Override
    public ExternalUsersDAO getExternalUsersDao() {
        return externalUsersDao;
    }

    @Override
    public NotifySettingsDAO getNotifySettingsDao() {
        return notifySettingsDao;
    }

    @Override
    public OrganizationsDAO getOrganizationsDao() {
        return organizationsDao;
    }

    @Override
    public AccountDAO getAccountDao() {
        return accountDao;
    }

    @Override
    public ReportSpamDeclinedDAO getReportSpamDeclinedDao() {
        return reportSpamDeclinedDao;
    }

    @Override
    public RecentConversationDAO getRecentConversationDao() {
        return recentConversationDao;
    }

    @Override
    public TurnInfoDAO getTurnInfoDao() {
        return turnInfoDao;
    }

    @Override
    public PhotoBrowserDAO getPhotoBrowserDao() {
        return photoBrowserDao;
    }

    /**
     * Returns the conversations this call built and then deleted because they were not stored
     * locally (see convertConversationEntries); returns null when the response type is not
     * recognised or when no such conversation was built.
     */
    @Override
    public List<Conversation> convertConversations(final int organizationId, TLConversations conversations) {
        final List<Conversation> toRemove;

        // The full list and the slice are handled by the same steps; only their types differ.
        if (conversations instanceof TLConversationsImpl) {
            TLConversationsImpl conversationsImpl = (TLConversationsImpl) conversations;
            toRemove = convertConversationsImpl(organizationId, conversationsImpl);
        } else if (conversations instanceof TLConversationsSlice) {
            TLConversationsSlice conversationsSlice = (TLConversationsSlice) conversations;
            toRemove = convertConversationsSlice(organizationId, conversationsSlice);
        } else {
            // An unknown subtype saves nothing, and the caller receives null.
            TPLog.fail("DaoManager", "[saveConversations] Unexpected TLConversations: %s", conversations);
            toRemove = null;
        }
        return toRemove;
    }

    /**
     * Maps a server web page to one of three local forms. A full page becomes TPWebPageImpl, a
     * pending page keeps only its id and URL, and any other subtype becomes an empty page carrying
     * just the id.
     */
    @Override
    public WebPage toWebPage(TLWebPage webPage) {
        final TPWebPage tpWebPage;
        if (webPage instanceof TLWebPageImpl) {
            final Uri photoUrl;
            final Uri photoThumbUrl;
            // Photo and thumbnail URIs are resolved only for a TLPhotoImpl image; any other image
            // value leaves both URIs null.
            if (((TLWebPageImpl) webPage).getImage() instanceof TLPhotoImpl) {
                TLPhotoImpl pi = (TLPhotoImpl) ((TLWebPageImpl) webPage).getImage();
                photoUrl = MediaHelper.resolvePhotoUri(pi);
                photoThumbUrl = MediaHelper.resolveThumbUri(context, pi);
            } else {
                photoUrl = null;
                photoThumbUrl = null;
            }

            tpWebPage = new TPWebPageImpl(
                    webPage.getId(),
                    ((TLWebPageImpl) webPage).getTitle(),
                    ((TLWebPageImpl) webPage).getDescription(),
                    ((TLWebPageImpl) webPage).getUrl(),
                    photoUrl,
                    photoThumbUrl
            );

        } else if (webPage instanceof TLWebPagePending) {
            // A pending preview has no title, description or image yet, only the URL being
            // fetched.
            tpWebPage = new TPWebPagePending(
                    webPage.getId(),
                    ((TLWebPagePending) webPage).getUrl());
        } else {
            tpWebPage = new TPWebPageEmpty(webPage.getId());
        }

        return tpWebPage;
    }

    /**
     * Saves every entity embedded in a full conversation list and then processes its conversation
     * entries.
     */
    private List<Conversation> convertConversationsImpl(final int organizationId, TLConversationsImpl conversations) {
        TPLog.verbose("DaoManager", "[saveConversations] organizationId: %s, conversations: %s", organizationId, conversations);

        List<TLChat> chatsList = conversations.getChats();
        List<TLUser> usersList = conversations.getUsers();
        List<TLChannel> channelsList = conversations.getChannels();
        List<TLExternalUser> extUsersList = conversations.getExtUsers();
        List<TLMessage> messagesList = conversations.getMessages();
        List<TLUserNotifySettings> notifySettingsList = conversations.getNotifySettings();
        List<TLConversation> conversationsList = conversations.getConversations();

        // Chats, users, channels, external users and messages are saved before the entries,
        // because convertConversationEntries resolves each entry's peer and top message from the
        // database.
        chatsDao.saveChats(organizationId, chatsList);
        usersDao.saveUsers(usersList);
        channelsDao.saveChannels(organizationId, channelsList);
        externalUsersDao.saveExternalUsers(extUsersList);
        messagesDao.saveTlMessages(organizationId, messagesList);
        // Notification settings are handed over last among the embedded lists, before the entries
        // are processed.
        notifySettingsDao.convertUserSettingsList(notifySettingsList);
        return convertConversationEntries(organizationId, conversationsList);
    }

    /**
     * Same sequence as convertConversationsImpl, applied to a partial page of conversations.
     */
    private List<Conversation> convertConversationsSlice(final int organizationId, TLConversationsSlice conversations) {
        TPLog.verbose("DaoManager", "[saveConversationsSlice] organizationId: %s, conversations: %s", organizationId, conversations);

        List<TLChat> chatsList = conversations.getChats();
        List<TLUser> usersList = conversations.getUsers();
        List<TLChannel> channelsList = conversations.getChannels();
        List<TLExternalUser> extUsersList = conversations.getExtUsers();
        List<TLMessage> messagesList = conversations.getMessages();
        List<TLUserNotifySettings> notifySettingsList = conversations.getNotifySettings();
        List<TLConversation> conversationsList = conversations.getConversations();

        chatsDao.saveChats(organizationId, chatsList);
        usersDao.saveUsers(usersList);
        channelsDao.saveChannels(organizationId, channelsList);
        externalUsersDao.saveExternalUsers(extUsersList);
        messagesDao.saveTlMessages(organizationId, messagesList);
        notifySettingsDao.convertUserSettingsList(notifySettingsList);
        return convertConversationEntries(organizationId, conversationsList);
    }

    /**
     * Walks the server's conversation entries against local data. An entry whose peer has no
     * stored conversation but whose top message is stored locally yields a new in-memory
     * conversation. Entries whose top message is not found are only looked up; no conversation is
     * built or changed for them.
     */
    private List<Conversation> convertConversationEntries(int organizationId, List<TLConversation> conversations) {
        List<Conversation> toRemove = null;
        for (TLConversation entry : conversations) {
            Integer topMessageRid = entry.getTopMessage();
            // A missing unread count is treated as zero, so buildConversation then leaves
            // firstUnreadMsgRid unset.
            int unreadCount = (entry.getUnreadCount() != null) ? entry.getUnreadCount() : 0;
            // A peer that cannot be resolved comes back as null from getPeerByRid and is passed on
            // to the lookups below as is.
            Peer peer = getPeerByRid(organizationId, PeerUtil.toPeerRid(entry.getPeer()));

            Conversation conversation = conversationsDao.findConversationByPeer(peer);
            // Looks up the entry's top message among the stored messages of this peer, by its
            // remote id.
            TPMessage topMessage = messagesDao.findMessageByPeer(peer, topMessageRid);

            // Built only when nothing is stored and the top message exists, so conversation is
            // non-null in both of the branches below whenever topMessage is non-null.
            if (conversation == null && topMessage != null) {
                Date lastMessageDate = MessageUtil.secondsToDate(entry.getTopMessageDate());
                conversation = buildConversation(peer, topMessage.getRid(), lastMessageDate, unreadCount);

                // The list is created lazily, so the method returns null rather than an empty list
                // when no entry needed a new conversation.
                if (toRemove == null) {
                    toRemove = new ArrayList<>();
                }
                toRemove.add(conversation);
            }

            // For a broadcast top message not sent by this account, both dates come from the
            // stored message rather than from the server entry, and the entry's display date is
            // skipped.
            if (topMessage != null && topMessage.getDate() != null && topMessage.isBroadcast() && !topMessage.getMine()) {
                conversation.setDisplayMsgDate(topMessage.getDate());
                conversation.setLastMsgDate(topMessage.getDate());
                continue;
            }

            // Server dates are in seconds; for example, a value of 60 becomes a Date one minute
            // after the epoch.
            if (topMessage != null && entry.getDisplayMessageDate() != null)
                conversation.setDisplayMsgDate(MessageUtil.secondsToDate(entry.getDisplayMessageDate()));

        }

        // The conversations built above are passed to deleteConversationList and are still
        // returned to the caller.
        if (toRemove != null && !toRemove.isEmpty()) {
            conversationsDao.deleteConversationList(toRemove);
        }
        return toRemove;
    }

    /**
     * Builds an unsaved TPConversation whose peer rid and organization both come from the peer.
     */
    private Conversation buildConversation(Peer peer, Integer topMessageRid, Date lastMsgDate, int unreadCount) {
        TPPeerRid peerRid = PeerUtil.toPeerRid(peer);
        TPConversation conversation = new TPConversation();
        conversation.setPeerRid(peerRid);
        conversation.setOrganizationId(peer.getOrganizationId());
        conversation.setLastMsgRid(topMessageRid);
        conversation.setLastMsgDate(lastMsgDate);
        conversation.setUnreadCount(unreadCount);
        // The server names no first unread message: the unread window starts at the top one.
        if (unreadCount > 0) {
            conversation.setFirstUnreadMsgRid(topMessageRid);
        }
        return conversation;
    }

    /**
     * Saves the users, chats and channels that accompany a message batch before the messages
     * themselves, and returns the converted messages. It returns null when the batch has no
     * message list or when any step throws.
     */
    @Override
    public List<Message> convertMessages(final int organizationId, TLMessages messages) {
        List<Message> converted = null;
        try {
            // Each list is optional; a null list is skipped, not treated as empty.
            if (messages.getUsers() != null)
                usersDao.saveUsers(messages.getUsers());
            if (messages.getChats() != null)
                chatsDao.saveChats(organizationId, messages.getChats());
            if (messages.getChannels() != null)
                channelsDao.saveChannels(organizationId, messages.getChannels());
            if (messages.getMessages() != null)
                converted = messagesDao.saveTlMessages(organizationId, messages.getMessages());
        } catch (Throwable t) {
            // Any failure is only logged. Lists saved before the failure stay saved, and converted
            // keeps its value from before the failing step.
            TPLog.fail("DaoManager", "[saveHistory] failed: %s", t);
        }

        return converted;
    }

    /**
     * Deletes every stored message for the peer but keeps its conversation, then recomputes that
     * conversation from what is left.
     */
    @Override
    public void clearHistory(Peer peer) {
        messagesDao.deletePeerMessages(peer);
        // Called for its effect through conversationsDao.updateConversation; the returned
        // conversation is discarded, here and in the other write paths.
        getConversation(peer);
    }

    /**
     * Unlike clearHistory, removes the conversation row as well, so no conversation is recomputed
     * afterwards.
     */
    @Override
    public void deletePeer(Peer peer) {
        messagesDao.deletePeerMessages(peer);
        conversationsDao.deleteConversationByPeer(peer);
    }

    /**
     * Does nothing unless both the local message and its server version are given.
     */
    @Override
    public void updateMessage(Message message, TLMessage tlMessage) {
        if (message == null || tlMessage == null) {
            return;
        }

        messagesDao.updateFromTl(message, tlMessage);
        // The conversation to refresh is found from the message's organization and recipient rid.
        Peer peer = getPeerByRid(message.getOrganizationId(), message.getToRid());
        getConversation(peer);
    }

    /**
     * Saves {@code attachment} to local DBs and updates linked records
     *
     * @param message    message to be updated
     * @param attachment attachment which will be linked to the {@code message}
     */
    @Override
    public Message attachMedia(Message message, TLMessageMedia attachment) {
        // After the media update, the recipient's conversation is recomputed so that its latest
        // message reflects the change.
        Message configuredMessage = messagesDao.updateMedia(message, attachment);
        Peer peer = getPeerByRid(message.getOrganizationId(), message.getToRid());
        getConversation(peer);
        return configuredMessage;
    }

    /**
     * Moves a message into its downloading state: SENT_REGISTERED becomes SENT_DOWNLOADING and
     * READ becomes READ_DOWNLOADING. Any other state is left unchanged and nothing is written.
     */
    @Override
    public void saveMessage(Message message) {
        TPLog.warn("DaoManager", "[writeDownloadingMessageState] before: %s", message);
        if (message.getState() == Message.State.SENT_REGISTERED) {
            setMessageState(message, Message.State.SENT_DOWNLOADING);
        } else if (message.getState() == Message.State.READ) {
            setMessageState(message, Message.State.READ_DOWNLOADING);
        }
        TPLog.warn("DaoManager", "[writeDownloadingMessageState] after: %s", message);
    }

    /**
     * Reverses saveMessage: SENT_DOWNLOADING goes back to SENT_REGISTERED and READ_DOWNLOADING
     * goes back to READ. Other states are untouched.
     */
    @Override
    public void deleteMessage(Message message) {
        TPLog.warn("DaoManager", "[writePreDownloadingMessageState] before: %s", message);
        if (message.getState() == Message.State.SENT_DOWNLOADING) {
            setMessageState(message, Message.State.SENT_REGISTERED);
        } else if (message.getState() == Message.State.READ_DOWNLOADING) {
            setMessageState(message, Message.State.READ);
        }
        TPLog.warn("DaoManager", "[writePreDownloadingMessageState] after: %s", message);
    }

    /**
     * Every state change is written through this method, so the recipient's conversation is
     * recomputed after each write.
     */
    @Override
    public void setMessageState(Message message, Message.State newState) {
        TPLog.warn("DaoManager", "[writeMessageState] newState: %s, msg: %s", newState, message);
        messagesDao.writeMessageState(message, newState);

        Peer peer = getPeerByRid(message.getOrganizationId(), message.getToRid());
        getConversation(peer);
    }

    /**
     * Recomputes a peer's conversation from its latest stored message and its current conversation
     * record. Either lookup may be null, and both are passed to updateConversation as they are. A
     * null peer returns null before any database access.
     */
    @Override
    public Conversation getConversation(Peer peer) {
        if (peer == null) {
            return null;
        }

        TPMessage lastMessage = messagesDao.findLastForPeer(peer);
        Conversation tpConversation = conversationsDao.findConversationByPeer(peer);
        return conversationsDao.updateConversation(peer, lastMessage, tpConversation);

    }

    /**
     * User is passed to getConversation as the peer, so the conversation with that user is
     * refreshed after the name changes.
     */
    @Override
    public User putUser(int organizationId, Integer userRid, String username) {
        User user = usersDao.updateUsername(organizationId, userRid, username);
        getConversation(user);
        return user;
    }

    /**
     * Stores the full user info first, then applies the real first and last names taken from the
     * saved record rather than from the argument.
     */
    @Override
    public User createUser(int organizationId, UserInfo user) {
        UserInfo userInfo = userInfoDao.saveUserInfo(user);
        return putUserWithDetails(
                organizationId,
                userInfo.getUserRid(),
                userInfo.getRealFirstName(),
                userInfo.getRealLastName()
        );
    }

    @Override
    public User putUserWithDetails(int organizationId, Integer userRid, String firstName, String lastName) {
        User user = usersDao.updateRemoteName(organizationId, userRid, firstName, lastName);
        getConversation(user);
        return user;
    }

    /**
     * Updates the user's photo and then refreshes the conversation with that user.
     */
    @Override
    public User updateUserPhoto(int organizationId, int userId, TLPhoto photo) {
        User user = usersDao.updatePhoto(organizationId, userId, photo);
        getConversation(user);
        return user;
    }

    /**
     * Marks messages as read through setMessagesAsRead and returns the list that call produces. A
     * null peer returns an immutable empty list after the log line.
     */
    @Override
    public List<Message> getMessagesSince(Peer peer, long maxMessageRid) {
        TPLog.debug("DaoManager", "[setMessagesAsRead] %s, maxMsgRid: %s", PeerUtils.getDisplayName(peer), maxMessageRid);
        if (peer == null) {
            return Collections.emptyList();
        }
        List<Message> messages = messagesDao.setMessagesAsRead(peer, maxMessageRid);
        getConversation(peer);
        return messages;
    }
    /**
     * Only updates media details on the message; the conversation is not recomputed here.
     */
    @Override
    public void updateMessageDate(Message message, long attachmentRid, int date) {
        messagesDao.updateMediaInfo(message, attachmentRid, date);
    }


    /**
     * Service messages change chats, channels or account data through the processor and do not
     * pass through the conversation refresh.
     */
    @Override
    public void applyServiceMessage(int organizationId, TLMessageService message) {
        serviceMessageProcessor.processMessage(message, organizationId);
    }

    /**
     * This method converts TLMessage into TPMessage and returns it together with its conversation
     */
    @Override
    public synchronized Map.Entry<TPMessage, Conversation> convertMessageEntry(int organizationId, TLMessage tlMessage) {
        // Messages addressed to the account's own user are dropped, and the caller receives null
        // instead of an entry.
        if (tlMessage == null || isToMyself(organizationId, tlMessage)) {
            return null;
        }

        // The method is synchronized, so a concurrent call for the same server message on this
        // instance cannot run between this lookup and the insert below.
        TPMessage message = messagesDao.findExistingMessage(organizationId, tlMessage);
        if (message != null) {
            TPLog.debug("DaoManager", "Message already exists: %s", tlMessage);
        }

        // A message that already exists is reused as found; only a new one is created and
        // inserted.
        if (message == null) {
            message = messagesDao.createAndInsertMessage(organizationId, tlMessage);
        }

        // The conversation is refreshed for both new and existing messages, so the returned entry
        // always carries the current conversation.
        Peer peer = getPeerByRid(organizationId, message.getToRid());
        Conversation conversation = getConversation(peer);

        return new AbstractMap.SimpleEntry<>(message, conversation);
    }


    /**
     * Store a text message in a database
     *
     * @param toPeer  recipient
     * @param message message text
     * @return message
     */
    public TPMessage insertTextMessage(Peer toPeer, String message, Date date, long rand) {
        TPMessage m = messagesDao.createTextMessage(toPeer, message, date, rand);
        if (m == null) return null;

        getConversation(toPeer);

        return m;
    }

    /**
     * Store text message with reply in a database
     *
     * @param toPeer  recipient
     * @param replyTo message to reply
     * @param message message text
     * @return message
     */
    public TPMessage insertTypedMessage(Peer toPeer, int replyTo, String message, Date date, long rand) {
        TPMessage m = messagesDao.createReplyMessage(toPeer, replyTo, message, date, rand);
        if (m == null) return null;

        getConversation(toPeer);

        return m;
    }

    @Override
    public TPMessage insertWebPageMessage(final Peer peer, final int replyTo, final String message, final WebPage webPage, Date date, long rand) {
        TPMessage m = messagesDao.createReplyWebPageMessage(peer, replyTo, message, webPage, date, rand);
        if (m == null) return null;

        getConversation(peer);

        return m;
    }

    /**
     * Null details return null without touching the database.
     */
    public TPMessage insertDocumentMessage(final Peer peer, Uri doc, MediaUtils.DocDetails details, Date date, long rand) {
        if (details == null) {
            return null;
        }

        return addDocumentMessage(peer, doc, details, date, rand);
    }

    public TPMessage insertContactMessage(final Peer peer, String phone, String firstName, String lastName, Date date, long rand) {
        return addContactMessage(peer, phone, firstName, lastName, date, rand);
    }

    public TPMessage insertLocationMessage(final Peer peer, final double longitude, final double latitude, Date date, long rand) {
        return addGeoMessage(peer, longitude, latitude, date, rand);
    }


    /**
     * Creates the photo message only when image details are present; the conversation is refreshed
     * only when the DAO returns a message.
     */
    public TPMessage insertImageMessage(final Peer peer, Uri photo, MediaUtils.ImageDetail detail, Date date, long rand) {
        TPMessage m = null;

        if (detail != null) {

            m = messagesDao.createPhotoMessage(peer, photo, detail, date, rand);
            if (m != null) {
                getConversation(peer);
            }
        }

        return m;
    }

    /**
     * Shared by insertContactMessage; a null result from the DAO skips the conversation refresh.
     */
    private TPMessage addContactMessage(final Peer peer, String phone, String firstName, String lastName, Date date, long rand) {
        TPMessage m = messagesDao.createContactMessage(peer, phone, firstName, lastName, date, rand);
        if (m == null) return null;

        getConversation(peer);

        return m;
    }

    /**
     * Shared by insertLocationMessage; longitude is passed before latitude, in the same order the
     * DAO call takes them.
     */
    private TPMessage addGeoMessage(final Peer peer, final double longitude, final double latitude, Date date, long rand) {
        TPMessage m = messagesDao.createGeoMessage(peer, longitude, latitude, date, rand);
        if (m == null) return null;

        getConversation(peer);

        return m;
    }


    /**
     * Shared by insertDocumentMessage, which has already rejected null details.
     */
    private TPMessage addDocumentMessage(final Peer peer, Uri doc, MediaUtils.DocDetails details, Date date, long rand) {
        TPMessage m = null;

        if (details != null) {

            m = messagesDao.createDocumentMessage(peer, doc, details, date, rand);
            if (m != null) {
                getConversation(peer);
            }
        }

        return m;
    }

    /**
     * Store an audio message in a database
     *
     * @param toPeer    recipient
     * @param fileUri   audio
     * @param audioInfo audio properties
     * @return message
     */
    public TPMessage insertAudioMessage(Peer toPeer, Uri fileUri, MediaUtils.AudioDetail audioInfo, Date date, long rand) {
        TPMessage m = null;

        if (audioInfo != null) {

            m = messagesDao.createAudioMessage(toPeer, fileUri, audioInfo, date, rand);
            if (m != null) {
                getConversation(toPeer);
            }
        }

        return m;
    }

    /**
     * Without a web page no message is created and null is returned.
     */
    @Override
    public TPMessage insertTextWebPageMessage(final Peer toPeer, final String message, final WebPage webPage, Date date, long rand) {
        TPMessage m = null;

        if (webPage != null) {
            m = messagesDao.createWebPageMessage(toPeer, message, webPage, date, rand);
            if (m != null) {
                getConversation(toPeer);
            }
        }

        return m;
    }

    /**
     * The conversation refreshed is the destination's; the source peer's conversation is left as
     * it was.
     */
    @Override
    public Message forwardMessage(Peer fromPeer, Peer toPeer, Message message, Date date, long rand) {
        Message m = messagesDao.forwardMessage(fromPeer, toPeer, message, date, rand);
        if (m == null) return null;

        getConversation(toPeer);

        return m;
    }

    /**
     * Removes the message through messagesDao.deleteMessage and then refreshes its recipient's
     * conversation; null input does nothing.
     */
    @Override
    public void markMessageRead(Message m) {
        if (m != null) {
            messagesDao.deleteMessage(m);

            Peer peer = getPeerByRid(m.getOrganizationId(), m.getToRid());
            getConversation(peer);
        }
    }

    /**
     * Fills a caller-owned cache: a peer already in the map is left as is, otherwise it is looked
     * up and stored.
     */
    @Override
    public void updatePeers(int organizationId, PeerRid peerRid, Map<PeerRid, Peer> peers) {
        Peer peer = peers.get(peerRid);
        if (peer == null) {
            peer = getPeerByRid(organizationId, peerRid);
            // An unresolved rid is not put into the map, so a later call tries the lookup again.
            if (peer != null) {
                peers.put(peerRid, peer);
            }
        }
    }

    /**
     * Resolves a rid to a Peer by its concrete type. Users and broadcasts come directly from their
     * DAOs, chats and channels are wrapped by their factories, and email users come from external
     * users without using the organization. Null is returned for a null rid, an unknown type or
     * any exception.
     */
    @Override
    public Peer getPeerByRid(int organizationId, PeerRid peerRid) {
        if (peerRid == null) {
            TPLog.debug("DaoManager", "[findPeer] peerRid is null");
            return null;
        }

        try {
            if (peerRid instanceof UserRid) {
                return usersDao.getByRid(organizationId, ((UserRid) peerRid).getUserRid());
            } else if (peerRid instanceof ChatRid) {
                return ChatFactory.create(chatsDao.getChat(organizationId, ((ChatRid) peerRid).getChatRid()));
            } else if (peerRid instanceof SignedChannelRid) {
                // SignedChannelRid is tested before ChannelRid, so a signed rid resolves to a
                // proxy that pairs the channel with its signing user even if it is also a
                // ChannelRid.
                Channel channel = ChannelFactory.create(channelsDao.getChannel(organizationId, ((SignedChannelRid) peerRid).getChannelRid()));
                User user = usersDao.getByRid(organizationId, ((SignedChannelRid) peerRid).getUserRid());
                return new SignedChannelProxy(channel, user);
            } else if (peerRid instanceof ChannelRid) {
                return ChannelFactory.create(channelsDao.getChannel(organizationId, ((ChannelRid) peerRid).getChannelRid()));
            } else if (peerRid instanceof EmailUserRid) {
                return externalUsersDao.findExternalPeer(((EmailUserRid) peerRid).getEmail());
            } else if (peerRid instanceof BroadcastRid) {
                return broadcastsDao.getBroadcast(organizationId, ((BroadcastRid) peerRid).getBroadcastRid());
            } else {
                TPLog.fail("DaoManager", "[findPeer] unexpected peerRid[%s]: %s", organizationId, peerRid);
                return null;
            }

        } catch (Throwable t) {
            // Any Throwable, including an Error, is logged and turned into null, so callers must
            // handle a missing peer.
            TPLog.fail("DaoManager", "[findPeer] peerRid[%s]: %s; failed: %s", organizationId, peerRid, t);
            return null;
        }
    }

    /**
     * Returns the account's own user for an organization, found through the stored user link, or
     * null when no link exists.
     */
    @Override
    public User getUser(int organizationId) {
        UserLink userLink = accountDao.getUserLink(organizationId);
        if (userLink == null) {
            TPLog.fail("DaoManager", "[findAccountUser] user_link not found[%s]: %s", organizationId, userLink);
            return null;
        }

        // The user lookup uses the organization rid stored in the link, not the organizationId
        // argument.
        return usersDao.getByRid(userLink.getOrganizationRid(), userLink.getUserRid());
    }

    /**
     * Clears this organization's initialised flag and then deletes its users, chats, messages,
     * channels, conversations and contacts, and resets its notification settings.
     */
    @Override
    public void deleteUser(final int organizationId) {
        meDao.clearOrgInited(organizationId);
        usersDao.deleteByOrg(organizationId);
        chatsDao.deleteChats(organizationId);
        messagesDao.deleteMessagesByOrganization(organizationId);
        channelsDao.deleteChannels(organizationId);
        conversationsDao.deleteConversations(organizationId);
        notifySettingsDao.resetSettings(organizationId);
        contactsDao.deleteContacts(organizationId);
    }

    /**
     * True only when the message's peer is a user peer whose id equals the account's own user rid.
     * A missing user link returns false, so the message is still processed.
     */
    private boolean isToMyself(int organizationId, TLMessage message) {
        UserLink userLink = accountDao.getUserLink(organizationId);
        if (userLink == null) {
            TPLog.fail("DaoManager", "[isToMyself] user_link not found[%s]", organizationId);
            return false;

        }

        if (message.getPeer() instanceof TLPeerUser) {
            TLPeerUser peerUser = (TLPeerUser) message.getPeer();

            if (peerUser.getUserId().equals(userLink.getUserRid())) {
                TPLog.fail("DaoManager", "[isToMyself] ToUserRid equals to Me (message to myself): %s", message);
                return true;
            }
        }

        return false;
    }
}
