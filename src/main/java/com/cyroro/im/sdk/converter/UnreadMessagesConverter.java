package com.cyroro.im.sdk.converter;

import android.content.Context;
import android.content.res.Resources;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.ExternalPeer;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.model.GroupedMessages;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sdk.session.util.MessagesNotificationResolver;
import com.cyroro.im.sdk.unread.model.UnreadMessagesNotification;
import com.cyroro.im.sdk.util.NotificationMessageTextBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.functions.Func1;

public class UnreadMessagesConverter
        implements Func1<GroupedMessages, UnreadMessagesNotification> {

    private Context context;

    private MessagesNotificationResolver resolver;

    private boolean skipMuted;

    public UnreadMessagesConverter(Context context,
                                   MessagesNotificationResolver resolver,
                                   boolean skipMuted) {
        this.context = context;
        this.resolver = resolver;
        this.skipMuted = skipMuted;
    }

    @Override
    public UnreadMessagesNotification call(GroupedMessages groupedMessages) {
        List<Message> outMessages = new ArrayList<>();
        HashSet<Peer> outChats = new HashSet<>();
        List<String> outLines = createLines(groupedMessages.getOrganization(),
                groupedMessages.getCount(),
                groupedMessages.getUser(),
                groupedMessages.getMessages(),
                outMessages,
                outChats);

        String title = resolveTitle(outChats,
                                    groupedMessages.getOrganization(),
                                    groupedMessages.getCount());

        int messagesCount = outMessages.size();
        int chatsCount = outChats.size();
        Resources resources = context.getResources();
        String summary = resources.getString(R.string.n_messages_from_n_chats,
                resources.getQuantityString(R.plurals.n_messages,
                                            messagesCount,
                                            messagesCount),
                resources.getQuantityString(R.plurals.n_chats,
                                            chatsCount,
                                            chatsCount));

        return new UnreadMessagesNotification(
                groupedMessages.getOrganization().getOrganizationId(),
                title,
                outLines,
                summary,
                outMessages,
                outChats,
                groupedMessages.getMessages());
    }

    private String buildLine(Organization organization,
                             int organizationConversationsCount,
                             User userSelf,
                             Message message,
                             Messages groupedMessages,
                             int chatsCount) {

        String line = null;
        Peer peerTo = null;

        if (message != null) {
            peerTo = groupedMessages.getPeer(message.getToRid());
        }

        if (peerTo == null) {
            TPLog.reportException(new IllegalStateException(
                    "peerTo to found; message: " + message + ","
                    + "\nuserSelf: " + userSelf
                    + ",\norganization: " + organization
                    + ",\nchatCount: " + chatsCount));

        } else {

            boolean isMuted = resolver.shouldShowPreviews(peerTo);

            boolean showContent = skipMuted && isMuted;

            line = new NotificationMessageTextBuilder(
                    context.getResources(),
                    organization)
                    .setSenderCount(chatsCount)
                    .setShowContent(showContent)
                    .setRecipientCount(organizationConversationsCount)
                    .buildText(message, userSelf, groupedMessages.getPeers());

        }

        return line;

    }

    private String resolveTitle(HashSet<Peer> outChats,
                                Organization organization,
                                int organizationConversationsCount) {
        String title;

        if (organizationConversationsCount > 1 || outChats.size() > 1) {
            title = organization.getName();
        } else if (outChats.size() == 1) {
            // only one conversation
            Peer peer = outChats.iterator().next(); // first
            if (peer instanceof User) {
                title = ((User) peer).getName();

            } else if (peer instanceof Group) {
                title = ((Group) peer).getTitle();

            } else if (peer instanceof ExternalPeer) {
                ExternalPeer externalPeer = (ExternalPeer) peer;

                if (externalPeer.getToken() != null) {
                    title = externalPeer.getToken();
                } else {
                    title = context.getResources().getString(R.string.app_name);
                }

            } else {
                title = context.getResources().getString(R.string.app_name);
            }

        } else {
            title = context.getResources().getString(R.string.app_name);
        }
        return title;
    }

    private void collectChats(Messages groupedMessages,
                              Peer activePeer,
                              HashSet<Peer> outChats) {

        for (int i = 0; i < groupedMessages.size(); i++) {
            Message msg = groupedMessages.getMessageAt(i);
            if (msg == null) {
                TPLog.error("UnreadMessagesConverter",
                        "[getChatCount] skip; Message is null");

            } else if (msg.getToRid() == null) {
                TPLog.error("UnreadMessagesConverter",
                        "[getChatCount] skip; Peer is null: %s", msg);

            } else if (PeerUtil.isSamePeer(msg.getToRid(), activePeer)) {
                // chat is opened
                TPLog.warn("UnreadMessagesConverter",
                        "[getChatCount] skip; Active peer: %s", activePeer);

            } else if (!resolver.shouldNotifyMessage(msg)) {
                Peer peer = groupedMessages.getPeer(msg.getToRid());
                outChats.add(peer);
            }
        }

    }


    private List<String> createLines(Organization organization,
                                     int organizationConversationsCount,
                                     User activePeer,
                                     Messages groupedMessages,
                                     List<Message> outMessages,
                                     HashSet<Peer> outChats) {

        List<String> lines = new ArrayList<>();

        // calculate chats count
        collectChats(groupedMessages, activePeer, outChats);

        for (int i = 0; i < groupedMessages.size(); i++) {
            Message msg = groupedMessages.getMessageAt(i);
            if (msg == null) {
                TPLog.error("UnreadMessagesConverter",
                        "[createLines] skip; Message is null");

            } else if (msg.getToRid() == null) {
                TPLog.error("UnreadMessagesConverter",
                        "[createLines] skip; Peer is null: %s", msg);

            } else if (PeerUtil.isSamePeer(msg.getToRid(), activePeer)) {
                // chat is opened
                TPLog.warn("UnreadMessagesConverter",
                        "[createLines] skip; Active peer: %s", activePeer);

            } else if (!resolver.shouldNotifyMessage(msg)) {

                String line = buildLine(organization,
                        organizationConversationsCount,
                        activePeer,
                        msg,
                        groupedMessages,
                        outChats.size());

                if (line == null) {
                    TPLog.error("UnreadMessagesConverter",
                            "No message line for: %s", msg);
                } else {
                    lines.add(line);
                    outMessages.add(msg);
                }
            }

        }

        return lines;
    }

}
