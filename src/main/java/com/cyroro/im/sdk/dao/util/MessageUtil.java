/*
 * Turns server TL message objects and local Message models into the types, states, dates and
 * display text a chat UI needs. getMessageType classifies a TLMessage by its concrete class and
 * its media or action. getForwardedType, isForwarded and isReply then work on that Message.Type,
 * while getPreviewText and buildServiceText render a message for a list row or a service line.
 * buildServiceText looks up sender and target peers in a caller-supplied map and picks a localized
 * template; makeClickable then lays ClickableSpans over the "you" word, the sender name and listed
 * user names, routing taps to an optional Callback. groupByDate splits a Messages collection into
 * runs of same-day messages, and all members are static.
 */
package com.cyroro.im.sdk.dao.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLMessageAction;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallCancel;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallCreate;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallFinish;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallUserConnect;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallUserDisconnect;
import com.cyroro.im.java.tl.api.models.TLMessageActionChannelCreate;
import com.cyroro.im.java.tl.api.models.TLMessageActionChatAddUsers;
import com.cyroro.im.java.tl.api.models.TLMessageActionChatCreate;
import com.cyroro.im.java.tl.api.models.TLMessageActionChatDeleteUsers;
import com.cyroro.im.java.tl.api.models.TLMessageActionChatEditDemocracy;
import com.cyroro.im.java.tl.api.models.TLMessageActionContactJoined;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationAddAdmins;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationDeleteAdmins;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditPhoto;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditPinnedMessage;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditTitle;
import com.cyroro.im.java.tl.api.models.TLMessageActionEmpty;
import com.cyroro.im.java.tl.api.models.TLMessageEmpty;
import com.cyroro.im.java.tl.api.models.TLMessageForwarded;
import com.cyroro.im.java.tl.api.models.TLMessageImpl;
import com.cyroro.im.java.tl.api.models.TLMessageMedia;
import com.cyroro.im.java.tl.api.models.TLMessageMediaAudio;
import com.cyroro.im.java.tl.api.models.TLMessageMediaContact;
import com.cyroro.im.java.tl.api.models.TLMessageMediaDocument;
import com.cyroro.im.java.tl.api.models.TLMessageMediaEmpty;
import com.cyroro.im.java.tl.api.models.TLMessageMediaGeo;
import com.cyroro.im.java.tl.api.models.TLMessageMediaPhoto;
import com.cyroro.im.java.tl.api.models.TLMessageMediaVideo;
import com.cyroro.im.java.tl.api.models.TLMessageMediaWebPage;
import com.cyroro.im.java.tl.api.models.TLMessageReply;
import com.cyroro.im.java.tl.api.models.TLMessageService;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.action.MessageActionCallFinish;
import com.cyroro.im.model.action.MessageActionChatAddUsers;
import com.cyroro.im.model.action.MessageActionChatDeleteUsers;
import com.cyroro.im.model.action.MessageActionChatEditDemocracy;
import com.cyroro.im.model.action.MessageActionConversationAddAdmins;
import com.cyroro.im.model.action.MessageActionConversationDeleteAdmins;
import com.cyroro.im.model.action.MessageActionConversationEditPhoto;
import com.cyroro.im.model.action.MessageActionConversationEditTitle;
import com.cyroro.im.model.conversation.ConversationMember;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.ChannelRid;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.photo.PhotoEmpty;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.model.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stateless helper: every method is static and works only from its arguments, the two type lists,
 * Android string resources and TPLog logging.
 */
public class MessageUtil {

    /**
     * Types isServiceMessage treats as service messages; membership is decided by a linear
     * contains scan over this fixed-size list.
     */
    public static final List<Message.Type> serviceTypes = Arrays.asList(Message.Type.SERVICE_CHAT_DELETE_USER,
            Message.Type.SERVICE_CHAT_ADD_ADMIN, Message.Type.SERVICE_CHANNEL_CREATE,
            Message.Type.SERVICE_CHAT_DELETE_ADMIN, Message.Type.SERVICE_EDIT_PHOTO,
            Message.Type.SERVICE_EDIT_TITLE, Message.Type.SERVICE_CHAT_CREATE, Message.Type.SERVICE_CHAT_ADD_USER,
            Message.Type.SERVICE_CALL_CREATED, Message.Type.SERVICE_CALL_USER_CONNECTED,
            Message.Type.SERVICE_CALL_USER_DISCONNECTED, Message.Type.SERVICE_CALL_FINISHED,
            Message.Type.SERVICE_CALL_CANCELLED, Message.Type.SERVICE_CONTACT_JOINED,
            Message.Type.SERVICE_CONVERSATION_EDIT_PINNED_MESSAGE, Message.Type.SERVICE_CHAT_EDIT_DEMOCRACY,
            Message.Type.SERVICE_EMPTY
    );

    /**
     * Types isTextMessage accepts: the plain, forwarded and reply forms of text and web-page
     * messages, the same six cases for which getPreviewText returns the message's own text.
     */
    public static final List<Message.Type> textTypes = Arrays.asList(Message.Type.TEXT,
            Message.Type.FWD_TEXT, Message.Type.REPLY_TEXT, Message.Type.WEB_PAGE,
            Message.Type.FWD_WEB_PAGE, Message.Type.REPLY_WEB_PAGE
    );

