/*
 * A full message-list result holding five vectors: messages, users, external users, chats and
 * channels, written and read in that order through GenericCodec's vector codecs. It is the
 * TLMessages variant selected by 1294723862, the same constant its own BoxedCodec and bareSize
 * use. The four getters required by TLMessages return the stored lists themselves, so changes made
 * through them alter this object. extUsers has no getter and is seen only through encoding and
 * toString.
 */
package com.cyroro.im.java.tl.api.models.messages;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLExternalUser;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLMessagesImpl extends TLMessages {

    private List<TLMessage> messages;

    private List<TLUser> users;

    /**
     * Not part of the TLMessages contract, so code that holds only the abstract type cannot reach
     * it.
     */
    private List<TLExternalUser> extUsers;

    private List<TLChat> chats;

    private List<TLChannel> channels;

    /**
     * Leaves all five lists null.
     */
    public TLMessagesImpl() {
    }

    public TLMessagesImpl(List<TLMessage> messages, List<TLUser> users, List<TLExternalUser> extUsers, List<TLChat> chats, List<TLChannel> channels) {
        this.messages = messages;
        this.users = users;
        this.extUsers = extUsers;
        this.chats = chats;
        this.channels = channels;
    }

    @Override
    public final int bareSize() {
        return 1294723862;
    }

    @Override
    public final List<TLMessage> getMessages() {
        // Returns the stored reference, not a copy.
        return messages;
    }

    @Override
    public final List<TLUser> getUsers() {
        return users;
    }

    @Override
    public final List<TLChat> getChats() {
        return chats;
    }

    @Override
    public final List<TLChannel> getChannels() {
        return channels;
    }

    @Override
    public final void write(final Writer w, final boolean isBoxed) throws EncodingException {
        // BoxedCodec here is this class's nested codec, which hides TLMessages.BoxedCodec.
        if (isBoxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.encode(w, this);
        }
    }

    @Override
    public final int size(final boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    @Override
    public String toString() {
        // Every list is rendered through Formatters.formatVector, including extUsers.
        return "TLMessagesImpl{" + hashCode() + "}[#4d2beb16]" + "(messages: " + Formatters.formatVector(messages) + ", users: " + Formatters.formatVector(users) + ", extUsers: " + Formatters.formatVector(extUsers) + ", chats: " + Formatters.formatVector(chats) + ", channels: " + Formatters.formatVector(channels) + ")";
    }
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessagesImpl> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec () {
            super(1294723862, com.cyroro.im.java.tl.api.models.messages.TLMessagesImpl.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLMessagesImpl) value);
        }

        @Override
        public void encode(Writer w, Object value) throws EncodingException {
            encode(w, (TLMessagesImpl) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }


        public TLMessagesImpl read(Reader reader) {
            // Left-to-right evaluation fixes the wire order as messages, users, extUsers, chats,
            // channels. This differs from the getter order in TLMessages. encode must follow this
            // order.
            return new TLMessagesImpl(
                    GenericCodec.messageVector.decode(reader),
                    GenericCodec.userVector.decode(reader),
                    GenericCodec.externalUserVector.decode(reader),
                    GenericCodec.chatVector.decode(reader),
                    GenericCodec.channelVector.decode(reader)
            );
        }

        public void encode(Writer w, TLMessagesImpl value) throws EncodingException {
            // Reserves the size of all five vectors before the first one is written.
            ensureCapacity(w, computeSize(value));
            GenericCodec.messageVector.encode(w, value.messages);

            GenericCodec.userVector.encode(w, value.users);

            GenericCodec.externalUserVector.encode(w, value.extUsers);

            GenericCodec.chatVector.encode(w, value.chats);

            GenericCodec.channelVector.encode(w, value.channels);

        }

        public int computeSize(TLMessagesImpl value) {
            // Sum of the five encoded vector sizes, in the same order encode writes them. Each
            // vector must be measured with the same codec that writes it.
            return 0 + GenericCodec.messageVector.size(value.messages)
                    + GenericCodec.userVector.size(value.users)
                    + GenericCodec.externalUserVector.size(value.extUsers)
                    + GenericCodec.chatVector.size(value.chats)
                    + GenericCodec.channelVector.size(value.channels);
        }

    }
}
