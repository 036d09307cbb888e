/*
 * Models the full details of a channel conversation as seven fields: the channel's basic info, an
 * about string, a restricted flag, two lists of chat participants, a list of users and an integer
 * date. The nested bare codec reads, writes and sizes the fields in a fixed order, delegating each
 * field to a matching codec. The boxed codec pairs the id from bareSize with that bare codec. This
 * class's nested BoxedCodec hides the parent's discriminated one, so inside this file
 * BoxedCodec.INSTANCE always means the single-id codec.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChannelImpl;
import com.cyroro.im.java.tl.api.models.TLChatParticipant;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * Extends TLConversationFull and is registered in that class's codec map under 1335885061.
 */
public final class TLConversationFullChannel extends TLConversationFull {
    private TLChannelImpl basicInfo;

    /**
     * Serialized through StringCodec, and toString prints it with Formatters.formatString.
     */
    private String about;

    private Boolean restricted;

    /**
     * admins and participants share an element type and a vector codec, so only their position in
     * the stream tells them apart.
     */
    private List<TLChatParticipant> admins;

    private List<TLChatParticipant> participants;

    private List<TLUser> users;

    /**
     * The last field on the wire; it has no getter here and is reachable only through toString.
     */
    private Integer date;

    public TLConversationFullChannel() {
    }

    public TLConversationFullChannel(TLChannelImpl basicInfo, String about, Boolean restricted, List<TLChatParticipant> admins, List<TLChatParticipant> participants, List<TLUser> users, Integer date) {
        this.basicInfo = basicInfo;
        this.about = about;
        this.restricted = restricted;
        this.admins = admins;
        this.participants = participants;
        this.users = users;
        this.date = date;
    }

    @Override
    public final int bareSize() {
        // This value must equal both the BoxedCodec literal below and the key used for this class
        // in TLConversationFull's map.
        return 1335885061;
    }

    public final TLChannelImpl getBasicInfo() {
        return basicInfo;
    }

    public final String getAbout() {
        return about;
    }

    public final List<TLChatParticipant> getAdmins() {
        return admins;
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
            // Because the nested class hides the inherited one, this resolves to
            // TLConversationFullChannel.BoxedCodec and not to the parent's discriminated codec.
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
        sb.append("TLConversationFullChannel{").append(hashCode()).append("}");

        sb.append("[");
        // The tag is the hexadecimal form of 1335885061, which is 0x4f9ffd05.
        sb.append("#4f9ffd05");
        sb.append("]");

        sb.append("(");

        sb.append("basicInfo: ").append(this.basicInfo.toString());
        sb.append(", ");

        sb.append("about: ").append(Formatters.formatString(this.about));
        sb.append(", ");

        sb.append("restricted: ").append(this.restricted.toString());
        sb.append(", ");

        sb.append("admins: ").append(Formatters.formatVector(this.admins));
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

        public static final TLConversationFullChannel.BareCodec INSTANCE = new TLConversationFullChannel.BareCodec();

        public TLConversationFullChannel read(Reader reader) {
            final TLConversationFullChannel result = new TLConversationFullChannel();

            // Decoding goes through TLChannelImpl's boxed codec, so the basic info is the only
            // field read in boxed form.
            result.basicInfo = TLChannelImpl.BoxedCodec.instance.decode(reader);

            // The remaining reads follow the fixed wire order about, restricted, admins,
            // participants, users and date, which encode and computeSize repeat exactly.
            result.about = StringCodec.instance.readString(reader);

            result.restricted = BooleanCodec.INSTANCE.readBoolean(reader);

            // Admins are read before participants; because both use the same codec, swapping the
            // order in only one method would exchange the two lists without any error.
            result.admins = GenericCodec.chatParticipantVector.decode(reader);

            result.participants = GenericCodec.chatParticipantVector.decode(reader);

            result.users = GenericCodec.userVector.decode(reader);

            result.date = Int32Codec.INSTANCE.readInt32(reader);

            return result;
        }

        public void encode(Writer writer, final TLConversationFullChannel value) throws EncodingException {
            final int expectedSize = this.computeSize(value);
            // Requests capacity for the whole seven-field payload before writing the first field.
            ensureCapacity(writer, expectedSize);

            TLChannelImpl.BoxedCodec.instance.encode(writer, value.basicInfo);

            // The string is written with writeString, the counterpart of readString in read and of
            // stringSize in computeSize.
            StringCodec.instance.writeString(writer, value.about);

            BooleanCodec.INSTANCE.encode(writer, value.restricted);

            GenericCodec.chatParticipantVector.encode(writer, value.admins);

            GenericCodec.chatParticipantVector.encode(writer, value.participants);

            GenericCodec.userVector.encode(writer, value.users);

            Int32Codec.INSTANCE.encode(writer, value.date);
        }

        public int computeSize(final TLConversationFullChannel value) {
            // The sum covers all seven fields in the same order that encode writes them; a field
            // added to encode must also be added here.
            int size = 0;

            size += TLChannelImpl.BoxedCodec.instance.size(value.basicInfo);

            size += StringCodec.instance.stringSize(value.about);

            size += BooleanCodec.INSTANCE.size(value.restricted);

            size += GenericCodec.chatParticipantVector.size(value.admins);

            size += GenericCodec.chatParticipantVector.size(value.participants);

            size += GenericCodec.userVector.size(value.users);

            size += Int32Codec.INSTANCE.size(value.date);

            return size;
        }

        @Override
        public int size(Object value) {
            // Casts and delegates, so a value of another type throws ClassCastException.
            return computeSize((TLConversationFullChannel) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            encode(writer, (TLConversationFullChannel) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLConversationFullChannel> {

        public static final TLConversationFullChannel.BoxedCodec INSTANCE = new TLConversationFullChannel.BoxedCodec();

        public BoxedCodec() {
            // Uses the same id as bareSize and the parent's map key.
            super(1335885061, TLConversationFullChannel.BareCodec.INSTANCE);
        }
    }
}