    /**
     * Builds the one-line summary shown for a conversation's last message. Text and web-page types
     * show the raw text, video and document show the media name when present, and other media show
     * a fixed localized label. Any type not listed, such as the reply media types, FWD_EMPTY,
     * REPLY_EMPTY, NONE and all service types, falls to the unknown string. A null type throws
     * from the switch.
     */
    public static String getPreviewText(Context context, Message message) {
        String previewText;

        // A null message stands for cleared history, so callers can pass the last message of an
        // emptied conversation directly.
        if (message == null) {
            return context.getString(R.string.history_cleared);
        }

        final Message.Type type = message.getType();
        switch (type) {
            case TEXT:
            case FWD_TEXT:
            case REPLY_TEXT:
            case WEB_PAGE:
            case FWD_WEB_PAGE:
            case REPLY_WEB_PAGE:
                // The text is returned as is, with no fallback label, so whatever getText yields
                // reaches the caller unchanged.
                previewText = message.getText();
                break;

            case PHOTO:
            case FWD_PHOTO:
                previewText = context.getString(R.string.photo);
                break;

            case VIDEO:
            case FWD_VIDEO:
                // For example, a video whose media name is clip.mp4 previews as clip.mp4, while
                // one with no media name previews as the localized video label.
                previewText = message.getMediaName() != null ? message.getMediaName() :
                        context.getString(R.string.video);
                break;

            case AUDIO:
            case FWD_AUDIO:
                previewText = context.getString(R.string.audio);
                break;

            case GEO:
            case FWD_GEO:
                previewText = context.getString(R.string.location);
                break;

            case DOCUMENT:
            case FWD_DOCUMENT:
                // Same rule as video: the media name wins, and the generic document label is used
                // only when that name is null.
                previewText = message.getMediaName() != null ? message.getMediaName() :
                        context.getString(R.string.document);
                break;

            case CONTACT:
            case FWD_CONTACT:
                previewText = context.getString(R.string.contact);
                break;

            case MEDIA_EMPTY:
                previewText = context.getString(R.string.empty_media);
                break;

            case EMPTY_DELETED:
                previewText = context.getString(R.string.message_deleted);
                break;

            case EMPTY_HIDDEN:
                previewText = context.getString(R.string.message_hidden);
                break;

            default:
                previewText = context.getString(R.string.unknown);
        }

        return previewText;
    }

    /**
     * True only for a non-null message whose type is in textTypes; a null message returns false
     * instead of throwing.
     */
    public static boolean isTextMessage(Message message) {
        if (message == null) {
            return false;
        }

        final Message.Type type = message.getType();
        return textTypes.contains(type);
    }

    /**
     * Plain-text form of buildServiceText with no click callback; toString drops the spans,
     * leaving the bare summary. A non-service message still yields a string, the fallback that
     * names its type.
     */
    public static String getMessageText(Context context,
                                        Organization organization,
                                        User userSelf,
                                        Message message,
                                        Map<PeerRid, Peer> peerMap) {

        return buildServiceText(context, organization, userSelf, message, peerMap, null).toString();
    }

