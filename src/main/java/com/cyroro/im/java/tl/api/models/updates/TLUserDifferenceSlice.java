/*
 * Holds a partial user difference: the same five vectors as TLUserDifferenceImpl, followed by a
 * boxed TLState kept as intermediateState. Because the bare layout matches TLUserDifferenceImpl
 * part for part, only the boxed id -1643195626, registered in TLUserDifference.BoxedCodec, tells
 * the two apart when a boxed value is decoded. readSlice, writeSlice and computeSizeSlice all walk
 * the six parts in the same order, and write and size pick the boxed or bare form by seal.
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

public final class TLUserDifferenceSlice extends TLUserDifference {

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserDifferenceSlice> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1643195626, TLUserDifferenceSlice.BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLUserDifferenceSlice.BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSizeSlice((TLUserDifferenceSlice) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            writeSlice(writer, (TLUserDifferenceSlice) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readSlice(reader);
        }

        /**
         * Arguments are evaluated left to right, so the stream is consumed as updates, users,
         * extUsers, chats, channels and then a boxed TLState. This order must match writeSlice.
         */
        public TLUserDifferenceSlice readSlice(Reader reader) {
            return new TLUserDifferenceSlice(
                    GenericCodec.userUpdateVector.decode(reader),
                    GenericCodec.userVector.decode(reader),
                    GenericCodec.externalUserVector.decode(reader),
                    GenericCodec.chatVector.decode(reader),
                    GenericCodec.channelVector.decode(reader),
                    TLState.BoxedCodec.instance.decode(reader)
            );
        }

        /**
         * Passes computeSizeSlice's result to ensureCapacity before any part is written.
         * intermediateState is encoded with the boxed TLState codec, matching how readSlice
         * decodes it.
         */
        public void writeSlice(Writer writer, TLUserDifferenceSlice sourceSlice) throws EncodingException {
            ensureCapacity(writer, computeSizeSlice(sourceSlice));
            GenericCodec.userUpdateVector.encode(writer, sourceSlice.updates);
            GenericCodec.userVector.encode(writer, sourceSlice.users);
            GenericCodec.externalUserVector.encode(writer, sourceSlice.extUsers);
            GenericCodec.chatVector.encode(writer, sourceSlice.chats);
            GenericCodec.channelVector.encode(writer, sourceSlice.channels);
            TLState.BoxedCodec.instance.encode(writer, sourceSlice.intermediateState);
        }

        /**
         * Sums the six parts in the order writeSlice writes them. A part written but not counted
         * here would put the capacity request out of step with the bytes actually written.
         */
        public int computeSizeSlice(TLUserDifferenceSlice sourceSlice) {
            return
                    GenericCodec.userUpdateVector.size(sourceSlice.updates) +
                            GenericCodec.userVector.size(sourceSlice.users) +
                            GenericCodec.externalUserVector.size(sourceSlice.extUsers) +
                            GenericCodec.chatVector.size(sourceSlice.chats) +
                            GenericCodec.channelVector.size(sourceSlice.channels) +
                            TLState.BoxedCodec.instance.size(sourceSlice.intermediateState);
        }

    }

    private List<TLUserUpdate> updates;
    private List<TLUser> users;
    private List<TLExternalUser> extUsers;
    private List<TLChat> chats;
    private List<TLChannel> channels;
    /**
     * Last part of the bare form; it fills the same wire position that TLUserDifferenceImpl uses
     * for state.
     */
    private TLState intermediateState;

    /**
     * Leaves all parts null. toString calls intermediateState.toString() directly, so that field
     * must be set before printing.
     */
    public TLUserDifferenceSlice() {
    }

    /**
     * Stores the given lists without copying, so later changes to them show up in encoding and in
     * the getters.
     */
    public TLUserDifferenceSlice(List<TLUserUpdate> updates,
                                 List<TLUser> users,
                                 List<TLExternalUser> extUsers,
                                 List<TLChat> chats,
                                 List<TLChannel> channels,
                                 TLState intermediateState) {
        this.updates = updates;
        this.users = users;
        this.extUsers = extUsers;
        this.chats = chats;
        this.channels = channels;
        this.intermediateState = intermediateState;
    }

    /**
     * Returns -1643195626, the id used by this class's BoxedCodec and by the TLUserDifference map
     * entry for the slice variant.
     */
    @Override
    public final int bareSize() {
        return -1643195626;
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
        // Sealed output goes through the boxed codec built from this variant's id. Unsealed output
        // is just writeSlice's six bare parts.
        if (seal) {
            TLUserDifferenceSlice.BoxedCodec.instance.encode(writer, this);
        } else {
            TLUserDifferenceSlice.BareCodec.instance.writeSlice(writer, this);
        }
    }

    /**
     * For seal false this equals computeSizeSlice. For seal true it is the boxed codec's size,
     * which is built around the same bare codec.
     */
    @Override
    public final int size(boolean seal) {
        return seal ?
                TLUserDifferenceSlice.BoxedCodec.instance.size(this) :
                TLUserDifferenceSlice.BareCodec.instance.computeSizeSlice(this);
    }


    /**
     * Vectors are printed through Formatters.formatVector, and intermediateState is printed with
     * its own toString.
     */
    @Override
    public String toString() {
        return "TLUserDifferenceSlice{" + hashCode() + "}" +
                "[#9e0ed316]" +
                "(updates: " + Formatters.formatVector(updates) +
                ", users: " + Formatters.formatVector(users) +
                ", extUsers: " + Formatters.formatVector(extUsers) +
                ", chats: " + Formatters.formatVector(chats) +
                ", channels: " + Formatters.formatVector(channels) +
                ", intermediateState: " + intermediateState.toString() +
                ")";
    }

}
