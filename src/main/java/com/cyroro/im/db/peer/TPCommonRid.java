/*
 * Adds nothing to TPPeerRid; header-only rids such as TPAllRid and TPChatsRid implement it.
 */
package com.cyroro.im.db.peer;

public interface TPCommonRid extends TPPeerRid {
}