    /**
     * Renders a message as a localized service line with tappable names. The sender and target are
     * looked up in peerMap by the message's from and to rids, and a missing entry leaves them
     * null. Each case picks a template, fills in the sender, a user list or "you", and hands it to
     * makeClickable. A null callback still produces spans, but tapping them does nothing.
     */
    public static SpannableString buildServiceText(Context context,
                                                   Organization organization,
                                                   User userSelf,
                                                   Message message,
                                                   Map<PeerRid, Peer> peerMap,
                                                   Callback callback) {

        // Same null handling as getPreviewText, so both render an emptied conversation
        // identically.
        if (message == null) {
            return new SpannableString(context.getString(R.string.history_cleared));
        }

        // peerMap itself must not be null; only the values looked up from it may be.
        final Peer from = peerMap.get(message.getFromRid());
        final Peer to = peerMap.get(message.getToRid());

        SpannableString messageText;

        final Message.Type type = message.getType();
        switch (type) {
            case SERVICE_EDIT_TITLE: {
                // hasHighlighting set to true makes the sender read as the localized "you" when
                // userSelf wrote the message.
                String fromName = getSenderName(context, userSelf, from, message, true);
                String newTitle = ((MessageActionConversationEditTitle) message.getAction()).getTitle();
                String summary;
                // The target rid decides the wording: a ChannelRid gives a template without the
                // sender, and any other target names the sender.
                if (message.getToRid() instanceof ChannelRid) {
                    summary = context.getString(R.string.channel_changed_name_to_x, newTitle);
                } else {
                    summary = context.getString(R.string.chat_title_changed, fromName, newTitle);
                }
                messageText = makeClickable(context, userSelf, summary, from, callback);
                break;
            }

            case SERVICE_EDIT_PHOTO: {
                String fromName = getSenderName(context, userSelf, from, message, true);
                String toName = getPeerName(context, to);
                MessageActionConversationEditPhoto action = (MessageActionConversationEditPhoto) message.getAction();
                String summary;
                // A PhotoEmpty as the new photo means the avatar was removed, and any other photo
                // counts as a change; channel targets again leave out the sender.
                if (action.getPhoto() instanceof PhotoEmpty) {
                    if (message.getToRid() instanceof ChannelRid) {
                        summary = context.getString(R.string.channel_deleted_avatar);
                    } else {
                        summary = context.getString(R.string.chat_photo_deleted, fromName);
                    }
                } else {
                    if (message.getToRid() instanceof ChannelRid) {
                        summary = context.getString(R.string.channel_changed_avatar);
                    } else {
                        summary = context.getString(R.string.chat_photo_changed, fromName);
                    }
                }
                messageText = makeClickable(context, userSelf, summary, from, callback);
                break;
            }

            case SERVICE_CHAT_ADD_ADMIN: {
                // Members whose rid maps to no User in peerMap are dropped, so userNames and the
                // clickable list can be shorter than the action's member list.
                List<User> users = getUsersFromMembers(
                        ((MessageActionConversationAddAdmins) message.getAction()).getMembers(), peerMap);

                String fromName = getSenderName(context, userSelf, from, message, true);
                String userNames = joinUserNames(context, users);

                String summary;
                // Three wordings: the current user alone, granted by themself, reads "you … to
                // <names>"; the current user alone, granted by someone else, reads "<sender> … to
                // you"; any other list names everyone. Example: a sender Ann granting Bob fills
                // the template with Ann and Bob, and both names become spans.
                if (isOnlyUser(userSelf, users)) {
                    if (isMine(userSelf, message.getOrganizationId(), message.getFromRid())) {
                        summary = context.getString(R.string.x_granted_admin_permissions_to_y,
                                context.getString(R.string.you), userNames);
                        messageText = makeClickable(context, userSelf, summary, from, users, callback);
                    } else {
                        summary = context.getString(R.string.x_granted_admin_permissions_to_y, fromName,
                                context.getString(R.string.you).toLowerCase());
                        messageText = makeClickable(context, userSelf, summary, from, users, callback);
                    }
                } else {
                    summary = context.getString(R.string.x_granted_admin_permissions_to_y, fromName, userNames);
                    messageText = makeClickable(context, userSelf, summary, from, users, callback);
                }
                break;
            }

            case SERVICE_CHAT_DELETE_ADMIN: {
                List<User> users = getUsersFromMembers(
                        ((MessageActionConversationDeleteAdmins) message.getAction()).getMembers(), peerMap);

                String fromName = getSenderName(context, userSelf, from, message, true);
                String userNames = joinUserNames(context, users);

                String summary;
                // Same three-way choice as the admin grant above, using the revoke template.
                if (isOnlyUser(userSelf, users)) {
                    if (isMine(userSelf, message.getOrganizationId(), message.getFromRid())) {
                        summary = context.getString(R.string.x_revoked_admin_permissions_from_y,
                                context.getString(R.string.you), userNames);
                        messageText = makeClickable(context, userSelf, summary, from, users, callback);
                    } else {
                        summary = context.getString(R.string.x_revoked_admin_permissions_from_y, fromName,
                                context.getString(R.string.you).toLowerCase());
                        messageText = makeClickable(context, userSelf, summary, from, users, callback);
                    }
                } else {
                    summary = context.getString(R.string.x_revoked_admin_permissions_from_y, fromName,
                            userNames);
                    messageText = makeClickable(context, userSelf, summary, from, users, callback);
                }
                break;
            }

            case SERVICE_CHAT_CREATE: {
                String fromName = getSenderName(context, userSelf, from, message, true);
                String summary = context.getString(R.string.created_the_group, fromName);
                messageText = makeClickable(context, userSelf, summary, from, callback);
                break;
            }

            case SERVICE_CHANNEL_CREATE: {
                String toName = getPeerName(context, to);
                String summary = context.getString(R.string.channel_x_created, toName);
                messageText = makeClickable(context, userSelf, summary, from, callback);
                break;
            }

            case SERVICE_BROADCAST_CREATE: {
                String fromName = getSenderName(context, userSelf, from, message, true);
                String summary = context.getString(R.string.created_the_broadcast, fromName);
                messageText = makeClickable(context, userSelf, summary, from, callback);
                break;
            }

            case SERVICE_CHAT_ADD_USER: {
                List<User> users = getUsersFromMembers(
                        ((MessageActionChatAddUsers) message.getAction()).getMembers(), peerMap);

                String fromName = getSenderName(context, userSelf, from, message, true);
                String userNames = joinUserNames(context, users);

                String summary;
                // When the only added user is the current user and they are also the author, the
                // line reads as joining rather than being added, and only the sender can be
                // linked.
                if (isOnlyUser(userSelf, users)) {
                    if (isMine(userSelf, message.getOrganizationId(), message.getFromRid())) {
                        summary = context.getString(R.string.you_joined_the_group);
                        messageText = makeClickable(context, userSelf, summary, from, callback);
                    } else {
                        summary = context.getString(R.string.added_member, fromName,
                                context.getString(R.string.you).toLowerCase());
                        messageText = makeClickable(context, userSelf, summary, from, users, callback);
                    }
                } else {
                    summary = context.getString(R.string.added_member, fromName, userNames);
                    messageText = makeClickable(context, userSelf, summary, from, users, callback);
                }
                break;
            }

            case SERVICE_CHAT_DELETE_USER: {
                List<User> users = getUsersFromMembers(
                        ((MessageActionChatDeleteUsers) message.getAction()).getMembers(), peerMap);

                // Computed once because it drives both the sender name and the branch below; here
                // the name comes straight from PeerUtil.getPeerName, without the unknown fallback
                // that getSenderName applies.
                boolean isMine = isMine(userSelf, message.getOrganizationId(), message.getFromRid());
                String fromName = isMine ? context.getString(R.string.you) : PeerUtil.getPeerName(from);
                String userNames = joinUserNames(context, users);

                String summary;
                // Order matters: the self check runs first, so a current user removing themself
                // reads as leaving; next, a removed list holding only the sender reads as that
                // sender leaving; any other case lists the removed users.
                if (isOnlyUser(userSelf, users)) {
                    if (isMine) {
                        summary = context.getString(R.string.you_left_the_group);
                        messageText = makeClickable(context, userSelf, summary, from, callback);
                    } else {
                        summary = context.getString(R.string.removed_member, fromName,
                                context.getString(R.string.you).toLowerCase());
                        messageText = makeClickable(context, userSelf, summary, from, users, callback);
                    }
                } else if (isOnlyPeer(from, users)) {
                    summary = context.getString(R.string.left_the_group, fromName);
                    messageText = makeClickable(context, userSelf, summary, from, callback);
                } else {
                    summary = context.getString(R.string.removed_member, fromName, userNames);
                    messageText = makeClickable(context, userSelf, summary, from, users, callback);
                }
                break;
            }
            case SERVICE_CALL_CREATED:
                // Call created and call cancelled lines contain no names, so they are plain
                // spannables with no spans.
                messageText = new SpannableString(context.getString(R.string.call_created));
                break;

            case SERVICE_CALL_FINISHED:
                // The duration, in seconds, is formatted by Android as minutes and seconds, with
                // hours added past an hour; for example 75 becomes 01:15 and 3725 becomes 1:02:05.
                String seconds = DateUtils.formatElapsedTime(
                        ((MessageActionCallFinish) message.getAction()).getDuration());
                messageText = new SpannableString(context.getString(R.string.call_finished_with_length, seconds));
                break;

            case SERVICE_CALL_CANCELLED:
                messageText = new SpannableString(context.getString(R.string.call_cancelled));
                break;

            case SERVICE_CALL_USER_CONNECTED: {
                String fromName = getSenderName(context, userSelf, from, message, true);
                String summary = context.getString(R.string.user_connected, fromName);
                messageText = makeClickable(context, userSelf, summary, from, callback);
                break;
            }
            case SERVICE_CALL_USER_DISCONNECTED: {
                String fromName = getSenderName(context, userSelf, from, message, true);
                String summary = context.getString(R.string.user_disconnected, fromName);
                messageText = makeClickable(context, userSelf, summary, from, callback);
                break;
            }
            case SERVICE_CONTACT_JOINED: {
                String fromName = getSenderName(context, userSelf, from, message, true);
                // A missing organization puts an empty name into the template rather than failing.
                String orgName = organization != null ? organization.getName() : "";
                String summary = context.getString(R.string.contact_joined, fromName, orgName);
                messageText = makeClickable(context, userSelf, summary, from, callback);
                break;
            }
            case SERVICE_CONVERSATION_EDIT_PINNED_MESSAGE:
                messageText = new SpannableString("TLMessageActionConversationEditPinnedMessage");
                break;
            case SERVICE_CHAT_EDIT_DEMOCRACY: {
                String from_name = getSenderName(context, userSelf, from, message, true);
                // The action's democracy flag picks between the admins-only template and the
                // regular one; both take the sender name.
                String summary = context.getString(
                        ((MessageActionChatEditDemocracy) message.getAction()).getDemocracy()
                                ? R.string.chat_edit_democracy_admins : R.string.chat_edit_democracy_regular,
                        from_name);
                messageText = makeClickable(context, userSelf, summary, from, callback);
                break;
            }
            case SERVICE_EMPTY:
                messageText = new SpannableString(context.getString(R.string.empty));
                break;

            default:
                // Non-service types end here with a diagnostic string naming the type, not an
                // exception.
                messageText = new SpannableString("It is not a service message: " + type);
        }

        return messageText;
    }

