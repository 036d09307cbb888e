/*
 * Holds a full user difference: five vectors (updates, users, external users, chats, channels)
 * followed by a boxed TLState. The bare codec reads, writes and sizes these six parts in one fixed
 * order. write and size choose the boxed or bare form by the seal flag. The constructor stores the
 * given lists as is and the getters return them unchanged, so callers share the same list objects.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLExternalUser;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLUserDifferenceImpl extends TLUserDifference {

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserDifferenceImpl> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1870229869, TLUserDifferenceImpl.BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLUserDifferenceImpl.BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSizeImpl((TLUserDifferenceImpl) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            writeImpl(writer, (TLUserDifferenceImpl) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readImpl(reader);
        }

        /**
         * Java evaluates constructor arguments left to right, so the decode calls run in wire
         * order: updates, users, extUsers, chats, channels, then the boxed state. Reordering the
         * parameters would misassign the parts read from the stream.
         */
        public TLUserDifferenceImpl readImpl(Reader reader) {
            return new TLUserDifferenceImpl(
                    GenericCodec.userUpdateVector.decode(reader),
                    GenericCodec.userVector.decode(reader),
                    GenericCodec.externalUserVector.decode(reader),
                    GenericCodec.chatVector.decode(reader),
                    GenericCodec.channelVector.decode(reader),
                    TLState.BoxedCodec.instance.decode(reader)
            );
        }

        /**
         * Passes the whole bare size to ensureCapacity first, then writes the parts in the order
         * readImpl consumes them. The vectors go through GenericCodec's vector codecs and the
         * state goes through the boxed TLState codec.
         */
        public void writeImpl(Writer writer, TLUserDifferenceImpl sourceImpl) throws EncodingException {
            ensureCapacity(writer, computeSizeImpl(sourceImpl));
            GenericCodec.userUpdateVector.encode(writer, sourceImpl.updates);
            GenericCodec.userVector.encode(writer, sourceImpl.users);
            GenericCodec.externalUserVector.encode(writer, sourceImpl.extUsers);
            GenericCodec.chatVector.encode(writer, sourceImpl.chats);
            GenericCodec.channelVector.encode(writer, sourceImpl.channels);
            TLState.BoxedCodec.instance.encode(writer, sourceImpl.state);
        }

        /**
         * Adds the encoded sizes of the same six parts writeImpl writes. writeImpl sizes its
         * capacity request from this value, so a part added to one method must be added to the
         * other.
         */
        public int computeSizeImpl(TLUserDifferenceImpl sourceImpl) {
            return
                    GenericCodec.userUpdateVector.size(sourceImpl.updates) +
                            GenericCodec.userVector.size(sourceImpl.users) +
                            GenericCodec.externalUserVector.size(sourceImpl.extUsers) +
                            GenericCodec.chatVector.size(sourceImpl.chats) +
                            GenericCodec.channelVector.size(sourceImpl.channels) +
                            TLState.BoxedCodec.instance.size(sourceImpl.state);
        }

    }

    private List<TLUserUpdate> updates;
    private List<TLUser> users;
    private List<TLExternalUser> extUsers;
    private List<TLChat> chats;
    private List<TLChannel> channels;
    /**
     * Last part on the wire, decoded and encoded through TLState.BoxedCodec rather than a bare
     * codec.
     */
    private TLState state;

    /**
     * Leaves every part null. toString calls state.toString() directly, so state must be set
     * before printing.
     */
    public TLUserDifferenceImpl() {
    }

    public TLUserDifferenceImpl(List<TLUserUpdate> updates,
                                List<TLUser> users,
                                List<TLExternalUser> extUsers,
                                List<TLChat> chats,
                                List<TLChannel> channels,
                                TLState state) {
        this.updates = updates;
        this.users = users;
        this.extUsers = extUsers;
        this.chats = chats;
        this.channels = channels;
        this.state = state;
    }

    /**
     * Returns -1870229869, the same id this variant's BoxedCodec is built with and
     * TLUserDifference.BoxedCodec maps to this class's bare codec.
     */
    @Override
    public final int bareSize() {
        return -1870229869;
    }

    /**
     * @return Vector of user updates
     */
    public final List<TLUserUpdate> getUpdates() {
        return updates;
    }

    public final List<TLUser> getUsers() {
        return users;
    }

    public final List<TLExternalUser> getExtUsers() {
        return extUsers;
    }

    public final List<TLChat> getChats() {
        return chats;
    }

    /**
     * @return Vector of channels
     */
    public final List<TLChannel> getChannels() {
        return channels;
    }

    @Override
    public final void write(Writer writer, boolean seal) throws EncodingException {
        // With seal true the BoxedCodec built from this variant's id wraps the bare codec. With
        // seal false only writeImpl's six parts are written.
        if (seal) {
            TLUserDifferenceImpl.BoxedCodec.instance.encode(writer, this);
        } else {
            TLUserDifferenceImpl.BareCodec.instance.writeImpl(writer, this);
        }
    }

    /**
     * Must agree with write for the same seal value. The sealed size comes from the boxed codec
     * and the unsealed size from computeSizeImpl.
     */
    @Override
    public final int size(boolean seal) {
        return seal ?
                TLUserDifferenceImpl.BoxedCodec.instance.size(this) :
                TLUserDifferenceImpl.BareCodec.instance.computeSizeImpl(this);
    }


    /**
     * The five vectors are printed through Formatters.formatVector, and state through its own
     * toString.
     */
    @Override
    public String toString() {
        return "TLUserDifferenceImpl{" + hashCode() + "}" +
                "[#90868e93]" +
                "(updates: " + Formatters.formatVector(updates) +
                ", users: " + Formatters.formatVector(users) +
                ", extUsers: " + Formatters.formatVector(extUsers) +
                ", chats: " + Formatters.formatVector(chats) +
                ", channels: " + Formatters.formatVector(channels) +
                ", state: " + state.toString() +
                ")";
    }

}
