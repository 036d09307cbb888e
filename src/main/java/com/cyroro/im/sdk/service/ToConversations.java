/*
 * Turns each emitted list of conversations into a Conversations bundle filled in from the local
 * database. It wraps the list, then attaches notify settings per peer, then each conversation's
 * latest message, then every peer that those conversations and messages refer to. The steps run in
 * that order inside call, and fillPeers must come after fillMessages because it walks the messages
 * that step stored. All lookups go through the DaoManager for accountId, and the bundle itself
 * acts as the cache shared between steps.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.action.MessageAction;
import com.cyroro.im.model.action.MessageActionCallCancel;
import com.cyroro.im.model.action.MessageActionWithMembers;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.conversation.ConversationMember;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.model.Conversations;

import java.util.List;

import rx.Observable;

public class ToConversations implements Observable.Transformer<List<Conversation>, Conversations> {

	private final int            accountId;
	private final DaoManager     daoManager;
	/**
	 * Chooses how wrap builds the bundle: true uses createFromConversations, false uses
	 * createUnsorted.
	 */
	private final boolean        archived;

	private ToConversations(int accountId, DaoManager daoManager, boolean archived) {
		this.accountId = accountId;
		this.daoManager = daoManager;
		this.archived = archived;
	}

	public static ToConversations createArchived(int accountId, DaoManager daoManager) {
		return new ToConversations(accountId, daoManager, true);
	}

	public static ToConversations createActive(int accountId, DaoManager daoManager) {
		return new ToConversations(accountId, daoManager, false);
	}

	@Override
	public Observable<Conversations> call(Observable<List<Conversation>> listObservable) {
		// Each map works on the same Conversations object and returns it, so later steps see the
		// entries that earlier ones added.
		return listObservable
				.map(this::wrap)
				.map(this::fillNotifySettings)
				.map(this::fillMessages)
				.map(this::fillPeers);
	}

	private Conversations wrap(List<Conversation> conversations) {
		return archived ?
				Conversations.createFromConversations(accountId, conversations) :
				Conversations.createUnsorted(accountId, conversations);
	}

	private Conversations fillMessages(Conversations result) {
		TPLog.warn("ToConversations", "[fillMessages] begin");
		for (Conversation conversation : result.getConversations()) {
			if (conversation != null && conversation.getPeerRid() != null) {
				PeerRid peerRid = conversation.getPeerRid();
				Message message = daoManager.getMessagesDao().findLastByRid(accountId, peerRid);
				// Falls back to the message at the conversation's stored last message rid when
				// findLastByRid finds none; if both miss, no message is stored for that peer.
				if (message == null) {
					message = daoManager.getMessagesDao().getMessageAt(accountId, peerRid, conversation.getLastMsgRid());
				}
				TPLog.warn("ToConversations", "[fillMessages] db: %s", message);
				if (message != null) {
					result.putMessage(peerRid, message);
				}
			}
		}
		return result;
	}

	final Conversations fillNotifySettings(Conversations result) {
		TPLog.warn("ToConversations", "[fillNotifySettings] begin");
		for (Conversation conversation : result.getConversations()) {
			if (conversation != null && conversation.getPeerRid() != null) {
				PeerRid peerRid = conversation.getPeerRid();
				PeerNotifySettings notifySettings = daoManager.getNotifySettingsDao().getPeerSettings(accountId, peerRid);
				TPLog.warn("ToConversations", "[fillNotifySettings] db: %s", notifySettings);
				// Missing settings are left out, so the bundle holds entries only for peers that
				// have stored settings.
				if (notifySettings != null) {
					result.putNotifySettings(peerRid, notifySettings);
				}
			}
		}
		return result;
	}

	final Conversations fillPeers(Conversations result) {
		TPLog.warn("ToConversations", "[fillPeers] begin");
		for (Conversation conversation : result.getConversations()) {
			if (conversation != null && conversation.getPeerRid() != null) {
				findPeer(conversation.getPeerRid(), result);
			}
		}
		// Beyond the conversation peers, this also loads each message's sender and the peers named
		// in call-cancel or member-list actions.
		for (Message msg : result.getMessages()) {
			if (msg != null) {
				findPeer(msg.getFromRid(), result);
				MessageAction action = msg.getAction();
				if (action instanceof MessageActionCallCancel) {
					MessageActionCallCancel callCancelAction = (MessageActionCallCancel) action;
					findPeer(callCancelAction.getCreatorPeerRid(), result);
				} else if (action instanceof MessageActionWithMembers){
					MessageActionWithMembers groupCreateAction = (MessageActionWithMembers) action;
					for (ConversationMember conversationMember : groupCreateAction.getMembers()) {
						findPeer(conversationMember.getPeerRid(), result);
					}
				}

				if (msg.getMediaPhoneNumber() != null) {
					String phone = msg.getMediaPhoneNumber();
					// The cast assumes the peer under the media user rid is a User; a null rid
					// makes findPeer return null, which sends control to the lookup by phone
					// number.
					User user = (User) findPeer(msg.getMediaUserRid(), result);

					if (user == null) {
						user = daoManager.getUsersDao().findByPhone(accountId, phone);
					}
					if (user != null) {
						result.putPeer(user.getPeerRid(), user);
						// Sets the resolved user's rid on the message only when it had none, so
						// the user can later be found by rid.
						if (msg.getMediaUserRid() == null) {
							msg.setMediaUserRid(user.getPeerRid());
						}
					}

				}
			}
		}
		return result;
	}

	/**
	 * Returns the peer already in the bundle if present; otherwise loads it from the database and
	 * caches it in the bundle. A null rid or a database miss yields null and caches nothing.
	 */
	private Peer findPeer(PeerRid rid, Conversations result) {
		Peer peer = null;
		if (rid != null) {
			peer = result.getPeer(rid);
			if (peer == null) {
				peer = daoManager.getPeerByRid(accountId, rid);
				TPLog.warn("ToConversations", "[findPeer] db: %s", peer);
				if (peer != null) {
					result.putPeer(rid, peer);
				}
			}
		}
		return peer;
	}
}