    /**
     * Keeps member order and skips any member whose peer is not a User, because instanceof is
     * false for null and for other peer kinds. The list is presized to the member count, its upper
     * bound. members and peerMap must not be null.
     */
    public static List<User> getUsersFromMembers(List<ConversationMember> members,
                                                 Map<PeerRid, Peer> peerMap) {
        // There may be null values in peerMap, but they would be ignored anyway
        List<User> users = new ArrayList<>(members.size());

        for (ConversationMember member : members) {
            Peer peer = peerMap.get(member.getPeerRid());

            if (peer instanceof User) {
                users.add((User) peer);
            }
        }

        return users;
    }

    /**
     * True only for a non-null message whose type is in serviceTypes.
     */
    public static boolean isServiceMessage(Message message) {
        if (message == null) {
            return false;
        }

        Message.Type type = message.getType();
        return serviceTypes.contains(type);
    }

    /**
     * Classifies a server message by its concrete TLMessage class, then by its media or action.
     * The checks run top to bottom and the first match wins. A null message, an unlisted class, a
     * null or unlisted media or action, and an empty message that is neither hidden nor deleted
     * all end in NONE. Example: a TLMessageImpl with TLMessageMediaEmpty and text "hi" is TEXT;
     * with empty text it is MEDIA_EMPTY.
     */
    public static Message.Type getMessageType(TLMessage tlMessage) {
        if (tlMessage instanceof TLMessageReply) {
            TLMessageReply tlMessageReply = ((TLMessageReply) tlMessage);
            TLMessageMedia tlMedia = tlMessageReply.getMedia();
            if (tlMedia instanceof TLMessageMediaPhoto) {
                return Message.Type.REPLY_PHOTO;
            } else if (tlMedia instanceof TLMessageMediaAudio) {
                return Message.Type.REPLY_AUDIO;
            } else if (tlMedia instanceof TLMessageMediaVideo) {
                return Message.Type.REPLY_VIDEO;
            } else if (tlMedia instanceof TLMessageMediaDocument) {
                return Message.Type.REPLY_DOCUMENT;
            } else if (tlMedia instanceof TLMessageMediaGeo) {
                return Message.Type.REPLY_GEO;
            } else if (tlMedia instanceof TLMessageMediaContact) {
                return Message.Type.REPLY_CONTACT;
            } else if (tlMedia instanceof TLMessageMediaWebPage) {
                return Message.Type.REPLY_WEB_PAGE;
            } else if (tlMedia instanceof TLMessageMediaEmpty) {
                // Empty media with non-empty text makes a text reply; with null or empty text the
                // reply carries nothing and is REPLY_EMPTY.
                String text = tlMessageReply.getMessage();
                return text != null && text.length() > 0 ? Message.Type.REPLY_TEXT : Message.Type.REPLY_EMPTY;
            }
        } else if (tlMessage instanceof TLMessageForwarded) {
            TLMessageForwarded tlMessageForwarded = ((TLMessageForwarded) tlMessage);
            TLMessageMedia tlMedia = tlMessageForwarded.getMedia();
            if (tlMedia instanceof TLMessageMediaPhoto) {
                return Message.Type.FWD_PHOTO;
            } else if (tlMedia instanceof TLMessageMediaAudio) {
                return Message.Type.FWD_AUDIO;
            } else if (tlMedia instanceof TLMessageMediaVideo) {
                return Message.Type.FWD_VIDEO;
            } else if (tlMedia instanceof TLMessageMediaDocument) {
                return Message.Type.FWD_DOCUMENT;
            } else if (tlMedia instanceof TLMessageMediaGeo) {
                return Message.Type.FWD_GEO;
            } else if (tlMedia instanceof TLMessageMediaContact) {
                return Message.Type.FWD_CONTACT;
            } else if (tlMedia instanceof TLMessageMediaWebPage) {
                return Message.Type.FWD_WEB_PAGE;
            } else if (tlMedia instanceof TLMessageMediaEmpty) {
                String text = tlMessageForwarded.getMessage();
                return text != null && text.length() > 0 ? Message.Type.FWD_TEXT : Message.Type.FWD_EMPTY;
            }
        } else if (tlMessage instanceof TLMessageEmpty) {
            TLMessageEmpty tlMessageEmpty = (TLMessageEmpty) tlMessage;
            // Hidden is checked before deleted, so a message flagged both ways is EMPTY_HIDDEN.
            if (tlMessageEmpty.getHidden()) {
                return Message.Type.EMPTY_HIDDEN;
            } else if (tlMessageEmpty.getDeleted()) {
                return Message.Type.EMPTY_DELETED;
            }
        } else if (tlMessage instanceof TLMessageService) {
            TLMessageService tlMessageService = (TLMessageService) tlMessage;
            TLMessageAction tlMessageAction = tlMessageService.getAction();
            if (tlMessageAction instanceof TLMessageActionChatDeleteUsers) {
                return Message.Type.SERVICE_CHAT_DELETE_USER;
            } else if (tlMessageAction instanceof TLMessageActionConversationAddAdmins) {
                return Message.Type.SERVICE_CHAT_ADD_ADMIN;
            } else if (tlMessageAction instanceof TLMessageActionChannelCreate) {
                return Message.Type.SERVICE_CHANNEL_CREATE;
            } else if (tlMessageAction instanceof TLMessageActionConversationDeleteAdmins) {
                return Message.Type.SERVICE_CHAT_DELETE_ADMIN;
            } else if (tlMessageAction instanceof TLMessageActionConversationEditPhoto) {
                return Message.Type.SERVICE_EDIT_PHOTO;
            } else if (tlMessageAction instanceof TLMessageActionConversationEditTitle) {
                return Message.Type.SERVICE_EDIT_TITLE;
            } else if (tlMessageAction instanceof TLMessageActionChatCreate) {
                return Message.Type.SERVICE_CHAT_CREATE;
            } else if (tlMessageAction instanceof TLMessageActionChatAddUsers) {
                return Message.Type.SERVICE_CHAT_ADD_USER;
            } else if (tlMessageAction instanceof TLMessageActionCallCreate) {
                return Message.Type.SERVICE_CALL_CREATED;
            } else if (tlMessageAction instanceof TLMessageActionCallUserConnect) {
                return Message.Type.SERVICE_CALL_USER_CONNECTED;
            } else if (tlMessageAction instanceof TLMessageActionCallUserDisconnect) {
                return Message.Type.SERVICE_CALL_USER_DISCONNECTED;
            } else if (tlMessageAction instanceof TLMessageActionCallFinish) {
                return Message.Type.SERVICE_CALL_FINISHED;
            } else if (tlMessageAction instanceof TLMessageActionCallCancel) {
                return Message.Type.SERVICE_CALL_CANCELLED;
            } else if (tlMessageAction instanceof TLMessageActionContactJoined) {
                return Message.Type.SERVICE_CONTACT_JOINED;
            } else if (tlMessageAction instanceof TLMessageActionConversationEditPinnedMessage) {
                return Message.Type.SERVICE_CONVERSATION_EDIT_PINNED_MESSAGE;
            } else if (tlMessageAction instanceof TLMessageActionChatEditDemocracy) {
                return Message.Type.SERVICE_CHAT_EDIT_DEMOCRACY;
            } else if (tlMessageAction instanceof TLMessageActionEmpty) {
                return Message.Type.SERVICE_EMPTY;
            }
        } else if (tlMessage instanceof TLMessageImpl) {
            TLMessageImpl tlMessageImpl = (TLMessageImpl) tlMessage;
            TLMessageMedia tlMedia = tlMessageImpl.getMedia();
            if (tlMedia instanceof TLMessageMediaPhoto) {
                return Message.Type.PHOTO;
            } else if (tlMedia instanceof TLMessageMediaAudio) {
                return Message.Type.AUDIO;
            } else if (tlMedia instanceof TLMessageMediaVideo) {
                return Message.Type.VIDEO;
            } else if (tlMedia instanceof TLMessageMediaDocument) {
                return Message.Type.DOCUMENT;
            } else if (tlMedia instanceof TLMessageMediaGeo) {
                return Message.Type.GEO;
            } else if (tlMedia instanceof TLMessageMediaContact) {
                return Message.Type.CONTACT;
            } else if (tlMedia instanceof TLMessageMediaWebPage) {
                return Message.Type.WEB_PAGE;
            } else if (tlMedia instanceof TLMessageMediaEmpty) {
                String text = tlMessageImpl.getMessage();
                return text != null && text.length() > 0 ? Message.Type.TEXT : Message.Type.MEDIA_EMPTY;
            }
        }

        return Message.Type.NONE;
    }

