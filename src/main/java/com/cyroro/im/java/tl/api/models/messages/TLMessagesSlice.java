/*
 * Holds one page of messages together with the users, external users, chats and channels it refers
 * to, plus a 32-bit count, and converts it to and from the wire format. write and size choose
 * between the nested BoxedCodec, which is built from CONSTRUCTOR_ID and the shared BareCodec, and
 * BareCodec itself. BareCodec reads and writes the six fields in one fixed order, and computeSize
 * adds up the same six fields so that the reported size matches what write emits.
 */
package com.cyroro.im.java.tl.api.models.messages;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLExternalUser;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLMessagesSlice extends TLMessages {


    public static final int CONSTRUCTOR_ID = -1023120127;

    /**
     * Comes first on the wire as a 32-bit integer through Int32Codec; toString calls
     * count.toString directly, so a null count makes toString throw NullPointerException.
     */
    private Integer count;

    private List<TLMessage> messages;

    private List<TLUser> users;

    /**
     * Sits between users and chats in the wire order, so its position in read, write and
     * computeSize must stay the same in all three.
     */
    private List<TLExternalUser> extUsers;

    private List<TLChat> chats;

    private List<TLChannel> channels;

    
    public TLMessagesSlice() {
    }

    /**
     * Stores the given lists as they are; BareCodec.read passes the six decoded values in this
     * parameter order.
     */
    public TLMessagesSlice(Integer count, List<TLMessage> messages, List<TLUser> users, List<TLExternalUser> extUsers, List<TLChat> chats, List<TLChannel> channels) {
        this.count = count;
        this.messages = messages;
        this.users = users;
        this.extUsers = extUsers;
        this.chats = chats;
        this.channels = channels;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

   @Override
   public final List<TLMessage> getMessages() {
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


    /**
     * When boxed is true, encoding goes through BoxedCodec.INSTANCE, whose base is built from
     * CONSTRUCTOR_ID and BareCodec.INSTANCE; when it is false, the typed BareCodec.write is called
     * directly.
     */
    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(stream, this);

        } else {
            BareCodec.INSTANCE.write(stream, this);

        }
    }

    /**
     * Mirrors write: the boxed size comes from BoxedCodec and the bare size from
     * BareCodec.computeSize, so each path agrees with what the matching write branch produces.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Vectors are rendered through Formatters.formatVector, and the leading hashCode lets log
        // lines tell instances apart.
        return "TLMessagesSlice{" + hashCode() + "}" +
                "[#c3046d01](" +
                "count: " + count.toString() +
                ", messages: " + Formatters.formatVector(messages) +
                ", users: " + Formatters.formatVector(users) +
                ", extUsers: " + Formatters.formatVector(extUsers) +
                ", chats: " + Formatters.formatVector(chats) +
                ", channels: " + Formatters.formatVector(channels) +
                ")";
    }

    /**
     * Hands its base class CONSTRUCTOR_ID and the shared BareCodec, so boxed encoding, decoding
     * and sizing reuse the bare field logic below.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessagesSlice>{

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        /**
         * The untyped entry points cast to TLMessagesSlice and forward to the typed methods; any
         * other object type fails here with ClassCastException.
         */
        @Override
        public int size(Object obj) {
            return computeSize((TLMessagesSlice) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            write(writer, (TLMessagesSlice) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Java evaluates arguments left to right, so the constructor's argument order is also the
         * read order: count, then the messages, users, external users, chats and channels vectors,
         * the same order write emits them.
         */
        public TLMessagesSlice read(Reader reader) {
            return new TLMessagesSlice(Int32Codec.INSTANCE.readInt32(reader), GenericCodec.messageVector.decode(reader), GenericCodec.userVector.decode(reader), GenericCodec.externalUserVector.decode(reader), GenericCodec.chatVector.decode(reader), GenericCodec.channelVector.decode(reader));

        }

        public void write(Writer writer, TLMessagesSlice src) throws EncodingException {
            // The full bare size from computeSize is handed to ensureCapacity before any field is
            // written, so that sum must cover exactly the fields written below.
            ensureCapacity(writer, computeSize(src));
            Int32Codec.INSTANCE.encode(writer, src.count);

            GenericCodec.messageVector.encode(writer, src.messages);

            GenericCodec.userVector.encode(writer, src.users);

            GenericCodec.externalUserVector.encode(writer, src.extUsers);

            GenericCodec.chatVector.encode(writer, src.chats);

            GenericCodec.channelVector.encode(writer, src.channels);

        }

        public int computeSize(TLMessagesSlice src) {
            // Sums each field's codec size in write order; the leading 0 only anchors the chain of
            // additions.
            return 0
                    + Int32Codec.INSTANCE.size(src.count)
                    + GenericCodec.messageVector.size(src.messages)
                    + GenericCodec.userVector.size(src.users)
                    + GenericCodec.externalUserVector.size(src.extUsers)
                    + GenericCodec.chatVector.size(src.chats)
                    + GenericCodec.channelVector.size(src.channels)
                   ;
        }

    }
}
