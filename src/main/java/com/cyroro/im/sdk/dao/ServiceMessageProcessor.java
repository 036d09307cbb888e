/*
 * Applies service messages to stored chats and channels and announces each change on the RxBus.
 * processMessage drops messages that lack a sender, peer or action, then picks one handler by the
 * action's runtime type. Each handler that touches storage first writes the action's version to
 * the chat or channel. Then, if the payload field is present and the local row exists, it updates
 * the row and posts a created, changed or staff-changed event built from it. Call, pinned-message
 * and empty actions are only logged.
 */
package com.cyroro.im.sdk.dao;

import android.util.Log;

import com.cyroro.im.db.TPChannel;
import com.cyroro.im.db.TPChat;
import com.cyroro.im.db.peer.TPChannelRid;
import com.cyroro.im.java.tl.api.models.TLChatParticipant;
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
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationAddAdmins;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationDeleteAdmins;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditPhoto;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditPinnedMessage;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditTitle;
import com.cyroro.im.java.tl.api.models.TLMessageActionEmpty;
import com.cyroro.im.java.tl.api.models.TLMessageService;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.TLPeerChannel;
import com.cyroro.im.java.tl.api.models.TLPeerChat;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLRole;
import com.cyroro.im.java.tl.api.models.TLRoleAdmin;
import com.cyroro.im.java.tl.api.models.TLRoleRegular;
import com.cyroro.im.java.tl.api.models.TLSenderId;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.account.UserLink;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.sdk.event.ChannelChangedEvent;
import com.cyroro.im.sdk.event.ChannelCreatedEvent;
import com.cyroro.im.sdk.event.ChatChangedEvent;
import com.cyroro.im.sdk.event.ChatCreatedEvent;
import com.cyroro.im.sdk.event.ConversationStaffChangedEvent;
import com.cyroro.im.sdk.model.converter.RoleConverter;
import com.cyroro.im.sdk.model.factory.ChannelFactory;
import com.cyroro.im.sdk.model.factory.ChatFactory;
import com.cyroro.im.sdk.util.RxBus;

import java.util.List;

class ServiceMessageProcessor {

    private static final String TAG = "ServiceMessageProcessor";

    /**
     * Used only to resolve the account's own organization user id when admin lists change.
     */
    private final AccountDAO accountDAO;
    private final ChannelsDAO channelsDAO;
    private final ChatsDAO chatsDAO;

    /**
     * Parameter order differs from the field order; the three are different types, so a swapped
     * argument fails to compile.
     */
    ServiceMessageProcessor(AccountDAO accountDAO, ChatsDAO chatsDAO, ChannelsDAO channelsDAO) {
        this.accountDAO = accountDAO;
        this.chatsDAO = chatsDAO;
        this.channelsDAO = channelsDAO;
    }

