/*
 * Holds a message's read and outgoing flags, id, sender, peer, date and a TLMessageAction, and
 * converts it to and from a Reader/Writer byte form. The instance carries the seven values, and
 * the nested BareCodec reads, writes and sizes them in one fixed order. BoxedCodec pairs that bare
 * codec with the constant that bareSize returns, and write and size choose between the two codecs
 * by their boolean flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMessageService extends TLMessage {
    private Boolean unread;

    private Boolean outgoing;

    private Integer id;

    private TLSenderId fromId;

    private TLPeer toId;

    private Integer date;

    private TLMessageAction action;

    /**
     * Leaves every field null, and no setters exist to fill them afterwards.
     */
    public TLMessageService() {
    }

    /**
     * Parameter order equals the decode order in BareCodec.read.
     */
    public TLMessageService(Boolean unread, Boolean outgoing, Integer id, TLSenderId fromId, TLPeer toId, Integer date, TLMessageAction action) {
        this.unread = unread;
        this.outgoing = outgoing;
        this.id = id;
        this.fromId = fromId;
        this.toId = toId;
        this.date = date;
        this.action = action;
    }

    @Override
    public final int bareSize() {
        // The same constant is handed to the base BoxedCodec constructor below.
        return -1055730454;
    }

    @Override
    public final Boolean isUnread() {
        return unread;
    }

    @Override
    public final Boolean isOut() {
        return outgoing;
    }

    @Override
    public final Integer getRid() {
        return id;
    }

    @Override
    public final Integer getId() {
        return id;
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

    public final TLMessageAction getAction() {
        return action;
    }

    @Override
    public final void write(final Writer writer, final boolean boxed) throws EncodingException {
        // The boxed path goes through BoxedCodec.instance, while the bare path calls the typed
        // write without a cast.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        // Uses the same codec choice as write, so the size only matches output written with the
        // same flag.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Calls toString on each field directly, so none may be null when this runs.
        return "TLMessageService{" + hashCode() + "}" + "[#c112d4ea](" +
                "isUnread: "
                + unread.toString() + ", " +
                "isOutgoing: "
                + outgoing.toString() + ", " +
                "id: "
                + id.toString() + ", " +
                "fromId: "
                + fromId.toString() + ", " +
                "toId: "
                + toId.toString() + ", " +
                "date: "
                + date.toString() + ", " +
                "action: "
                + action.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageService> {
        /**
         * Built over BareCodec.instance, so boxed encoding delegates its field work to that shared
         * bare codec.
         */
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1055730454, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(final Object value) {
            return sizeOf((TLMessageService) value);
        }

        @Override
        public void encode(final Writer writer, final Object object) throws EncodingException {
            write(writer, (TLMessageService) object);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLMessageService read(final Reader reader) {
            // Arguments are evaluated left to right, so the fields come off the reader in
            // constructor order. This must match write, including the boxed decoding of sender,
            // peer and action.
            return new TLMessageService(
                    BooleanCodec.INSTANCE.decode(reader),
                    BooleanCodec.INSTANCE.decode(reader),
                    Int32Codec.INSTANCE.decode(reader),
                    (TLSenderId) TLSenderId.BoxedCodec.INSTANCE.decode(reader),
                    (TLPeer) TLPeer.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.decode(reader),
                    (TLMessageAction) TLMessageAction.BoxedCodec.INSTANCE.decode(reader)
            );
        }

        public void write(final Writer writer, final TLMessageService value) throws EncodingException {
            // Sizes the whole object first, so capacity is requested for all seven fields before
            // any is written.
            ensureCapacity(writer, sizeOf(value));
            BooleanCodec.INSTANCE.encode(writer, value.unread);
            BooleanCodec.INSTANCE.encode(writer, value.outgoing);
            Int32Codec.INSTANCE.encode(writer, value.id);
            TLSenderId.BoxedCodec.INSTANCE.encode(writer, value.fromId);
            TLPeer.BoxedCodec.instance.encode(writer, value.toId);
            Int32Codec.INSTANCE.encode(writer, value.date);
            TLMessageAction.BoxedCodec.INSTANCE.encode(writer, value.action);
        }

        public int sizeOf(final TLMessageService value) {
            // Each term mirrors one encode call in write, in the same order; the two lists have to
            // change together.
            int size = 0;
            size = size + BooleanCodec.INSTANCE.size(value.unread);
            size = size + BooleanCodec.INSTANCE.size(value.outgoing);
            size = size + Int32Codec.INSTANCE.size(value.id);
            size = size + TLSenderId.BoxedCodec.INSTANCE.size(value.fromId);
            size = size + TLPeer.BoxedCodec.instance.size(value.toId);
            size = size + Int32Codec.INSTANCE.size(value.date);
            size = size + TLMessageAction.BoxedCodec.INSTANCE.size(value.action);
            return size;
        }
    }


}
