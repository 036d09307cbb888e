/*
 * Call-cancel action that exposes the creator as a UserRid.
 */
package com.cyroro.im.model.action;

import com.cyroro.im.model.peer.UserRid;

public interface MessageActionCallCancel extends MessageAction {

    UserRid getCreatorPeerRid();
}