    /**
     * Gives the type a message takes when forwarded: the plain, forwarded and reply forms of the
     * same content collapse to the FWD_ variant. Deleted and hidden empties become FWD_TEXT, and
     * service types and NONE become NONE. Example: REPLY_PHOTO maps to FWD_PHOTO, and FWD_PHOTO
     * maps to itself. A null type throws NullPointerException from the switch.
     */
    public static Message.Type getForwardedType(Message.Type type) {
        Message.Type forwardedType;

        switch (type) {
            case TEXT:
            case FWD_TEXT:
            case REPLY_TEXT:
            case EMPTY_DELETED:
            case EMPTY_HIDDEN:
                forwardedType = Message.Type.FWD_TEXT;
                break;
            case WEB_PAGE:
            case FWD_WEB_PAGE:
            case REPLY_WEB_PAGE:
                forwardedType = Message.Type.FWD_WEB_PAGE;
                break;
            case PHOTO:
            case FWD_PHOTO:
            case REPLY_PHOTO:
                forwardedType = Message.Type.FWD_PHOTO;
                break;
            case VIDEO:
            case FWD_VIDEO:
            case REPLY_VIDEO:
                forwardedType = Message.Type.FWD_VIDEO;
                break;
            case AUDIO:
            case FWD_AUDIO:
            case REPLY_AUDIO:
                forwardedType = Message.Type.FWD_AUDIO;
                break;
            case GEO:
            case FWD_GEO:
            case REPLY_GEO:
                forwardedType = Message.Type.FWD_GEO;
                break;
            case DOCUMENT:
            case FWD_DOCUMENT:
            case REPLY_DOCUMENT:
                forwardedType = Message.Type.FWD_DOCUMENT;
                break;
            case CONTACT:
            case FWD_CONTACT:
            case REPLY_CONTACT:
                forwardedType = Message.Type.FWD_CONTACT;
                break;
            case MEDIA_EMPTY:
            case FWD_EMPTY:
            case REPLY_EMPTY:
                forwardedType = Message.Type.FWD_EMPTY;
                break;
            default:
                forwardedType = Message.Type.NONE;
                break;
        }

        return forwardedType;
    }

