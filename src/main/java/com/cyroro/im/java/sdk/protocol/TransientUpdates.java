/*
 * Turns the two forms of a transient-updates batch into one object. The short form carries a
 * single update; the full form carries a list of updates plus the related users, chats and
 * channels. Both forms supply the useq sequence number that the manager orders batches by. The
 * getters return the fields as stored, without copying.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdates;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdatesImpl;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdatesShort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransientUpdates {

    private final List<TLTransientUpdate> updates;
    private final int sequence;
    /**
     * These stay empty immutable lists for the short form, which brings no users, chats or
     * channels, so adding to them throws.
     */
    private List<TLUser> users = Collections.emptyList();
    private List<TLChat> chats = Collections.emptyList();
    private List<TLChannel> channels = Collections.emptyList();

    public TransientUpdates(TLTransientUpdates updates) {
        if (updates instanceof TLTransientUpdatesShort) {
            TLTransientUpdatesShort shortUpdates = (TLTransientUpdatesShort) updates;
            // A one-element list, so callers can iterate the updates of either form the same way.
            this.updates = new ArrayList<>(1);
            this.updates.add(shortUpdates.getUpdate());
            this.sequence = shortUpdates.getUseq();
        } else if (updates instanceof TLTransientUpdatesImpl) {
            TLTransientUpdatesImpl impl = (TLTransientUpdatesImpl)updates;
            this.updates = impl.getUpdates();
            this.users = impl.getUsers();
            this.chats = impl.getChats();
            this.channels = impl.getChannels();
            this.sequence = impl.getUseq();
        } else {
            // Any other subtype fails fast. A null argument also ends here and throws
            // NullPointerException from getClass.
            throw new IllegalArgumentException("Unexpected update type: " + updates.getClass().getName());
        }
    }

    public int getSequence() {
        return sequence;
    }

    public List<TLTransientUpdate> getUpdates() {
        return updates;
    }

    public List<TLUser> getUsers() {
        return users;
    }

    public List<TLChat> getChats() {
        return chats;
    }

    public List<TLChannel> getChannels() {
        return channels;
    }
}
