/*
 * Typing action that also exposes the SinglePeer it belongs to.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.model.peer.SinglePeer;

public interface SelfTypingAction extends TypingAction {
    SinglePeer getPeer();
}
