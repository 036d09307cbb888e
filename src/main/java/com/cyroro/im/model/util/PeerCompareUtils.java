/*
 * Orders peer references for sorting. Null sorts before any non-null peer, then users come before
 * chats and chats before channels. Peers of the same kind are ordered by their id's own compareTo,
 * and types outside those three share the highest rank and compare equal to each other.
 */
package com.cyroro.im.model.util;

import com.cyroro.im.model.peer.ChannelRid;
import com.cyroro.im.model.peer.ChatRid;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.UserRid;

public class PeerCompareUtils {

    public static int comparePeers(PeerRid lhs, PeerRid rhs) {
        if (lhs == null && rhs == null) {
            return 0;
        } else if (rhs == null) {
            return 1;
        } else if (lhs == null) {
            return -1;
        }

        // Ranks are compared only by sign, e.g. a ChatRid (2) against a ChannelRid (3) gives -1
        // whatever their ids are.
        int lhsRank = typeRank(lhs);
        int rhsRank = typeRank(rhs);

        if (lhsRank != rhsRank) {
            return (lhsRank > rhsRank) ? 1 : -1;
        } else {
            if (lhs instanceof UserRid && rhs instanceof UserRid) {
                return compareUsers((UserRid) lhs, (UserRid) rhs);
            } else if (lhs instanceof ChatRid && rhs instanceof ChatRid) {
                return compareChats((ChatRid) lhs, (ChatRid) rhs);
            } else if (lhs instanceof ChannelRid && rhs instanceof ChannelRid) {
                return compareChannels((ChannelRid) lhs, (ChannelRid) rhs);
            } else {
                // Reached only when both peers have the fallback rank, since equal ranks 1 to 3
                // always match one of the branches above.
                return 0;
            }
        }
    }

    private static int typeRank(PeerRid peer) {
        if (peer instanceof UserRid) return 1;
        if (peer instanceof ChatRid) return 2;
        if (peer instanceof ChannelRid) return 3;

        // Any other PeerRid subtype sorts after all three known kinds.
        return Integer.MAX_VALUE;
    }

    private static int compareUsers(UserRid lhs, UserRid rhs) {
        // Ordering within users follows the natural order of the id type returned by getUserRid.
        return lhs.getUserRid().compareTo(rhs.getUserRid());
    }

    private static int compareChats(ChatRid lhs, ChatRid rhs) {
        return lhs.getChatRid().compareTo(rhs.getChatRid());
    }

    private static int compareChannels(ChannelRid lhs, ChannelRid rhs) {
        return lhs.getChannelRid().compareTo(rhs.getChannelRid());
    }
}
