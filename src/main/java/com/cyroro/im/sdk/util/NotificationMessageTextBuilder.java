/*
 * Turns a Message into the one-line text shown in a notification, looking up its sender and
 * conversation in a peer map supplied by the caller. buildText is the entry point. It stores the
 * message type, the conversation kind and the outgoing flag in instance fields. It then either
 * hands service messages to getServiceText or builds content text through formatMessage, which
 * takes a resource pattern from getBaseText and a media label from getTypeLabel. The sender count,
 * the recipient count and the show-content switch are set beforehand through chained setters, and
 * they change which pattern and which arguments are used. Because buildText writes fields that the
 * format helpers read, one builder should not build two texts at the same time.
 */
package com.cyroro.im.sdk.util;

import android.content.res.Resources;
import android.text.format.DateUtils;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.action.MessageActionCallFinish;
import com.cyroro.im.model.action.MessageActionChatAddUsers;
import com.cyroro.im.model.action.MessageActionChatDeleteUsers;
import com.cyroro.im.model.action.MessageActionChatEditDemocracy;
import com.cyroro.im.model.action.MessageActionConversationAddAdmins;
import com.cyroro.im.model.action.MessageActionConversationDeleteAdmins;
import com.cyroro.im.model.action.MessageActionConversationEditPhoto;
import com.cyroro.im.model.action.MessageActionConversationEditTitle;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.ChannelRid;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.photo.PhotoEmpty;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.dao.util.PeerUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NotificationMessageTextBuilder {

    /**
     * Service types that buildText passes to getServiceText, and only when showContent is on; with
     * it off these types fall through to the generic "sent you a message" text.
     */
    private static final List<Message.Type> serviceMessageTypes = Arrays.asList(
        Message.Type.SERVICE_CHAT_CREATE,
        Message.Type.SERVICE_CHANNEL_CREATE,
        Message.Type.SERVICE_EDIT_TITLE,
        Message.Type.SERVICE_CHAT_ADD_ADMIN,
        Message.Type.SERVICE_CHAT_DELETE_ADMIN,
        Message.Type.SERVICE_EDIT_PHOTO,
        Message.Type.SERVICE_CHAT_ADD_USER,
        Message.Type.SERVICE_CHAT_DELETE_USER,
        Message.Type.SERVICE_CALL_CANCELLED,
        Message.Type.SERVICE_CALL_USER_CONNECTED,
        Message.Type.SERVICE_CALL_USER_DISCONNECTED,
        Message.Type.SERVICE_CONTACT_JOINED,
        Message.Type.SERVICE_EMPTY,
        Message.Type.SERVICE_CHAT_EDIT_DEMOCRACY
    );

    /**
     * Types whose text is built from a resource pattern through formatMessage; each of them has a
     * matching case in getBaseText, so none gets an empty pattern.
     */
    private static final List<Message.Type> contentMessageTypes = Arrays.asList(
        Message.Type.TEXT,
        Message.Type.PHOTO,
        Message.Type.VIDEO,
        Message.Type.AUDIO,
        Message.Type.GEO,
        Message.Type.DOCUMENT,
        Message.Type.CONTACT,

        Message.Type.FWD_TEXT,
        Message.Type.FWD_PHOTO,
        Message.Type.FWD_VIDEO,
        Message.Type.FWD_AUDIO,
        Message.Type.FWD_GEO,
        Message.Type.FWD_DOCUMENT,
        Message.Type.FWD_CONTACT,

        Message.Type.REPLY_TEXT,
        Message.Type.REPLY_PHOTO,
        Message.Type.REPLY_VIDEO,
        Message.Type.REPLY_AUDIO,
        Message.Type.REPLY_GEO,
        Message.Type.REPLY_DOCUMENT,
        Message.Type.REPLY_CONTACT,

        Message.Type.WEB_PAGE,
        Message.Type.FWD_WEB_PAGE,
        Message.Type.REPLY_WEB_PAGE
    );

    /**
     * Kind of conversation a notification belongs to; its code is the index into the
     * notification_base_* string arrays, so those arrays need at least three entries in the order
     * chat, group, channel.
     */
    private enum ConversationType {
        CHAT(0), GROUP(1), CHANNEL(2);

        private int code;

        ConversationType(int code) {
            this.code = code;
        }

        /**
         * Channel is tested before Chat, so a peer that matches both counts as CHANNEL; any other
         * peer, including null, is treated as a one-to-one CHAT.
         */
        public static ConversationType fromPeer(Peer peer) {
            return peer instanceof Channel ? CHANNEL :
                peer instanceof Chat ? GROUP : CHAT;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Both counts default to 1, which selects the single-chat patterns and the short call texts; a
     * value above 1 in either count switches to wording that names the sender.
     */
    private int senderCount = 1;
    private int recipientCount = 1;
    /**
     * Defaults to false, which hides message bodies and sends service messages to the generic
     * text.
     */
    private boolean showContent;
    private Resources resources;
    /**
     * These four fields are written by buildText only when the conversation is found, and read by
     * formatMessage and its helpers; until then they keep the values from the previous call.
     */
    private boolean outgoing;
    private Message.Type messageType;
    private Organization organization;
    private ConversationType conversationType;

    /**
     * organization may be null; only its name is used, in the contact-joined text, where null
     * gives an empty string.
     */
    public NotificationMessageTextBuilder(Resources resources,
                                          Organization organization) {
        this.resources = resources;
        this.organization = organization;
    }

    public NotificationMessageTextBuilder setSenderCount(int senderCount) {
        this.senderCount = senderCount;
        return this;
    }

    public NotificationMessageTextBuilder setRecipientCount(int recipientCount) {
        this.recipientCount = recipientCount;
        return this;
    }

    public NotificationMessageTextBuilder setShowContent(boolean showContent) {
        this.showContent = showContent;
        return this;
    }

    /**
     * Returns null when the message is null, when its recipient is missing from peerMap, or when
     * its type is EMPTY_DELETED or the call-created or call-finished service type. peerMap must be
     * non-null whenever message is non-null.
     */
    public String buildText(Message message, User me, Map<PeerRid, Peer> peerMap) {
        String text = null;

        Peer conversation = null;

        if (message != null) {
            conversation = peerMap.get(message.getToRid());
        }

        Peer sender = null;

        if (message != null) {
            sender = peerMap.get(message.getFromRid());
        }

        String senderName = null;

        // A sender that is missing from the map, that is another kind of peer, or whose name is
        // null falls back to the "someone" string.
        if (sender instanceof User) {
            senderName = ((User) sender).getName();
        } else if (sender instanceof Email) {
            senderName = ((Email) sender).getDisplayName();
        }

        if (senderName == null) {
            senderName = resources.getString(R.string.someone);
        }

        if (conversation != null) {
            // The outgoing flag comes from MessageUtil.isTextMessage. In the format helpers it
            // decides whether the body text or a media type label fills the pattern.
            outgoing = MessageUtil.isTextMessage(message);
            messageType = message.getType();
            conversationType = ConversationType.fromPeer(conversation);

            // Only a Group supplies a title; for other conversation peers the name passed to the
            // patterns is null.
            String conversationName = conversation instanceof Group ?
                ((Group) conversation).getTitle() : null;

            // A service type with showContent off skips this branch and the next one and reaches
            // the final else.
            if (showContent && serviceMessageTypes.contains(message.getType())) {
                text = getServiceText(message, me, peerMap);
            } else if (contentMessageTypes.contains(message.getType())) {

                // content is the message body only when showContent is on; otherwise it is the
                // fixed "sent you a message" string, so the notification does not show the text.
                String content = message.getType() == null ?
                    resources.getString(R.string.notification_empty_message) :
                    showContent ? message.getText() : resources.getString(R.string.sent_you_a_message);

                text = formatMessage(conversationName, senderName, content);
            } else if (Message.Type.EMPTY_DELETED == messageType ||
                Message.Type.SERVICE_CALL_CREATED == messageType ||
                Message.Type.SERVICE_CALL_FINISHED == messageType) {
                // These types produce no notification text, and the caller receives null.
                text = null;
            } else {
                // unknown type
                text = resources.getString(R.string.user_sent_you_a_message, senderName);
            }
        }

        return text;
    }

    /**
     * Dispatches on the conversation kind stored by buildText. For a channel the pattern gets the
     * channel name, then either the content (outgoing flag set) or the media label. Chats and
     * groups go to their own helpers because their patterns take different arguments.
     */
    private String formatMessage(String conversationName, String senderName, String content) {

        String baseText = getBaseText(conversationType, messageType, senderCount, recipientCount);

        return conversationType == ConversationType.CHAT ?
            formatChatMessage(baseText, senderName, content) :
            conversationType == ConversationType.GROUP ?
                formatGroupMessage(baseText, conversationName, senderName, content) :
                outgoing ?
                    String.format(baseText, conversationName, content) :
                    String.format(baseText, conversationName, getTypeLabel(messageType));

    }

    /**
     * Chooses among four cases by the outgoing flag and the counts. Example: not outgoing, both
     * counts 1, type REPLY_VIDEO returns the label notification_type_msg[2] with its first letter
     * upper-cased, and the pattern is not used. With senderCount 3, the pattern gets the sender
     * name and that label instead.
     */
    private String formatChatMessage(String baseText, String senderName, String content) {

        String text;

        if (outgoing && (recipientCount > 1 || senderCount > 1)) {
            text = String.format(baseText, senderName, content);
        } else if (outgoing) {
            text = String.format(baseText, content);
        } else if (recipientCount == 1 && senderCount == 1) {
            String label = getTypeLabel(messageType);
            text = label.substring(0, 1).toUpperCase() + label.substring(1);
        } else {
            text = String.format(baseText, senderName, getTypeLabel(messageType));
        }

        return text;
    }

    /**
     * Each case passes its arguments in a different order: conversation name first, sender first,
     * or label before conversation name. Each group pattern in the resource arrays must therefore
     * expect its own order; String.format ignores extra arguments.
     */
    private String formatGroupMessage(String baseText, String conversationName,
                                      String senderName, String content) {
        String text;
        if (outgoing && (recipientCount > 1 || senderCount > 1)) {
            text = String.format(baseText, conversationName, senderName, content);
        } else if (outgoing) {
            text = String.format(baseText, senderName, content);
        } else {
            text = String.format(baseText, senderName, getTypeLabel(messageType), conversationName);
        }

        return text;
    }

    /**
     * Text-like types (text, web page and their forwarded and reply forms) choose between a
     * single-chat array and a multi-party array by the counts. Media and contact types always use
     * notification_base_sent. The conversation code selects the entry; for example, a text message
     * in a group with recipientCount 2 reads notification_base_text[1]. Any other type returns an
     * empty pattern.
     */
    private String getBaseText(ConversationType conversationType, Message.Type messageType,
                               int senderCount, int recipientCount) {

        String baseText = "";

        switch (messageType) {
            case TEXT:
            case FWD_TEXT:
            case REPLY_TEXT:
            case WEB_PAGE:
            case FWD_WEB_PAGE:
            case REPLY_WEB_PAGE:
                int code = conversationType.getCode();
                baseText = senderCount == 1 && recipientCount == 1 ?
                    resources.getStringArray(R.array.notification_base_text_single_chat)[code] :
                    resources.getStringArray(R.array.notification_base_text)[code];
                break;
            case PHOTO:
            case VIDEO:
            case AUDIO:
            case GEO:
            case DOCUMENT:
            case FWD_PHOTO:
            case FWD_VIDEO:
            case FWD_AUDIO:
            case FWD_GEO:
            case FWD_DOCUMENT:
            case REPLY_PHOTO:
            case REPLY_VIDEO:
            case REPLY_AUDIO:
            case REPLY_GEO:
            case REPLY_DOCUMENT:
            case CONTACT:
            case FWD_CONTACT:
            case REPLY_CONTACT:
                baseText = resources.getStringArray(R.array.notification_base_sent)
                    [conversationType.getCode()];
                break;
            default:
                break;
        }

        return baseText;
    }

    /**
     * Maps each media family (plain, forwarded, reply) to a fixed index of notification_type_msg:
     * photo 1, video 2, audio 3, geo 4, contact 5, document 6. Index 0 is not read here, and any
     * other type yields an empty label.
     */
    private String getTypeLabel(Message.Type messageType) {
        String label = "";

        switch (messageType) {
            case PHOTO:
            case FWD_PHOTO:
            case REPLY_PHOTO:
                label = resources.getStringArray(R.array.notification_type_msg)[1];
                break;
            case VIDEO:
            case FWD_VIDEO:
            case REPLY_VIDEO:
                label = resources.getStringArray(R.array.notification_type_msg)[2];
                break;
            case AUDIO:
            case FWD_AUDIO:
            case REPLY_AUDIO:
                label = resources.getStringArray(R.array.notification_type_msg)[3];
                break;
            case GEO:
            case FWD_GEO:
            case REPLY_GEO:
                label = resources.getStringArray(R.array.notification_type_msg)[4];
                break;
            case DOCUMENT:
            case FWD_DOCUMENT:
            case REPLY_DOCUMENT:
                label = resources.getStringArray(R.array.notification_type_msg)[6];
                break;
            case CONTACT:
            case FWD_CONTACT:
            case REPLY_CONTACT:
                label = resources.getStringArray(R.array.notification_type_msg)[5];
                break;
        }

        return label;
    }

    /**
     * Builds the wording for a service message from its action payload. Each case casts
     * msg.getAction() to the action class for its type, so an action that does not match its type
     * throws ClassCastException. A null message yields the "history cleared" text.
     */
    private String getServiceText(Message msg,
                                  User me,
                                  Map<PeerRid, Peer> peerMap) {
        String text;

        if (msg == null) {
            text = resources.getString(R.string.history_cleared);
        } else {
            Peer sender = peerMap.get(msg.getFromRid());
            Peer conv = peerMap.get(msg.getToRid());

            Message.Type msgType = msg.getType();

            switch (msgType) {
                case SERVICE_EDIT_TITLE:
                    String senderName = MessageUtil.getSenderName(resources, me, sender, msg, true);

                    MessageActionConversationEditTitle editTitle =
                        (MessageActionConversationEditTitle) msg.getAction();

                    // Channel changes are worded without an actor and chat changes name the
                    // sender; the type of the recipient id decides, not the conversation peer.
                    text = msg.getToRid() instanceof ChannelRid ?
                        resources.getString(R.string.channel_x_changed_name, editTitle.getTitle()) :
                        resources.getString(R.string.chat_title_changed, senderName, editTitle.getTitle());
                    break;
                case SERVICE_EDIT_PHOTO:
                    senderName = MessageUtil.getSenderName(resources, me, sender, msg, true);

                    String peerName = MessageUtil.getPeerName(resources, conv);

                    MessageActionConversationEditPhoto editPhoto =
                        (MessageActionConversationEditPhoto) msg.getAction();

                    // A PhotoEmpty payload means the avatar was removed; any other photo means it
                    // was replaced.
                    if (editPhoto.getPhoto() instanceof PhotoEmpty) {
                        text = msg.getToRid() instanceof ChannelRid ?
                            resources.getString(R.string.channel_x_deleted_avatar, peerName) :
                            resources.getString(R.string.x_deleted_chat_y_avatar, senderName, peerName);
                    } else {
                        text = msg.getToRid() instanceof ChannelRid ?
                            resources.getString(R.string.channel_x_changed_avatar, peerName) :
                            resources.getString(R.string.x_changed_chat_y_avatar, senderName, peerName);
                    }
                    break;
                case SERVICE_CHAT_ADD_ADMIN:
                    MessageActionConversationAddAdmins addAdmins =
                        (MessageActionConversationAddAdmins) msg.getAction();

                    List<User> admins = MessageUtil.getUsersFromMembers(addAdmins.getMembers(), peerMap);
                    senderName = MessageUtil.getSenderName(resources, me, sender, msg, true);
                    peerName = MessageUtil.getPeerName(resources, conv);
                    String adminNames = MessageUtil.joinUserNames(resources, admins);

                    // When the current user is the only one in the list, "you" takes the place of
                    // a name. It is the actor if the current user also sent the action; otherwise
                    // it is the lower-cased target. Example: another member makes me admin of chat
                    // A, giving sender name, "you", A.
                    if (MessageUtil.isOnlyUser(me, admins)) {
                        text = MessageUtil.isMine(me, msg.getOrganizationId(), msg.getFromRid()) ?
                            resources.getString(R.string.x_granted_admin_permissions_to_y_for_chat_z,
                                resources.getString(R.string.you), adminNames, peerName) :
                            resources.getString(R.string.x_granted_admin_permissions_to_y_for_chat_z,
                                senderName, resources.getString(R.string.you).toLowerCase(), peerName);
                    } else {
                        text = resources.getString(R.string.x_granted_admin_permissions_to_y_for_chat_z,
                            senderName, adminNames, peerName);
                    }
                    break;
                case SERVICE_CHAT_DELETE_ADMIN:
                    MessageActionConversationDeleteAdmins deleteAdmins =
                        (MessageActionConversationDeleteAdmins) msg.getAction();

                    admins = MessageUtil.getUsersFromMembers(deleteAdmins.getMembers(), peerMap);
                    senderName = MessageUtil.getSenderName(resources, me, sender, msg, true);
                    peerName = MessageUtil.getPeerName(resources, conv);
                    adminNames = MessageUtil.joinUserNames(resources, admins);

                    // Same "you" substitution as for granted admin rights, using the revoke
                    // pattern.
                    if (MessageUtil.isOnlyUser(me, admins)) {
                        text = MessageUtil.isMine(me, msg.getOrganizationId(), msg.getFromRid()) ?
                            resources.getString(R.string.x_revoked_admin_permissions_to_y_for_chat_z,
                                resources.getString(R.string.you), adminNames, peerName) :
                            resources.getString(R.string.x_revoked_admin_permissions_to_y_for_chat_z,
                                senderName, resources.getString(R.string.you).toLowerCase(), peerName);
                    } else {
                        text = resources.getString(R.string.x_revoked_admin_permissions_to_y_for_chat_z,
                            senderName, adminNames, peerName);
                    }
                    break;
                case SERVICE_CHAT_CREATE:
                    senderName = MessageUtil.getSenderName(resources, me, sender, msg, true);
                    peerName = MessageUtil.getPeerName(resources, conv);
                    text = resources.getString(R.string.x_created_group_y, senderName, peerName);
                    break;
                case SERVICE_CHANNEL_CREATE:
                    peerName = MessageUtil.getPeerName(resources, conv);
                    text = resources.getString(R.string.channel_x_created, peerName);
                    break;
                case SERVICE_BROADCAST_CREATE:
                    senderName = MessageUtil.getSenderName(resources, me, sender, msg, true);
                    text = resources.getString(R.string.created_the_broadcast, senderName);
                    break;
                case SERVICE_CHAT_ADD_USER:
                    MessageActionChatAddUsers addUsers =
                        (MessageActionChatAddUsers) msg.getAction();

                    List<User> users = MessageUtil.getUsersFromMembers(addUsers.getMembers(), peerMap);
                    senderName = MessageUtil.getSenderName(resources, me, sender, msg, true);
                    peerName = MessageUtil.getPeerName(resources, conv);
                    String userNames = MessageUtil.joinUserNames(resources, users);

                    // If the current user is the only one added and is also the sender, the text
                    // says they joined; if someone else added them, they appear as a lower-cased
                    // "you".
                    if (MessageUtil.isOnlyUser(me, users)) {
                        text = MessageUtil.isMine(me, msg.getOrganizationId(), msg.getFromRid()) ?
                            resources.getString(R.string.you_joined_group_x, peerName) :
                            resources.getString(R.string.x_added_y_to_group_z, senderName,
                                resources.getString(R.string.you).toLowerCase(), peerName);
                    } else {
                        text = resources.getString(R.string.x_added_y_to_group_z, senderName, userNames, peerName);
                    }
                    break;
                case SERVICE_CHAT_DELETE_USER:
                    MessageActionChatDeleteUsers removeUsers =
                        (MessageActionChatDeleteUsers) msg.getAction();

                    users = MessageUtil.getUsersFromMembers(removeUsers.getMembers(), peerMap);

                    // Computed once and reused for both the actor name and the "you left" choice;
                    // here the actor name comes from PeerUtil rather than
                    // MessageUtil.getSenderName.
                    boolean isMine = MessageUtil.isMine(me, msg.getOrganizationId(), msg.getFromRid());

                    String senderPeerName = isMine ? resources.getString(R.string.you) :
                        PeerUtil.getPeerName(sender);
                    peerName = MessageUtil.getPeerName(resources, conv);
                    userNames = MessageUtil.joinUserNames(resources, users);

                    // Three outcomes: the current user alone was removed (they left, or someone
                    // removed them), the sender removed only themselves (left), or a list of
                    // others was removed.
                    if (MessageUtil.isOnlyUser(me, users)) {
                        text = isMine ? resources.getString(R.string.you_left_group_x, peerName) :
                            resources.getString(R.string.x_removed_y_from_chat_z, senderPeerName,
                                resources.getString(R.string.you).toLowerCase(), peerName);
                    } else if (MessageUtil.isOnlyPeer(sender, users)) {
                        text = resources.getString(R.string.x_left_group_y, senderPeerName, peerName);
                    } else {
                        text = resources.getString(R.string.x_removed_y_from_chat_z, senderPeerName, userNames, peerName);
                    }
                    break;
                case SERVICE_CALL_CREATED:
                    // Counts of 1 mean a one-to-one call, which is worded without an actor;
                    // otherwise the actor is "you" or the sender's peer name. The finished and
                    // cancelled cases follow the same rule.
                    if (senderCount == 1 && recipientCount == 1) {
                        text = resources.getString(R.string.call_created);
                    } else {
                        senderPeerName = MessageUtil.isMine(me, msg.getOrganizationId(), msg.getFromRid()) ?
                            resources.getString(R.string.you) :
                            PeerUtil.getPeerName(sender);
                        text = resources.getString(R.string.x_created_call, senderPeerName);
                    }
                    break;
                case SERVICE_CALL_FINISHED:
                    // DateUtils.formatElapsedTime treats the duration as seconds after narrowing
                    // it with intValue; for example, 75 gives "01:15".
                    String length = DateUtils.formatElapsedTime(
                        ((MessageActionCallFinish) msg.getAction()).getDuration().intValue());

                    if (senderCount == 1 && recipientCount == 1) {
                        text = resources.getString(R.string.call_finished_with_length, length);
                    } else {
                        senderPeerName = MessageUtil.isMine(me, msg.getOrganizationId(), msg.getFromRid()) ?
                            resources.getString(R.string.you) :
                            PeerUtil.getPeerName(sender);
                        text = resources.getString(R.string.x_finished_call_with_length, senderPeerName, length);
                    }
                    break;
                case SERVICE_CALL_CANCELLED:
                    if (senderCount == 1 && recipientCount == 1) {
                        text = resources.getString(R.string.call_cancelled);
                    } else {
                        senderPeerName = MessageUtil.isMine(me, msg.getOrganizationId(), msg.getFromRid()) ?
                            resources.getString(R.string.you) :
                            PeerUtil.getPeerName(sender);
                        text = resources.getString(R.string.x_cancelled_call, senderPeerName);
                    }
                    break;
                case SERVICE_CALL_USER_CONNECTED:
                    senderName = MessageUtil.getSenderName(resources, me, sender, msg, true);
                    text = resources.getString(R.string.user_connected, senderName);
                    break;
                case SERVICE_CALL_USER_DISCONNECTED:
                    senderName = MessageUtil.getSenderName(resources, me, sender, msg, true);
                    text = resources.getString(R.string.user_disconnected, senderName);
                    break;
                case SERVICE_CONTACT_JOINED:
                    senderName = MessageUtil.getSenderName(resources, me, sender, msg, true);
                    // With no organization, the organization slot is an empty string.
                    text = resources.getString(R.string.contact_joined, senderName,
                        organization != null ? organization.getName() : "");
                    break;
                case SERVICE_CONVERSATION_EDIT_PINNED_MESSAGE:
                    text = "TLMessageActionConversationEditPinnedMessage";
                    break;
                case SERVICE_CHAT_EDIT_DEMOCRACY:
                    senderName = MessageUtil.getSenderName(resources, me, sender, msg, true);
                    peerName = MessageUtil.getPeerName(resources, conv);

                    MessageActionChatEditDemocracy democracy =
                        (MessageActionChatEditDemocracy) msg.getAction();

                    // The boolean democracy flag picks between the all-admins pattern and the
                    // all-regular pattern.
                    text = resources.getString(democracy.getDemocracy().booleanValue() ?
                        R.string.x_made_all_members_admins_in_chat_y :
                        R.string.x_made_all_members_regular_in_chat_y, senderName, peerName);

                    break;
                case SERVICE_EMPTY:
                    text = resources.getString(R.string.empty);
                    break;
                default: {
                    // Types without a case return a text naming the type instead of throwing.
                    text = "It is not a service message: " + msgType;
                }
            }
        }

        return text;
    }


}
