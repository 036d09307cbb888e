/*
 * Processes a batch of new-message and read-history updates and publishes the result as one
 * NewMessagesEvent. An inner action walks the batch in order and fills three maps shared across
 * the whole batch: messages by rid, conversations by peer rid, and peers by peer rid. All touched
 * conversations are saved in one call after the loop. Call-related service messages are also
 * forwarded to an optional CallListener. The handler then sorts the collected messages by rid
 * ascending and posts them on the RxBus together with the conversations and peers.
 */
package com.cyroro.im.sdk.session.updates;

import android.annotation.SuppressLint;

import com.cyroro.im.db.TPMessage;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallCancel;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallCreate;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallFinish;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallUserConnect;
import com.cyroro.im.java.tl.api.models.TLMessageActionCallUserDisconnect;
import com.cyroro.im.java.tl.api.models.TLMessageService;
import com.cyroro.im.java.tl.api.models.updates.TLUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNewMessage;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateReadHistory;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.action.MessageAction;
import com.cyroro.im.model.action.MessageActionCallCancel;
import com.cyroro.im.model.action.MessageActionWithMembers;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.conversation.ConversationMember;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.call.model.CallDrop;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.NewMessagesEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class TLUserUpdateNewMessagesHandler implements UpdateHandler<TLUserUpdateNewMessages> {

	/**
	 * Orders messages ascending by rid. It is needed because the message map keeps no insertion
	 * order.
	 */
	private static final Comparator<Message> MESSAGE_ORDER = (left, right) -> compareByRid(left, right);

	private final Lazy<DaoManager> daoManager;

	/**
	 * Optional; while it is unset, call actions in service messages are ignored.
	 */
	private CallListener callListener;

	/**
	 * Returns -1, 0 or 1 by numeric rid. For example, rids 5 and 9 give -1, and 9 and 5 give 1.
	 */
	static int compareByRid(Message left, Message right) {
		long leftRid = left.getRid();
		long rightRid = right.getRid();

		if (leftRid < rightRid) {
			return -1;
		}

		return leftRid == rightRid ? 0 : 1;
	}

	public TLUserUpdateNewMessagesHandler(
		final Lazy<DaoManager> daoManager
	) {
		this.daoManager = daoManager;
	}

	@Override
	public void handle(final TLUserUpdateNewMessages updateNewMessages) {
		TPLog.warn("TLUserUpdNewMsgsHdlr", "[handle] org_id: %s, updates_len: %s, first_seq: %s, last_seq: %s",
			updateNewMessages.getOrganizationId(),
			updateNewMessages.count(),
			updateNewMessages.getFirstSeq(),
			updateNewMessages.getLastSeq()
		);

		// Keyed by message rid, so a message seen twice in one batch, say as new and again through
		// a read update, is published once, as the last version put.
		Map<Integer, Message> messages = new HashMap<>();

		Map<PeerRid, Conversation> conversations = new HashMap<>();

		Map<PeerRid, Peer> peers = new HashMap<>();

		new ProcessUpdatesAction(
			updateNewMessages,
			messages,
			conversations,
			peers
		)
			.process();

		ArrayList<Message> messagesList = new ArrayList<>(messages.values());
		Collections.sort(messagesList, MESSAGE_ORDER);
		TPLog.debug("TLUserUpdNewMsgsHdlr", "[handle] messages: %s\nconversations: %s\npeers: %s", messagesList,
			conversations, peers);
		RxBus
			.getInstance()
			.post(new NewMessagesEvent(
				updateNewMessages.getOrganizationId(),
				messagesList,
				conversations,
				peers
			));
	}

	public void setCallListener(CallListener callListener) {
		this.callListener = callListener;
	}

	/**
	 * Acts only when a listener is set and the service message's peer is known locally. Finish and
	 * cancel actions are reported as a CallDrop with the message date and the matching DropReason.
	 */
	private void handleCallUpdates(final TLMessageService tlMessageService, final int orgId) {
		if (callListener == null) {
			return;
		}

		TPPeerRid rid = PeerUtil.toPeerRid(tlMessageService.getPeer());
		Peer peer = daoManager.get().getPeerByRid(orgId, rid);
		Date date = MessageUtil.getMessageDate(tlMessageService);

		if (peer == null) {
			TPLog.warn("TLUserUpdNewMsgsHdlr", "[handleCallUpdates] peer is null: %s", tlMessageService.getPeer());
		} else if (tlMessageService.getAction() instanceof TLMessageActionCallCreate) {
			TLMessageActionCallCreate action = (TLMessageActionCallCreate) tlMessageService.getAction();
			callListener.onCallTimeout(action.getCallId());
		} else if (tlMessageService.getAction() instanceof TLMessageActionCallUserConnect) {
			TLMessageActionCallUserConnect action = (TLMessageActionCallUserConnect) tlMessageService.getAction();
		} else if (tlMessageService.getAction() instanceof TLMessageActionCallUserDisconnect) {
			TLMessageActionCallUserDisconnect action = (TLMessageActionCallUserDisconnect) tlMessageService.getAction();
		} else if (tlMessageService.getAction() instanceof TLMessageActionCallFinish) {
			TLMessageActionCallFinish action = (TLMessageActionCallFinish) tlMessageService.getAction();
			callListener.onCallDrop(new CallDrop(peer, action.getCallId(), date, DropReason.FINISH));
		} else if (tlMessageService.getAction() instanceof TLMessageActionCallCancel) {
			TLMessageActionCallCancel action = (TLMessageActionCallCancel) tlMessageService.getAction();
			callListener.onCallDrop(new CallDrop(peer, action.getCallId(), date, DropReason.CANCEL));
		}
	}

	/**
	 * Holds one batch and the three result maps for the duration of a single process call. It has
	 * no state of its own beyond them.
	 */
	private class ProcessUpdatesAction {

		private final TLUserUpdateNewMessages updates;

		private final Map<Integer, Message> messagesById;

		private final Map<PeerRid, Conversation> conversations;

		private final Map<PeerRid, Peer> peers;

		ProcessUpdatesAction(
			final TLUserUpdateNewMessages updates,
			final Map<Integer, Message> messagesById,
			final Map<PeerRid, Conversation> conversations,
			final Map<PeerRid, Peer> peers
		) {
			this.updates = updates;
			this.messagesById = messagesById;
			this.conversations = conversations;
			this.peers = peers;
		}

		void process() {
			for (TLUpdate update : updates) {
				if (update instanceof TLUserUpdateNewMessage) {
					processNewMessage(((TLUserUpdateNewMessage) update));
				} else if (update instanceof TLUserUpdateReadHistory) {
					processReadHistory(((TLUserUpdateReadHistory) update));
				}
			}

			// Written once, after every update has been applied, so each conversation touched in
			// the batch is saved with its final unread state.
			daoManager
				.get()
				.getConversationsDao().saveConversations(new ArrayList<>(conversations.values()));
		}

		/**
		 * Adds the update's unread delta to the conversation, preferring the copy already modified
		 * in this batch over the stored one. Example: a stored count of 5 with a delta of -3
		 * becomes 2. Messages from readUntil onward are then loaded into the message map so they
		 * are published with the batch.
		 */
		private void processReadHistory(final TLUserUpdateReadHistory updateReadHistory) {
			TPPeerRid peerRid = PeerUtil.toPeerRid(updateReadHistory.getPeer());
			Integer readUntil = updateReadHistory.getReadUntil();
			Integer unreadDelta = updateReadHistory.getUnreadDelta();
			int organizationId = updateReadHistory.getOrganizationId();

			Conversation conversation = conversations.get(peerRid);
			if (conversation == null) {
				conversation = daoManager
					.get()
					.getConversationsDao().findConversation(organizationId, peerRid);
			}

			// A conversation unknown both in the batch and in storage is skipped; the peer lookup
			// below still runs.
			if (conversation != null) {
				int unreadCount = conversation.getUnreadCount();
				int updatedUnreadCount = unreadCount + unreadDelta;
				TPLog.error("TLUserUpdNewMsgsHdlr", "[processUpdateReadHistory][%s] was: %s, now: %s", peerRid,
					unreadCount, updatedUnreadCount);

				// Setting the count only when it changes leaves an unchanged conversation as it
				// was, though it is still put into the map and saved.
				if (unreadCount != updatedUnreadCount) {
					conversation.setUnreadCount(updatedUnreadCount);
				}

				conversations.put(peerRid, conversation);
			}

			Peer peer = daoManager
				.get()
				.getPeerByRid(organizationId, peerRid);

			// Without a local peer the read position cannot be mapped to messages, so only the
			// unread count changes.
			if (peer == null) {
				TPLog.warn("TLUserUpdNewMsgsHdlr", "[processUpdateReadHistory] Peer not found: %s", peerRid);
			} else {
				List<Message> readedMessages = daoManager
					.get()
					.getMessagesSince(peer, readUntil);

				for (Message readedMessage : readedMessages) {
					messagesById.put(readedMessage.getRid(), readedMessage);
				}
			}
		}

		private void processNewMessage(final TLUserUpdateNewMessage updateNewMessage) {
			TLMessage tlMessage = updateNewMessage.getMessage();
			int organizationId = updateNewMessage.getOrganizationId();
			Long randomId = updateNewMessage.getRandomId();
			TPLog.warn("TLUserUpdNewMsgsHdlr", "[processUpdateNewMessage] Lower 4 byte from authKeyId: 0x%08X",
				(int) (randomId & 0xffffffffL));

			// A service message with an action is first passed to the call handling. Every service
			// message is then applied to stored state before the message itself is stored.
			if (tlMessage instanceof TLMessageService && ((TLMessageService) tlMessage).getAction() != null) {
				handleCallUpdates((TLMessageService) tlMessage, organizationId);
			}

			if (tlMessage instanceof TLMessageService) {
				daoManager
					.get().applyServiceMessage(organizationId, (TLMessageService) tlMessage);
			}

			TPLog.warn("TLUserUpdNewMsgsHdlr", "[processUpdateNewMessage] RandomID: <<< %x", randomId);
			Message message = null;
			boolean isOut = MessageUtil.isOut(tlMessage);

			// For an outgoing message, a locally stored copy with the same randomId is updated in
			// place instead of being converted as a new message.
			if (isOut) {
				message = daoManager
					.get()
					.getMessagesDao().getMessageById(organizationId, randomId);
			}

			Conversation conversation;

			if (isOut && message != null) {
				daoManager
					.get()
					.updateMessage(message, tlMessage);

				conversation = daoManager
					.get()
					.getConversationsDao().findConversation(organizationId, message.getToRid());
			} else {
				Map.Entry<TPMessage, Conversation> messageEntry = daoManager
					.get()
					.convertMessageEntry(organizationId, tlMessage);

				// With no converted entry the update is skipped and adds nothing to any of the
				// maps.
				if (messageEntry == null) {
					return;
				}

				message = messageEntry.getKey();
				conversation = messageEntry.getValue();
			}

			// Recorded under its rid before the conversation checks, so a message with no
			// conversation is still published.
			messagesById.put(message.getRid(), message);

			cachePeers(message);

			// A conversation already changed earlier in this batch lends its unread count, so
			// counts build up across updates instead of restarting from the stored value. Example:
			// stored count 2, then two unread incoming messages in the batch give 3 and then 4.
			if (conversation == null) {
				TPLog.warn("TLUserUpdNewMsgsHdlr", "[processUpdateNewMessage] Conversation not found: %s", tlMessage);
			} else {

				Conversation cachedConversation = conversations.get(conversation.getPeerRid());
				if (cachedConversation != null) {
					conversation.setUnreadCount(cachedConversation.getUnreadCount());
				}
			}

			if (conversation != null && message != null) {
				int unreadCount = conversation.getUnreadCount();
				// Only an incoming message marked as unread raises the count, for example from
				// 3 to 4. Other messages leave it unchanged.
				if (!isOut && tlMessage.isUnread()) {
					unreadCount = conversation.getUnreadCount() + 1;
				}
				TPLog.error("TLUserUpdNewMsgsHdlr", "[processUpdateNewMessage][%s] was: %s, now: %s",
					message.getToRid(), conversation.getUnreadCount(), unreadCount);

				if (conversation.getUnreadCount() != unreadCount) {
					// The first message counted as unread is where the chat's unread window starts.
					if (conversation.getUnreadCount() == 0) {
						conversation.setFirstUnreadMsgRid(message.getRid());
					}
					conversation.setUnreadCount(unreadCount);
				}

				// The same conversation object is kept in the map so that a later update in this
				// batch finds this count.
				conversations.put(conversation.getPeerRid(), conversation);
			}
		}

		/**
		 * Puts into the shared peers map every peer the message refers to: the forward source,
		 * sender, recipient and media user. For a call-cancel action it adds the creator, and for
		 * a members action it adds each listed member.
		 */
		private void cachePeers(final Message message) {
			int organizationId = message.getOrganizationId();

			daoManager
				.get()
				.updatePeers(organizationId, message.getFwdFromRid(), peers);
			daoManager
				.get()
				.updatePeers(organizationId, message.getFromRid(), peers);
			daoManager
				.get()
				.updatePeers(organizationId, message.getToRid(), peers);
			daoManager
				.get()
				.updatePeers(organizationId, message.getMediaUserRid(), peers);

			// Only these two action kinds carry extra peers; other actions add nothing beyond the
			// four rids above.
			MessageAction action = message.getAction();
			if (action instanceof MessageActionCallCancel) {
				MessageActionCallCancel callCancel = (MessageActionCallCancel) action;

				daoManager
					.get()
					.updatePeers(organizationId, callCancel.getCreatorPeerRid(), peers);
			} else if (action instanceof MessageActionWithMembers) {
				MessageActionWithMembers messageActionWithMembers = (MessageActionWithMembers) action;

				for (ConversationMember conversationMember : messageActionWithMembers.getMembers()) {
					daoManager
						.get()
						.updatePeers(organizationId, conversationMember.getPeerRid(), peers);
				}
			}
		}
	}
}
