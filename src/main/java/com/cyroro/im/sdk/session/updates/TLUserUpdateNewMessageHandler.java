/*
 * Turns a single new-message update into a one-element TLUserUpdateNewMessages batch and hands it
 * to the batch handler. Single and batched new messages therefore go through the same processing
 * and produce the same NewMessagesEvent.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNewMessage;
import com.cyroro.im.log.TPLog;

public class TLUserUpdateNewMessageHandler implements UpdateHandler<TLUserUpdateNewMessage> {
	
	private final TLUserUpdateNewMessagesHandler messagesHandler;
	
	public TLUserUpdateNewMessageHandler(final TLUserUpdateNewMessagesHandler messagesHandler) {
		this.messagesHandler = messagesHandler;
	}

	@Override
	public void handle(final TLUserUpdateNewMessage updateNewMessage) {
		TPLog.verbose("TLUserUpdNewMsgHdlr", "[handle] update: %s", updateNewMessage);
		
		TLUserUpdateNewMessages newMessages = new TLUserUpdateNewMessages(updateNewMessage);
		
		messagesHandler.handle(newMessages);
	}
}