    /**
     * A null message is UNKNOWN. A message whose isUnread() is true is SENT_REGISTERED, and
     * every other message is READ.
     */
    public static Message.State getMessageState(TLMessage tlMessage) {
        if (tlMessage == null) {
            return Message.State.UNKNOWN;
        } else {
            if (isUnread(tlMessage)) {
                return Message.State.SENT_REGISTERED;
            }

            return Message.State.READ;
        }
    }

    /**
     * The date comes from the message date only. It is null when the message or its date is
     * absent.
     */
    public static Date getMessageDate(TLMessage tlMessage) {
        // getDate() is checked for null first because secondsToDate unboxes its Integer and would
        // throw on null.
        if (tlMessage == null || tlMessage.getDate() == null) {
            return null;
        }

        return secondsToDate(tlMessage.getDate());
    }

    /**
     * Converts Unix time in seconds to a Date by scaling to milliseconds; 86400 gives 86,400,000
     * ms, one day after the epoch. The Integer is unboxed, so null throws NullPointerException. No
     * int value can overflow the long result, and negative seconds give dates before 1970.
     */
    public static Date secondsToDate(Integer secondsInt) {
        final long seconds = TimeUnit.SECONDS.toMillis(secondsInt);
        return new Date(seconds);
    }

    /**
     * A null message or a null flag counts as false. The same holds in isOut, which reads
     * isOut().
     */
    public static boolean isUnread(TLMessage tlMessage) {
        return tlMessage != null && tlMessage.isUnread() != null && tlMessage.isUnread();
    }