    /**
     * Process the input service message.
     *
     * @param messageRaw raw message
     * @param accountId  account id
     */
    void processMessage(TLMessageService messageRaw, int accountId) {
        final TLSenderId fromId = messageRaw.getSender();
        final TLPeer     peer   = messageRaw.getPeer();
        final TLMessageAction action = messageRaw.getAction();

        // Dropping these here lets every handler assume a non-null peer and action. The sender is
        // only checked and is not used afterwards.
        if (fromId == null || peer == null || action == null) {
            return;
        }

        if (LogConstants.INFO) {
            Log.i(TAG, "processMessageAction");
        }

        // Dispatch is an instanceof chain in which the first match wins. An action type missing
        // from the chain falls through with no effect and no log.
        if (action instanceof TLMessageActionChatCreate) {
            handleChatCreate((TLMessageActionChatCreate) action, peer, accountId);
        } else if (action instanceof TLMessageActionChannelCreate) {
            handleChannelCreate((TLMessageActionChannelCreate) action, peer, accountId);
        } else if (action instanceof TLMessageActionConversationEditTitle) {
            handleEditTitle((TLMessageActionConversationEditTitle) action, peer, accountId);
        } else if (action instanceof TLMessageActionConversationEditPhoto) {
            handleEditPhoto((TLMessageActionConversationEditPhoto) action, peer, accountId);
        } else if (action instanceof TLMessageActionChatAddUsers) {
            handleChatAddUsers((TLMessageActionChatAddUsers) action, peer, accountId);
        } else if (action instanceof TLMessageActionChatDeleteUsers) {
            handleChatDeleteUsers((TLMessageActionChatDeleteUsers) action, peer, accountId);
        } else if (action instanceof TLMessageActionCallCreate) {
            handleCallCreate((TLMessageActionCallCreate) action, peer, accountId);
        } else if (action instanceof TLMessageActionCallFinish) {
            handleCallFinish((TLMessageActionCallFinish) action, peer, accountId);
        } else if (action instanceof TLMessageActionCallCancel) {
            handleCallCancel((TLMessageActionCallCancel) action, peer, accountId);
        } else if (action instanceof TLMessageActionCallUserConnect) {
            handleCallUserConnect((TLMessageActionCallUserConnect) action, peer, accountId);
        } else if (action instanceof TLMessageActionCallUserDisconnect) {
            handleCallUserDisconnect((TLMessageActionCallUserDisconnect) action, peer, accountId);
        } else if (action instanceof TLMessageActionConversationEditPinnedMessage) {
            handleEditPinnedMessage((TLMessageActionConversationEditPinnedMessage) action, peer, accountId);
        } else if (action instanceof TLMessageActionChatEditDemocracy) {
            handleChatEditDemocracy((TLMessageActionChatEditDemocracy) action, peer, accountId);
        } else if (action instanceof TLMessageActionConversationAddAdmins) {
            handleAddAdmins((TLMessageActionConversationAddAdmins) action, peer, accountId);
        } else if (action instanceof TLMessageActionConversationDeleteAdmins) {
            handleDeleteAdmins((TLMessageActionConversationDeleteAdmins) action, peer, accountId);
        } else if (action instanceof TLMessageActionEmpty) {
            if (LogConstants.INFO) {
                Log.i(TAG, "PROCESS: messageActionEmpty");
            }
        }
    }

    /**
     * Shared by the add-admins and delete-admins actions: isAdmin is true for add and false for
     * delete. The version is written first, even when the list is null or empty, and in that case
     * nothing else happens. Otherwise participants are saved. If the account's own user is in the
     * list and its stored role disagrees with isAdmin, the role and version are rewritten and a
     * ChatChangedEvent is posted. Every other case posts a ConversationStaffChangedEvent.
     */
    private void updateChatStaff(TLPeerChat peerConversation, List<TLChatParticipant> staff,
            int newVersion, boolean isAdmin, int accountId) {

        int chatId = peerConversation.getChatId();
        this.chatsDAO.updateChatVersion(accountId, chatId, newVersion);

        if (staff != null && !staff.isEmpty()) {

            TPChat chat = this.chatsDAO.getChat(accountId, chatId);

            if (chat != null) {

                this.chatsDAO.saveParticipants(chat, staff);

                // Creator counts as admin. For example, a stored CREATOR listed in a delete-admins
                // action gives amAdmin true against isAdmin false, so the role is rewritten to
                // regular.
                Role role = RoleConverter.toRole(chat.getRole());
                boolean amAdmin = role == Role.ADMIN
                        || role == Role.CREATOR;

                // Our own role changed: update it, otherwise only the staff list changed
                if (isIncludingMyself(staff, accountId)
                        && amAdmin != isAdmin) {

                    // The new role comes only from the kind of action, not from anything in the
                    // participant entries.
                    TLRole newRole;
                    if (isAdmin) {
                        newRole = new TLRoleAdmin();
                    } else {
                        newRole = new TLRoleRegular();
                    }

                    // The event is built from the row that updateChatRoleVersion returns rather
                    // than the earlier fetched chat, so it reflects the rewritten role.
                    TPChat updatedChat = this.chatsDAO.updateChatRoleVersion(accountId, chatId,
                            newRole, newVersion);

                    Chat modelChat = ChatFactory.create(updatedChat);

                    RxBus.getInstance().post(new ChatChangedEvent(modelChat));
                } else {
                    Chat currentChat = ChatFactory.create(chat);
                    RxBus.getInstance().post(new ConversationStaffChangedEvent(currentChat));
                }

            }

        }

    }

