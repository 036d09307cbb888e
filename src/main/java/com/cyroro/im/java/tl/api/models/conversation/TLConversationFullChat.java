/*
 * Models the full details of a basic chat conversation as five fields: the chat's basic info, a
 * democracy flag, a participant list, a user list and an integer date. Its bare codec reads,
 * writes and sizes the fields in one fixed order, and its boxed codec pairs the id from bareSize
 * with that bare codec. The nested BoxedCodec hides TLConversationFull's discriminated codec, so
 * BoxedCodec.INSTANCE in write and size refers to this class's own single-id codec.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChatImpl;
import com.cyroro.im.java.tl.api.models.TLChatParticipant;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * Registered in TLConversationFull's codec map under 10705469, the value bareSize returns.
 */
public final class TLConversationFullChat extends TLConversationFull {
    private TLChatImpl basicInfo;

    /**
     * A boxed Boolean serialized through BooleanCodec; it is null until it is set by the
     * constructor or by read.
     */
    private Boolean democracy;

    private List<TLChatParticipant> participants;

    private List<TLUser> users;

    /**
     * An Integer read last with Int32Codec; it has no getter and shows up only in toString.
     */
    private Integer date;

    public TLConversationFullChat() {
    }

    public TLConversationFullChat(TLChatImpl basicInfo, Boolean democracy, List<TLChatParticipant> participants, List<TLUser> users, Integer date) {
        this.basicInfo = basicInfo;
        this.democracy = democracy;
        this.participants = participants;
        this.users = users;
        this.date = date;
    }

    @Override
    public final int bareSize() {
        // This must stay equal to the BoxedCodec literal and to the parent's map key, or the wrong
        // bare codec would be picked for this variant.
        return 10705469;
    }

    public final TLChatImpl getBasicInfo() {
        return basicInfo;
    }

    public final Boolean getDemocracy() {
        return democracy;
    }

    public final List<TLChatParticipant> getParticipants() {
        return participants;
    }

    public final List<TLUser> getUsers() {
        return users;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("TLConversationFullChat{").append(hashCode()).append("}");

        sb.append("[");
        // The tag is 10705469 in hexadecimal, 0xa35a3d, zero-padded to eight digits.
        sb.append("#00a35a3d");
        sb.append("]");

        sb.append("(");

        sb.append("basicInfo: ").append(this.basicInfo.toString());
        sb.append(", ");

        sb.append("democracy: ").append(this.democracy.toString());
        sb.append(", ");

        sb.append("participants: ").append(Formatters.formatVector(this.participants));
        sb.append(", ");

        sb.append("users: ").append(Formatters.formatVector(this.users));
        sb.append(", ");

        sb.append("date: ").append(this.date.toString());

        sb.append(")");

        return sb.toString();
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLConversationFullChat.BareCodec INSTANCE = new TLConversationFullChat.BareCodec();

        public TLConversationFullChat read(Reader reader) {
            final TLConversationFullChat result = new TLConversationFullChat();

            // Unlike the channel variant, which uses TLChannelImpl's lowercase instance field, the
            // basic info here is decoded through TLChatImpl.BoxedCodec.INSTANCE.
            result.basicInfo = TLChatImpl.BoxedCodec.INSTANCE.decode(reader);

            // After the basic info, fields are read in the order democracy, participants, users
            // and date, and encode and computeSize must keep that same order.
            result.democracy = BooleanCodec.INSTANCE.readBoolean(reader);

            result.participants = GenericCodec.chatParticipantVector.decode(reader);

            result.users = GenericCodec.userVector.decode(reader);

            result.date = Int32Codec.INSTANCE.readInt32(reader);

            return result;
        }

        public void encode(Writer writer, final TLConversationFullChat value) throws EncodingException {
            final int expectedSize = this.computeSize(value);
            // The whole payload is sized first so that capacity is ensured before any field is
            // written.
            ensureCapacity(writer, expectedSize);

            TLChatImpl.BoxedCodec.INSTANCE.encode(writer, value.basicInfo);

            BooleanCodec.INSTANCE.encode(writer, value.democracy);

            GenericCodec.chatParticipantVector.encode(writer, value.participants);

            GenericCodec.userVector.encode(writer, value.users);

            Int32Codec.INSTANCE.encode(writer, value.date);
        }

        public int computeSize(final TLConversationFullChat value) {
            // The sum of the five field sizes, in the same order that encode uses.
            int size = 0;

            size += TLChatImpl.BoxedCodec.INSTANCE.size(value.basicInfo);

            size += BooleanCodec.INSTANCE.size(value.democracy);

            size += GenericCodec.chatParticipantVector.size(value.participants);

            size += GenericCodec.userVector.size(value.users);

            size += Int32Codec.INSTANCE.size(value.date);

            return size;
        }

        @Override
        public int size(Object value) {
            // Casts and delegates; passing any other type throws ClassCastException.
            return computeSize((TLConversationFullChat) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            encode(writer, (TLConversationFullChat) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLConversationFullChat> {

        public static final TLConversationFullChat.BoxedCodec INSTANCE = new TLConversationFullChat.BoxedCodec();

        public BoxedCodec() {
            // Pairs the id with the shared bare codec instance.
            super(10705469, TLConversationFullChat.BareCodec.INSTANCE);
        }
    }
}
