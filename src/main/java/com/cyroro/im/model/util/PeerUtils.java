/*
 * Derives display names and role or flag checks from peer model objects. getDisplayNameOrDefault
 * picks a name by the peer's runtime type and keeps the given default when that type's name is
 * missing or empty. The predicate helpers return false for null or for a peer of another type,
 * because instanceof fails first.
 */
package com.cyroro.im.model.util;

import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.SignedChannel;
import com.cyroro.im.model.peer.User;

public class PeerUtils {

    public static String getDisplayName(Peer peer) {
        return getDisplayNameOrDefault(peer, "");
    }

    public static String getDisplayNameOrDefault(Peer peer, String defaultName) {
        String displayName = defaultName;
        // A non-null Channel title returns at once, and an empty one returns the default; a null
        // title falls through to the type checks below, which keep the default unless the peer is
        // also one of those types.
        if (peer instanceof Channel) {
            String title = ((Channel) peer).getTitle();
            if (title != null) {
                return title.isEmpty() ? displayName : title;
            }
        }
        if (peer instanceof SignedChannel) {
            Channel channel = ((SignedChannel) peer).getChannel();
            User signer = ((SignedChannel) peer).getSigner();
            final String title = channel != null && channel.getTitle() != null
                    ? channel.getTitle() : null;
            final String userName = signer != null && signer.getName() != null
                    ? signer.getName() : null;
            if (title != null || userName != null) {
                // When only one part is known the other prints as "null", e.g. title "News" with
                // no signer gives "News (null)".
                displayName = String.format("%s (%s)", title, userName);
            }
        } else if (peer instanceof Chat) {
            String title = ((Chat) peer).getTitle();
            if (title != null && !title.isEmpty()) {
                displayName = title;
            }
        } else if (peer instanceof User) {
            String name = ((User) peer).getName();
            if (name != null && !name.isEmpty()) {
                displayName = name;
            }
        } else if (peer instanceof Email) {
            String name = ((Email) peer).getDisplayName();
            // Falls back to the email address when no display name is set; if both are empty the
            // default stays.
            if (name == null || name.isEmpty()) name = ((Email) peer).getEmail();
            if (name != null && !name.isEmpty()) {
                displayName = name;
            }
        } else if (peer instanceof Broadcast) {
            // Unlike the other branches, the title replaces the default even when it is null or
            // empty.
            displayName = ((Broadcast) peer).getTitle();
        }

        return displayName;
    }

    public static boolean isOutsiderChannel(Peer peer) {
        // True only for a channel with OUTSIDER role whose public flag is known and false; a null
        // flag gives false before it is unboxed.
        return peer instanceof Channel && ((Channel) peer).getRole() == Role.OUTSIDER
                && ((Channel) peer).isPublic() != null
                && !((Channel) peer).isPublic();
    }

    public static boolean isAdminGroup(Peer peer) {
        return peer instanceof Group && ((Group) peer).getRole() == Role.ADMIN;
    }

    public static boolean isCreatorGroup(Peer peer) {
        return peer instanceof Group && ((Group) peer).getRole() == Role.CREATOR;
    }

    public static boolean isBlockedUser(Peer peer) {
        return peer instanceof User && ((User) peer).isBlocked();
    }

    public static boolean isBotUser(Peer peer) {
        return peer instanceof User && ((User) peer).isBot();
    }

    /**
     * A channel whose role is known and is not OUTSIDER, the same test ConversationsDAO applies
     * before it opens a conversation for a channel.
     */
    public static boolean isChannelMember(Peer peer) {
        return peer instanceof Channel && ((Channel) peer).getRole() != null
                && ((Channel) peer).getRole() != Role.UNKNOWN
                && ((Channel) peer).getRole() != Role.OUTSIDER;
    }
}