    public static boolean isOut(TLMessage tlMessage) {
        return tlMessage != null && tlMessage.isOut() != null && tlMessage.isOut();
    }

    /**
     * True only for the eight FWD_ content types listed; every other value, FWD_EMPTY included,
     * returns false.
     */
    public static boolean isForwarded(Message.Type type) {
        final boolean isForwarded;

        switch (type) {
            case FWD_TEXT:
            case FWD_WEB_PAGE:
            case FWD_PHOTO:
            case FWD_VIDEO:
            case FWD_AUDIO:
            case FWD_GEO:
            case FWD_DOCUMENT:
            case FWD_CONTACT:
                isForwarded = true;
                break;

            default:
                isForwarded = false;
        }

        return isForwarded;
    }

    /**
     * True only for the eight REPLY_ content types listed; REPLY_EMPTY and every other value
     * return false.
     */
    public static boolean isReply(Message.Type type) {
        final boolean isReply;

        switch (type) {
            case REPLY_TEXT:
            case REPLY_WEB_PAGE:
            case REPLY_PHOTO:
            case REPLY_AUDIO:
            case REPLY_CONTACT:
            case REPLY_DOCUMENT:
            case REPLY_GEO:
            case REPLY_VIDEO:
                isReply = true;
                break;

            default:
                isReply = false;
        }

        return isReply;
    }

    /**
     * Treats the sending-side states, including SENT and FAILED, as in progress; any other state,
     * such as READ or the SENT_REGISTERED that getMessageState returns, is false.
     */
    public static boolean isInProgressState(Message.State state) {
        boolean isInProgressState;
        switch (state) {
            case SENDING:
            case SENDING_REGISTERED:
            case SENDING_UPLOADING:
            case SENT:
            case FAILED:
                isInProgressState = true;
                break;

            default:
                isInProgressState = false;
        }

        return isInProgressState;
    }

    /**
     * True only when the list holds exactly one user and that user equals peer by its equals
     * method; a null list or any other size returns false. buildServiceText uses it to spot a
     * sender who removed only themself.
     */
    public static boolean isOnlyPeer(Peer peer, List<User> peers) {
        if (peers == null || peers.size() != 1) {
            return false;
        }

        return peers.get(0).equals(peer);
    }

    /**
     * Same single-element test as isOnlyPeer, compared against the current user.
     */
    public static boolean isOnlyUser(User userSelf, List<User> users) {
        if (users == null || users.size() != 1) {
            return false;
        }

        return users.get(0).equals(userSelf);
    }

    /**
     * Joins display names with a comma and a space in list order; Ann and Bob give "Ann, Bob". A
     * null or empty list gives the unknown string instead of an empty one. The separator is added
     * only when another user follows, so there is no trailing comma.
     */
    public static String joinUserNames(Resources resources, List<User> users) {
        if (users == null || users.isEmpty()) {
            return resources.getString(R.string.unknown);
        }

        StringBuilder userNamesBuilder = new StringBuilder();
        for (Iterator<User> iterator = users.iterator(); iterator.hasNext(); ) {
            userNamesBuilder.append(iterator.next().getName());

            if (iterator.hasNext()) {
                userNamesBuilder.append(", ");
            }
        }

        return userNamesBuilder.toString();
    }

    private static String joinUserNames(Context context, List<User> users) {
        return joinUserNames(context.getResources(), users);
    }

    /**
     * True only when the author rid is a UserRid whose inner user rid equals userSelf's rid. A
     * null userSelf is logged as a failure and returns false, and a non-user author is never the
     * current user. organizationId is used only in that log message.
     */
    public static boolean isMine(User userSelf, int organizationId, PeerRid authorRid) {
        if (userSelf == null) {
            TPLog.fail("MessageUtil", "[isMine] userSelf is null[%s]; authorRid: %s",
                    organizationId, authorRid);
            return false;
        }

        final boolean isUserPeer = authorRid instanceof UserRid;
        if (!isUserPeer) {
            return false;
        }

        UserRid authorUserRid = (UserRid) authorRid;
        return authorUserRid.getUserRid()
                .equals(userSelf.getRid());
    }

    private static String getSenderName(Context context,
                                        User userSelf,
                                        Peer from,
                                        Message message,
                                        boolean hasHighlighting) {
        return getSenderName(context.getResources(), userSelf, from, message, hasHighlighting);
    }

    /**
     * With hasHighlighting, a message written by userSelf is named with the localized "you"; in
     * every other case the peer's own name is used, and a null name falls back to the unknown
     * string. message is read only when highlighting is on, which is what lets getPeerName pass
     * null for it.
     */
    public static String getSenderName(Resources resources,
                                       User userSelf,
                                       Peer from,
                                       Message message,
                                       boolean hasHighlighting) {
        String name;
        if (hasHighlighting) {
            if (isMine(userSelf, message.getOrganizationId(), message.getFromRid())) {
                name = resources.getString(R.string.you);
            } else {
                name = PeerUtil.getPeerName(from);
            }
        } else {
            name = PeerUtil.getPeerName(from);
        }

        return name != null ? name : resources.getString(R.string.unknown);
    }