    /**
     * Matches each participant id against the organization rid in the account's UserLink. Returns
     * false for a null or empty list, and also when there is no link or no rid; that last case is
     * logged at debug level.
     */
    private boolean isIncludingMyself(List<TLChatParticipant> staff,
            int accountId) {
        if (staff == null || staff.isEmpty()) {
            return false;
        }

        UserLink userLink = this.accountDAO.getUserLink(accountId);
        Integer organizationUserId = null;
        if (userLink != null) {
            organizationUserId = userLink.getOrganizationRid();
        }
        if (organizationUserId != null) {
            for (TLChatParticipant user : staff) {
                if (user.getId() == organizationUserId) {
                    return true;
                }
            }
        } else {
            TPLog.debug("[isIncludingMyself] account user_link no found[%s]: %s", accountId, userLink);
        }

        return false;
    }

    /**
     * Expects a chat peer: the cast is unchecked, so any other peer type throws ClassCastException
     * out of processMessage. Title and participants must both be present. The title is set on the
     * fetched row, the row goes to saveParticipants, and a ChatCreatedEvent is built from the same
     * object.
     */
    private void handleChatCreate(TLMessageActionChatCreate messageAction, TLPeer peer,
            int accountId) {
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionChatCreate");
        }
        Integer chatId = ((TLPeerChat) peer).getChatId();
        chatsDAO.updateChatVersion(accountId, chatId, messageAction.getVersion());
        if (messageAction.getTitle() != null && messageAction.getParticipants() != null) {
            String title = messageAction.getTitle();
            final TPChat chat = chatsDAO.getChat(accountId, chatId);
            if (chat != null) {
                chat.setTitle(title);
                chatsDAO.saveParticipants(chat, messageAction.getParticipants());

                Chat modelChat = ChatFactory.create(chat);
                RxBus.getInstance().post(new ChatCreatedEvent(modelChat));
            } else if (LogConstants.WARN) {
                Log.w(TAG, "messageActionChatCreate: TPChat not found, chatRid=" + chatId);
            }
        }
    }

    /**
     * Channel counterpart of handleChatCreate, with the same unchecked cast and only the title
     * needed. The row is written with updateChannel, and the event carries a TPChannelRid built
     * from the id together with the model.
     */
    private void handleChannelCreate(TLMessageActionChannelCreate messageAction, TLPeer peer,
            int accountId) {
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionChannelCreate");
        }
        Integer channelId = ((TLPeerChannel) peer).getChannelId();
        channelsDAO.updateChannelVersion(accountId, channelId, messageAction.getVersion());
        if (messageAction.getTitle() != null) {
            String title = messageAction.getTitle();
            final TPChannel channel = channelsDAO.getChannel(accountId, channelId);
            if (channel != null) {
                channel.setTitle(title);
                channelsDAO.updateChannel(channel);

                Channel modelChannel = ChannelFactory.create(channel);
                RxBus.getInstance().post(new ChannelCreatedEvent(new TPChannelRid(channelId), modelChannel));
            } else if (LogConstants.WARN) {
                Log.w(TAG, "messageActionChannelCreate: TPChannel not found, channelRid=" + channelId);
            }
        }
    }

    /**
     * Unlike the create handlers, this checks the peer type, so it serves both chats and channels.
     * An unknown peer type only logs a warning and writes no version.
     */
    private void handleEditTitle(TLMessageActionConversationEditTitle messageAction,
            TLPeer peer, int accountId) {
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionConversationEditTitle");
        }
        if (peer instanceof TLPeerChat) {
            Integer chatId = ((TLPeerChat) peer).getChatId();
            chatsDAO.updateChatVersion(accountId, chatId, messageAction.getVersion());
            if (messageAction.getTitle() != null) {
                String title = messageAction.getTitle();
                final TPChat chat = chatsDAO.getChat(accountId, chatId);
                if (chat != null) {
                    chat.setTitle(title);
                    chatsDAO.updateChat(chat);

                    Chat modelChat = ChatFactory.create(chat);
                    RxBus.getInstance().post(new ChatChangedEvent(modelChat));
                } else if (LogConstants.WARN) {
                    Log.w(TAG, "messageActionConversationEditTitle: TPChat not found, chatRid=" + chatId);
                }
            }
        } else if (peer instanceof TLPeerChannel) {
            Integer channelId = ((TLPeerChannel) peer).getChannelId();
            channelsDAO.updateChannelVersion(accountId, channelId, messageAction.getVersion());
            if (messageAction.getTitle() != null) {
                String title = messageAction.getTitle();
                final TPChannel channel = channelsDAO.getChannel(accountId, channelId);
                if (channel != null) {
                    channel.setTitle(title);
                    channelsDAO.updateChannel(channel);

                    Channel modelChannel = ChannelFactory.create(channel);
                    RxBus.getInstance().post(new ChannelChangedEvent(modelChannel));
                } else if (LogConstants.WARN) {
                    Log.w(TAG, "messageActionConversationEditTitle: TPChannel not found, channelRid=" + channelId);
                }
            }
        } else {
            if (LogConstants.WARN) {
                Log.w(TAG, "messageActionConversationEditTitle: peer class unknown");
            }
        }
    }

    /**
     * Same branching as handleEditTitle, but for the photo: updatePhoto on the matching DAO stores
     * it. The model is then built from the same row object that was passed to updatePhoto.
     */
    private void handleEditPhoto(TLMessageActionConversationEditPhoto messageAction,
            TLPeer peer, int accountId) {

        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionConversationEditPhoto");
        }

        if (peer instanceof TLPeerChat) {
            Integer chatId = ((TLPeerChat) peer).getChatId();
            chatsDAO.updateChatVersion(accountId, chatId, messageAction.getVersion());
            if (messageAction.getPhoto() != null) {
                final TPChat chat = chatsDAO.getChat(accountId, chatId);
                if (chat != null) {
                    TLPhoto photo = messageAction.getPhoto();
                    chatsDAO.updatePhoto(chat, photo);

                    Chat modelChat = ChatFactory.create(chat);
                    RxBus.getInstance().post(new ChatChangedEvent(modelChat));
                } else if (LogConstants.WARN) {
                    Log.w(TAG, "messageActionConversationEditPhoto: TPChat not found, chatRid=" + chatId);
                }
            }
        } else if (peer instanceof TLPeerChannel) {
            Integer channelId = ((TLPeerChannel) peer).getChannelId();
            channelsDAO.updateChannelVersion(accountId, channelId, messageAction.getVersion());
            if (messageAction.getPhoto() != null) {
                final TPChannel channel = channelsDAO.getChannel(accountId, channelId);
                if (channel != null) {
                    TLPhoto photo = messageAction.getPhoto();
                    channelsDAO.updatePhoto(channel, photo);

                    Channel modelChannel = ChannelFactory.create(channel);
                    RxBus.getInstance().post(new ChannelChangedEvent(modelChannel));
                } else if (LogConstants.WARN) {
                    Log.w(TAG, "messageActionConversationEditPhoto: TPChannel not found, channelRid=" + channelId);
                }
            }
        } else {
            if (LogConstants.WARN) {
                Log.w(TAG, "messageActionConversationEditPhoto: peer class unknown");
            }
        }
    }

    /**
     * Expects a chat peer and casts unchecked. The action's participants go to saveParticipants,
     * and the event is ConversationStaffChangedEvent rather than ChatChangedEvent.
     */
    private void handleChatAddUsers(TLMessageActionChatAddUsers messageAction, TLPeer peer,
            int accountId) {
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionChatAddUsers");
        }
        Integer chatId = ((TLPeerChat) peer).getChatId();
        chatsDAO.updateChatVersion(accountId, chatId, messageAction.getVersion());
        if (messageAction.getParticipants() != null) {
            final TPChat chat = chatsDAO.getChat(accountId, chatId);
            if (chat != null) {
                chatsDAO.saveParticipants(chat, messageAction.getParticipants());

                Chat modelChat = ChatFactory.create(chat);
                RxBus.getInstance().post(new ConversationStaffChangedEvent(modelChat));
            } else if (LogConstants.WARN) {
                Log.w(TAG, "messageActionChatAddUsers: TPChat not found, chatRid" + chatId);
            }
        }
    }

    /**
     * Same flow as handleChatAddUsers, except that the action's list goes to replaceParticipants
     * instead of saveParticipants.
     */
    private void handleChatDeleteUsers(TLMessageActionChatDeleteUsers messageAction, TLPeer peer,
            int accountId) {
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionChatDeleteUsers");
        }
        Integer chatId = ((TLPeerChat) peer).getChatId();
        chatsDAO.updateChatVersion(accountId, chatId, messageAction.getVersion());
        if (messageAction.getParticipants() != null) {
            final TPChat chat = chatsDAO.getChat(accountId, chatId);
            if (chat != null) {
                chatsDAO.replaceParticipants(chat, messageAction.getParticipants());

                Chat modelChat = ChatFactory.create(chat);
                RxBus.getInstance().post(new ConversationStaffChangedEvent(modelChat));
            } else if (LogConstants.WARN) {
                Log.w(TAG, "messageActionChatDeleteUsers: TPChat not found, chatRid" + chatId);
            }
        }
    }

    //region process calls
    private void handleCallCreate(TLMessageActionCallCreate messageActionCallCreate,
            TLPeer peer, int accountId) {
        // Call actions touch no storage, not even the version; this handler and the four below
        // only log.
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionCallCreate");
        }
    }

    private void handleCallFinish(TLMessageActionCallFinish messageActionCallFinish, TLPeer peer,
            int accountId) {
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionCallFinish");
        }

    }

    private void handleCallCancel(TLMessageActionCallCancel messageActionCallCancel,
            TLPeer peer, int accountId) {
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionCallCancel");
        }
    }

    private void handleCallUserConnect(TLMessageActionCallUserConnect messageActionCallUserConnect,
            TLPeer peer, int accountId) {
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionCallUserConnect");
        }
    }

    private void handleCallUserDisconnect(
            TLMessageActionCallUserDisconnect messageActionCallUserDisconnect, TLPeer peer,
            int accountId) {
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionCallUserDisconnect");
        }

    }
    /*End of process calls*/

    private void handleEditPinnedMessage(
            TLMessageActionConversationEditPinnedMessage messageAction, TLPeer peer,
            int accountId) {
        // Pinned-message actions are only logged; neither the pinned message nor the version is
        // stored.
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionConversationEditPinnedMessage");
        }
    }

    /**
     * Handles chat peers only; channel and other peers are ignored without a warning or a version
     * write. When democracy is present, the same value is written both as the chat's signatures
     * setting and as its flag, and then a ChatChangedEvent is posted.
     */
    private void handleChatEditDemocracy(TLMessageActionChatEditDemocracy messageAction,
            TLPeer peer, int accountId) {
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionChatEditDemocracy");
        }

        if (peer instanceof TLPeerChat) {
            Integer chatId = ((TLPeerChat) peer).getChatId();
            chatsDAO.updateChatVersion(accountId, chatId, messageAction.getVersion());
            if (messageAction.getDemocracy() != null) {
                Boolean signature = messageAction.getDemocracy();
                final TPChat chat = chatsDAO.getChat(accountId, chatId);
                if (chat != null) {
                    chatsDAO.setChatSignatures(chat, signature);
                    // Unboxing cannot meet null here because of the democracy check above.
                    chatsDAO.setChatFlag(chat, signature.booleanValue());

                    Chat modelChat = ChatFactory.create(chat);
                    RxBus.getInstance().post(new ChatChangedEvent(modelChat));
                } else if (LogConstants.WARN) {
                    Log.w(TAG, "messageActionChatEditDemocracy: TPChat not found, chatRid=" + chatId);
                }
            }
        }
    }

    /**
     * Passes the action's participant list to updateChatStaff with isAdmin false. Non-chat peers
     * log a warning and write no version.
     */
    private void handleDeleteAdmins(TLMessageActionConversationDeleteAdmins messageAction,
            TLPeer peer, int accountId) {

        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionConversationDeleteAdmins");
        }

        if (peer instanceof TLPeerChat) {
            List<TLChatParticipant> removed = messageAction.getParticipants();
            int newVersion = messageAction.getVersion();

            updateChatStaff((TLPeerChat) peer, removed, newVersion, false, accountId);
        } else {
            if (LogConstants.WARN) {
                Log.w(TAG, "TLMessageActionConversationAddAdmins: peer class unsupported.");
            }
        }

    }

    /**
     * Same as handleDeleteAdmins with isAdmin true. If the account's own user is listed and its
     * stored role is regular, that role becomes admin.
     */
    private void handleAddAdmins(TLMessageActionConversationAddAdmins messageAction, TLPeer peer,
            int accountId) {
        if (LogConstants.INFO) {
            Log.i(TAG, "PROCESS: messageActionConversationAddAdmins");
        }

        if (peer instanceof TLPeerChat) {
            List<TLChatParticipant> admins = messageAction.getParticipants();
            int newVersion = messageAction.getVersion();

            updateChatStaff((TLPeerChat) peer, admins, newVersion, true, accountId);
        } else {
            if (LogConstants.WARN) {
                Log.w(TAG, "TLMessageActionConversationAddAdmins: peer class unsupported.");
            }
        }
    }
}
