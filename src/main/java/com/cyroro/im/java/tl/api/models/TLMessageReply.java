/*
 * Holds a message's read and outgoing flags, edited flag, id, the id in replyTo, sender, peer,
 * date, text and media, and converts it to and from a Reader/Writer byte form. The instance only
 * carries the values, while the nested BareCodec reads, writes and sizes the ten fields in one
 * fixed order. BoxedCodec is built from that bare codec plus the same constant that bareSize
 * returns. write and size choose the boxed or bare path from their flag, and BareCodec.read builds
 * a new instance field by field from a Reader.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLMessageReply extends TLMessage {
    private Boolean unread;

    private Boolean outgoing;

    private Boolean edited;

    private Integer id;

    private Integer replyTo;

    private TLSenderId fromId;

    private TLPeer toId;

    private Integer date;

    private String message;

    private TLMessageMedia media;

    /**
     * Leaves every field null, and this class has no setters to fill them in later.
     */
    public TLMessageReply() {
    }

    /**
     * Parameters follow the same order in which BareCodec.read decodes the fields, so read can
     * pass each decoded value straight in.
     */
    public TLMessageReply(Boolean unread, Boolean outgoing, Boolean edited, Integer id, Integer replyTo, TLSenderId fromId, TLPeer toId, Integer date, String message, TLMessageMedia media) {
        this.unread = unread;
        this.outgoing = outgoing;
        this.edited = edited;
        this.id = id;
        this.replyTo = replyTo;
        this.fromId = fromId;
        this.toId = toId;
        this.date = date;
        this.message = message;
        this.media = media;
    }

    @Override
    public final int bareSize() {
        // The same constant is passed to the base BoxedCodec constructor below.
        return -570147664;
    }

    @Override
    public final Boolean isUnread() {
        return unread;
    }

    @Override
    public final Boolean isOut() {
        return outgoing;
    }

    public final Boolean getEdited() {
        return edited;
    }

    @Override
    public final Integer getRid() {
        return id;
    }

    @Override
    public final Integer getId() {
        return id;
    }

    public final Integer getReplyTo() {
        return replyTo;
    }

    @Override
    public final TLSenderId getSender() {
        return fromId;
    }

    @Override
    public final TLPeer getPeer() {
        return toId;
    }

    @Override
    public final Integer getDate() {
        return date;
    }

    public final String getMessage() {
        return message;
    }

    public final TLMessageMedia getMedia() {
        return media;
    }

    @Override
    public final void write(final Writer writer, final boolean boxed) throws EncodingException {
        // The boxed path goes through BoxedCodec.instance, which wraps BareCodec.instance. The
        // bare path calls the typed write directly, so no cast is needed.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        // The flag picks the same codec as in write, so a size taken with one flag only matches
        // output written with the same flag.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Calls toString on every field directly except message, which goes through
        // Formatters.formatString, so each field must be non-null here.
        return "TLMessageReply{" + hashCode() + "}" + "[#de043cb0](" +
                "isUnread: "
                + unread.toString() + ", " +
                "isOutgoing: "
                + outgoing.toString() + ", " +
                "isEdited: "
                + edited.toString() + ", " +
                "id: "
                + id.toString() + ", " +
                "replyTo: "
                + replyTo.toString() + ", " +
                "fromId: "
                + fromId.toString() + ", " +
                "toId: "
                + toId.toString() + ", " +
                "date: "
                + date.toString() + ", " +
                "message: "
                + Formatters.formatString(message) + ", " +
                "media: "
                + media.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageReply> {
        /**
         * The constructor reads BareCodec.instance, so the shared bare codec is the one the boxed
         * layer delegates to.
         */
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-570147664, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(final Object value) {
            // Casts the untyped value, so an object of another class raises ClassCastException.
            return sizeOf((TLMessageReply) value);
        }

        @Override
        public void encode(final Writer writer, final Object object) throws EncodingException {
            write(writer, (TLMessageReply) object);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLMessageReply read(final Reader reader) {
            // Java evaluates arguments left to right, so the reader is consumed in exactly this
            // field order. The order must stay identical to write and sizeOf, or fields would be
            // read from the wrong bytes.
            return new TLMessageReply(
                    BooleanCodec.INSTANCE.decode(reader),
                    BooleanCodec.INSTANCE.decode(reader),
                    BooleanCodec.INSTANCE.decode(reader),
                    Int32Codec.INSTANCE.decode(reader),
                    Int32Codec.INSTANCE.decode(reader),
                    (TLSenderId) TLSenderId.BoxedCodec.INSTANCE.decode(reader),
                    (TLPeer) TLPeer.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.decode(reader),
                    StringCodec.instance.readString(reader),
                    (TLMessageMedia) TLMessageMedia.BoxedCodec.instance.decode(reader)
            );
        }

        public void write(final Writer writer, final TLMessageReply value) throws EncodingException {
            // sizeOf walks every field before any byte is written, so capacity is requested once
            // for the whole encoding.
            ensureCapacity(writer, sizeOf(value));
            BooleanCodec.INSTANCE.encode(writer, value.unread);
            BooleanCodec.INSTANCE.encode(writer, value.outgoing);
            BooleanCodec.INSTANCE.encode(writer, value.edited);
            Int32Codec.INSTANCE.encode(writer, value.id);
            Int32Codec.INSTANCE.encode(writer, value.replyTo);
            // The nested sender, peer and media objects go through their own boxed codecs, while
            // the flags, ints and string are written bare. read decodes them the same way.
            TLSenderId.BoxedCodec.INSTANCE.encode(writer, value.fromId);
            TLPeer.BoxedCodec.instance.encode(writer, value.toId);
            Int32Codec.INSTANCE.encode(writer, value.date);
            StringCodec.instance.writeString(writer, value.message);
            TLMessageMedia.BoxedCodec.instance.encode(writer, value.media);
        }

        public int sizeOf(final TLMessageReply value) {
            // The sum must track write field by field; if a field is written but not counted here,
            // ensureCapacity asks for less than write emits.
            int size = 0;
            size = size + BooleanCodec.INSTANCE.size(value.unread);
            size = size + BooleanCodec.INSTANCE.size(value.outgoing);
            size = size + BooleanCodec.INSTANCE.size(value.edited);
            size = size + Int32Codec.INSTANCE.size(value.id);
            size = size + Int32Codec.INSTANCE.size(value.replyTo);
            size = size + TLSenderId.BoxedCodec.INSTANCE.size(value.fromId);
            size = size + TLPeer.BoxedCodec.instance.size(value.toId);
            size = size + Int32Codec.INSTANCE.size(value.date);
            size = size + StringCodec.instance.stringSize(value.message);
            size = size + TLMessageMedia.BoxedCodec.instance.size(value.media);
            return size;
        }
    }


}