    /**
     * Looks up a peer name through getSenderName with highlighting off, so the null userSelf and
     * message are never dereferenced and no "you" substitution happens.
     */
    public static String getPeerName(Context context, Peer to) {
        return getSenderName(context, null, to, null, false);
    }

    public static String getPeerName(Resources resources, Peer to) {
        return getSenderName(resources, null, to, null, false);
    }

    /**
     * Splits messages into same-day groups in index order. Each message is compared with the first
     * message of the current group, because prevMessage changes only when a group opens. Groups
     * are consecutive runs, so same-day messages separated by another day land in separate groups.
     * Example: Mon 10:00, Mon 18:00 and Tue 09:00 give [[Mon 10:00, Mon 18:00], [Tue 09:00]].
     */
    public static List<List<Message>> groupByDate(Messages messages) {
        Message prevMessage = null;
        List<Message> messageGroup = null;
        int messageCount = messages.size();
        List<List<Message>> result = new ArrayList<>();

        for (int i = 0; i < messageCount; i++) {
            Message message = messages.getMessageAt(i);

            // Null slots are skipped, and so is a message that is the same instance, by reference,
            // as the current group's first message.
            if (message == null || message == prevMessage) {
                continue;
            }

            // The first non-null message always opens a group, which guarantees messageGroup is
            // non-null before the else branch appends to it.
            if (prevMessage == null
                    || !com.cyroro.im.api.util.DateUtils.isSameDay(prevMessage.getDate(), message.getDate())) {
                messageGroup = new ArrayList<>();
                messageGroup.add(message);
                result.add(messageGroup);
                prevMessage = message;
            } else {
                messageGroup.add(message);
            }
        }

        return result;
    }

    /**
     * Variant with no user list, so only the "you" word and the sender name can become spans.
     */
    private static SpannableString makeClickable(Context context,
                                                 User userSelf,
                                                 String text,
                                                 Peer from,
                                                 Callback callback) {
        return makeClickable(context, userSelf, text, from, null, callback);
    }

    /**
     * Wraps text in a SpannableString and marks up to three kinds of tappable range: the first
     * case-insensitive occurrence of the localized "you", the first exact occurrence of the
     * sender's name, and each listed user's name, searched in order. Spans use
     * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at a range edge is not absorbed into the
     * link.
     */
    private static SpannableString makeClickable(Context context,
                                                 User userSelf,
                                                 String text,
                                                 Peer from,
                                                 List<User> users,
                                                 Callback callback) {
        SpannableString ss = new SpannableString(text);

        String searchText = context.getString(R.string.you);

        // Lower-casing both sides lets the lowered "you" used in templates match; the span length
        // is taken from the original search text.
        String lowerCaseText = text.toLowerCase();
        String lowerCaseSearchText = searchText.toLowerCase();

        // indexOf runs only after contains succeeded, so start is never -1 here.
        if (lowerCaseText.contains(lowerCaseSearchText)) {
            final int start = lowerCaseText.indexOf(lowerCaseSearchText, 0),
                    end = start + searchText.length();

            // The "you" range points at the current user when known, otherwise at the sender; with
            // neither, no span is set.
            final Peer peer = userSelf != null ? userSelf : from;

            if (peer != null) {
                TPLog.debug("MessageUtil", "[prepareClickableString] substring / start / end: %s / %s / %s", searchText, start, end, 0);
                ss.setSpan(createPeerSpan(context, peer, callback), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // clickable from (don't check self)
        final String fromName = PeerUtil.getPeerName(from);
        // Matched case-sensitively and only at the first occurrence; a null name adds no span.
        if (fromName != null && text.contains(fromName)) {
            final int start = text.indexOf(fromName, 0),
                    end = start + fromName.length();
            TPLog.debug("MessageUtil", "[prepareClickableString] substring / start / end: %s / %s / %s", searchText, start, end, 0);
            ss.setSpan(createPeerSpan(context, from, callback), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // clickable users
        int fromIndex = 0;
        // Each search starts where the previous match ended, so two users with the same name get
        // successive occurrences. An absent name gives start -1, which the guard skips, and an
        // empty name fails end > start.
        if (users != null) {
            for (User user : users) {
                final String searchName = user.getName();

                final int start = text.indexOf(searchName, fromIndex),
                        end = start + searchName.length();
                fromIndex = end;

                if (start >= 0 && end >= 0 && end > start) {
                    TPLog.debug("MessageUtil", "[prepareClickableString] substring / start / end / fromIndex: %s / %s / %s / %s", searchName, start, end, fromIndex);
                    ss.setSpan(createPeerSpan(context, user, callback), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return ss;
    }

    /**
     * Builds a span that forwards a tap to callback with the captured context and peer; with a
     * null callback the tap is ignored.
     */
    private static ClickableSpan createPeerSpan(Context context, Peer to, Callback callback) {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is turned off; because super is not called, ClickableSpan's
                // default link colour is not applied, and the text keeps the paint's current
                // colour.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (callback != null) {
                    callback.onPeerClick(context, to);
                }
            }
        };
    }

    /**
     * Receives taps on the names in text built by buildServiceText, with the Context and the Peer
     * that the tapped range stands for.
     */
    public interface Callback {

        /**
         * The peer is the current user, the sender or one of the listed users, whichever range was
         * tapped.
         */
        void onPeerClick(Context context, Peer peer);
    }
}
