/*
 * Hides the messages the server reports as hidden in one peer's chat. Each locally stored message
 * among the given ids keeps its current type as its original type and becomes EMPTY_HIDDEN, and
 * the list is saved. A MessagesHiddenEvent is then posted with the organization, the peer rid and
 * the ids exactly as received, so ids with no local message still reach listeners.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateHideMessages;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.MessagesHiddenEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.List;

public class TLUserUpdateHideMessagesHandler implements UpdateHandler<TLUserUpdateHideMessages> {

	private final Lazy<DaoManager> daoManager;

	public TLUserUpdateHideMessagesHandler(Lazy<DaoManager> daoManager) {
		this.daoManager = daoManager;
	}
	
	@Override
	public void handle(TLUserUpdateHideMessages update) {
		TPLog.verbose("TLUserUpdHideMsgsHdlr", "[handle] update: %s", update);
		
		TLPeer tlPeer = update.getPeer();
		List<Integer> messageIds = update.getMessages();
		
		TPPeerRid peerRid = PeerUtil.toPeerRid(tlPeer);
		int organizationId = update.getOrganizationId();
		
		List<Message> messages = daoManager
			.get()
			.getMessagesDao()
			.getMessagesByIds(organizationId, peerRid, messageIds);
		
		for (Message message : messages) {
			// The original type must be recorded before the overwrite; once the type is
			// EMPTY_HIDDEN, the message's previous kind can no longer be read from it.
			message.setOriginalType(message.getType());
			message.setType(Message.Type.EMPTY_HIDDEN);

			SdkManager.getInstance().getComponent().daoManager().getMessagesDao().updateMessage(message);
		}
		
		daoManager.get().getMessagesDao().updateMessages(messages);

		Peer peer = daoManager.get().getPeerByRid(organizationId, peerRid);
		daoManager.get().getConversation(peer);
		RxBus
			.getInstance()
			.post(new MessagesHiddenEvent(
				organizationId,
				peerRid,
				messageIds
			));
	}
}
