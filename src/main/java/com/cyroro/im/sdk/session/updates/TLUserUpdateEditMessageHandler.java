/*
 * Applies a server edit to a message already stored locally. It looks up the message by
 * organization, peer rid and message id, marks it edited and replaces its text, then either saves
 * it or hands it to attachMedia with the new media. It then loads the conversation for the peer
 * and gathers the forward-source, sender and recipient peers into one map. Finally it posts a
 * MsgEditedEvent on the RxBus carrying the message, the conversation and that map. Edits for
 * messages not found in the local store are dropped without an event.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.java.tl.api.models.TLMessageMedia;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateEditMessage;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.MsgEditedEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

public class TLUserUpdateEditMessageHandler implements UpdateHandler<TLUserUpdateEditMessage> {
	
	private final Lazy<DaoManager> daoManager;
	
	public TLUserUpdateEditMessageHandler(Lazy<DaoManager> daoManager) {
		this.daoManager = daoManager;
	}
	
	@Override
	public void handle(TLUserUpdateEditMessage updateEditMessage) {
		TPLog.verbose("TLUserUpdEditMsgHdlr", "[handle] update: %s", updateEditMessage);
		
		TLPeer tlPeer = updateEditMessage.getPeer();
		Integer messageId = updateEditMessage.getMessageId();
		String newText = updateEditMessage.getNewText();
		TLMessageMedia newMedia = updateEditMessage.getNewMedia();
		int organizationId = updateEditMessage.getOrganizationId();
		
		TPPeerRid toPeerRid = PeerUtil.toPeerRid(tlPeer);
		// Resolved before the message lookup; it is used only to load the conversation that goes
		// into the event.
		Peer toPeer = daoManager.get().getPeerByRid(organizationId, toPeerRid);
		
		Message message = daoManager.get().getMessagesDao().getMessageAt(organizationId, toPeerRid, messageId);
		
		if (message == null) {
			return;
		}
		
		message.setEdited(true);
		message.setText(newText);
		// Without new media the text change is written straight back. With media, the message
		// returned by attachMedia replaces the local one and is the one the event carries.
		if (newMedia == null) {
			daoManager.get().getMessagesDao().updateMessage(message);
		} else {
			message = daoManager.get().attachMedia(message, newMedia);
		}
		
		Conversation conversation = daoManager.get().getConversation(toPeer);
		Map<PeerRid, Peer> updatedPeerContent = new HashMap<>();
		daoManager.get().updatePeers(organizationId, message.getFwdFromRid(), updatedPeerContent);
		daoManager.get().updatePeers(organizationId, message.getFromRid(), updatedPeerContent);
		daoManager.get().updatePeers(organizationId, message.getToRid(), updatedPeerContent);
		
		RxBus
			.getInstance()
			.post(new MsgEditedEvent(
				message,
				conversation,
				updatedPeerContent
			));
	}
}
