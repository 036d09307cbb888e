/*
 * Holds the same seven lists, in the same layout, as TLConversationsImpl: conversations with their
 * notify settings, messages, users, external users, chats and channels. It differs only in the
 * constant 0x5602c9c6 that BoxedCodec passes to its base class. write and size dispatch to
 * BoxedCodec or to BareCodec's body methods. BareCodec keeps one field order across reading,
 * writing and sizing, and that order must match TLConversationsImpl's only if code relies on the
 * two sharing a layout.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLExternalUser;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.TLUserNotifySettings;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

final public class TLConversationsSlice extends TLConversations {


    /**
     * Declared in wire order. These fields stay null after the no-argument constructor until the
     * full constructor or readBody sets them.
     */
    private List<TLConversation> conversations;

    private List<TLUserNotifySettings> notifySettings;

    private List<TLMessage> messages;

    private List<TLUser> users;

    private List<TLExternalUser> extUsers;

    private List<TLChat> chats;

    private List<TLChannel> channels;

    public TLConversationsSlice() {
    }

    /**
     * Keeps each caller-supplied list by reference. Nothing is copied or checked for null, so a
     * null list reaches the vector codecs unchanged.
     */
    public TLConversationsSlice(List<TLConversation> conversations, List<TLUserNotifySettings> notifySettings, List<TLMessage> messages, List<TLUser> users, List<TLExternalUser> extUsers, List<TLChat> chats, List<TLChannel> channels) {
        this.conversations = conversations;
        this.notifySettings = notifySettings;
        this.messages = messages;
        this.users = users;
        this.extUsers = extUsers;
        this.chats = chats;
        this.channels = channels;
    }

    @Override
    final public int bareSize() {
        // Returns the same constant used by BoxedCodec; this value is all that distinguishes this
        // class from TLConversationsImpl in this code.
        return 0x5602c9c6;
    }

    @Override
    final public List<TLConversation> getConversations() {
        // Overrides the TLConversations accessor and hands back the stored reference, not a copy.
        return conversations;
    }

    final public List<TLUserNotifySettings> getNotifySettings() {
        return notifySettings;
    }

    final public List<TLMessage> getMessages() {
        return messages;
    }

    final public List<TLUser> getUsers() {
        return users;
    }

    final public List<TLExternalUser> getExtUsers() {
        return extUsers;
    }

    final public List<TLChat> getChats() {
        return chats;
    }

    final public List<TLChannel> getChannels() {
        return channels;
    }

    @Override
    final public void write(Writer writer, boolean boxed) throws EncodingException {
        // With boxed set, encoding goes through BoxedCodec and its base class. Otherwise only the
        // body vectors are written via writeBody.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    final public int size(boolean boxed) {
        // Mirrors write branch for branch, so the size matches the bytes actually produced.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeBodySize(this);
    }

    @Override
    public String toString() {
        // Prints hashCode, the hex constant, and each list through Formatters.formatVector in wire
        // order.
        return "TLConversationsSlice{" + this.hashCode() + "}[#"
                + Integer.toHexString(this.bareSize()) + "]" + "(conversations: " + Formatters.formatVector(this.conversations) + ", " + "notifySettings: " + Formatters.formatVector(this.notifySettings) + ", " + "messages: " + Formatters.formatVector(this.messages) + ", " + "users: " + Formatters.formatVector(this.users) + ", " + "extUsers: " + Formatters.formatVector(this.extUsers) + ", " + "chats: " + Formatters.formatVector(this.chats) + ", " + "channels: " + Formatters.formatVector(this.channels) + ")";
    }

    final public static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLConversationsSlice> {

        /**
         * Singleton built at class initialization. Reading BareCodec.INSTANCE in the constructor
         * forces BareCodec to initialize first.
         */
        public static final BoxedCodec INSTANCE = new BoxedCodec();


        public BoxedCodec() {
            super(0x5602c9c6, BareCodec.INSTANCE);
        }
    }

    final public static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        /**
         * The Object-typed overrides cast to TLConversationsSlice and forward to the typed
         * methods. A wrong argument type throws ClassCastException.
         */
        @Override
        public int size(Object value) {
            return computeBodySize((TLConversationsSlice) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLConversationsSlice) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public static final BareCodec INSTANCE = new BareCodec();

        /**
         * Builds an empty instance and fills each field from the reader in wire order. Any decoder
         * exception escapes before the instance is returned.
         */
        public TLConversationsSlice readBody(Reader reader) {
            TLConversationsSlice result = new TLConversationsSlice();
            result.conversations = GenericCodec.conversationVector.decode(reader);
            result.notifySettings = GenericCodec.userNotifySettingsVector.decode(reader);
            result.messages = GenericCodec.messageVector.decode(reader);
            result.users = GenericCodec.userVector.decode(reader);
            result.extUsers = GenericCodec.externalUserVector.decode(reader);
            result.chats = GenericCodec.chatVector.decode(reader);
            result.channels = GenericCodec.channelVector.decode(reader);
            return result;
        }

        /**
         * Reserves the computed body size first, then writes the seven vectors in the same order
         * readBody consumes them.
         */
        public void writeBody(Writer writer, TLConversationsSlice value) throws EncodingException {
            ensureCapacity(writer, computeBodySize(value));
            GenericCodec.conversationVector.encode(writer, value.conversations);
            GenericCodec.userNotifySettingsVector.encode(writer, value.notifySettings);
            GenericCodec.messageVector.encode(writer, value.messages);
            GenericCodec.userVector.encode(writer, value.users);
            GenericCodec.externalUserVector.encode(writer, value.extUsers);
            GenericCodec.chatVector.encode(writer, value.chats);
            GenericCodec.channelVector.encode(writer, value.channels);
        }

        /**
         * Adds the seven vector sizes in wire order; the bare body has nothing else in it.
         */
        public int computeBodySize(TLConversationsSlice value) {
            int result = 0;
            result += GenericCodec.conversationVector.size(value.conversations);
            result += GenericCodec.userNotifySettingsVector.size(value.notifySettings);
            result += GenericCodec.messageVector.size(value.messages);
            result += GenericCodec.userVector.size(value.users);
            result += GenericCodec.externalUserVector.size(value.extUsers);
            result += GenericCodec.chatVector.size(value.chats);
            result += GenericCodec.channelVector.size(value.channels);
            return result;
        }

    }

}
