/*
 * Decides from a Peer's kind and role which messages may be deleted, and checks whether a message
 * is text or a contact, including the forwarded forms.
 */
package com.cyroro.im.sdk.util;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.ExternalPeer;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;

import java.util.Collection;

public class ConversationHelper {

    public static boolean isTextOrContact(Message message) {
        return message.getType() == Message.Type.TEXT
                || message.getType() == Message.Type.FWD_TEXT
                || message.getType() == Message.Type.CONTACT
                || message.getType() == Message.Type.FWD_CONTACT;
    }

    /**
     * True only when every message passes; an empty collection gives true.
     */
    public static boolean canDeleteMessages(Peer peer, Collection<Message> messages) {
        for (Message message : messages) {
            if (!canDeleteMessage(peer, message)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null and already deleted messages are never deletable. An admin or creator may delete any
     * other message. Anyone else may delete only their own message, and never in an Email or
     * Channel peer. Example: one's own message in a User peer is deletable, someone else's is not.
     */
    private static boolean canDeleteMessage(Peer peer, Message message) {
        boolean result = false;
        if (message != null) {
            Role group3Role = getRole3(peer);
            if (message.getType() != Message.Type.EMPTY_DELETED) {
                if (group3Role == Role.ADMIN || group3Role == Role.CREATOR) {
                    result = true;
                } else if (!(peer instanceof Email) && message.getMine()) {
                    result = !(peer instanceof Channel);
                }
            }
        }

        return result;
    }

    /**
     * User and ExternalPeer count as REGULAR, Chat and Channel report their own role, and any
     * other peer is UNKNOWN, which grants no admin rights.
     */
    private static Role getRole3(Peer peer) {
        Role result = Role.UNKNOWN;
        if (peer instanceof User || peer instanceof ExternalPeer) {
            result = Role.REGULAR;
        } else if (peer instanceof Chat) {
            result = ((Chat)peer).getRole();
        } else if (peer instanceof Channel) {
            result = ((Channel)peer).getRole();
        }
        return result;
    }
}
