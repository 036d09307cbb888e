/*
 * Holds the outcome of a button click as a transient organization update: an organization id, a
 * boxed peer, a message id, a button id, a 64-bit random id and a result string. It is registered
 * in TLTransientUpdate's table under TYPE_ID. BareCodec reads and writes the six fields in one
 * fixed order that mixes a nested boxed type with plain integers, and BoxedCodec adds TYPE_ID. The
 * instance methods write and size choose tagged or bare output by their flag.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLTransientUpdateButtonClickResult extends TLTransientUpdate {
    /**
     * Used both here and as this class's key in TLTransientUpdate's discriminator table.
     */
    public static final int TYPE_ID = 1093679499;

    private Integer organizationId;
    private TLPeer peer;
    private Integer messageId;
    private Integer buttonId;
    /**
     * The only 64-bit field, written and read with Int64Codec rather than Int32Codec, so its
     * position in the order must stay fixed on both sides.
     */
    private Long randomId;
    private String result;

    public TLTransientUpdateButtonClickResult() {
    }

    public TLTransientUpdateButtonClickResult(Integer organizationId, TLPeer peer, Integer messageId, Integer buttonId, Long randomId, String result) {
        this.organizationId = organizationId;
        this.peer = peer;
        this.messageId = messageId;
        this.buttonId = buttonId;
        this.randomId = randomId;
        this.result = result;
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateButtonClickResult> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeBodySize((TLTransientUpdateButtonClickResult) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            encodeBody(writer, (TLTransientUpdateButtonClickResult) value);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        /**
         * Arguments are evaluated left to right, so the wire order is organizationId, the boxed
         * peer, messageId, buttonId, randomId, then result; the peer is decoded through its boxed
         * codec, which picks the peer's concrete type.
         */
        public TLTransientUpdateButtonClickResult decodeBody(Reader reader) {
            return new TLTransientUpdateButtonClickResult(
                    Int32Codec.INSTANCE.readInt32(reader),
                    TLPeer.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int64Codec.INSTANCE.readInt64(reader),
                    StringCodec.instance.readString(reader)
            );
        }

        public void encodeBody(Writer writer, TLTransientUpdateButtonClickResult value) throws EncodingException {
            // Reserves the full body size first, then writes the six fields in the order
            // decodeBody reads them.
            ensureCapacity(writer, computeBodySize(value));
            Int32Codec.INSTANCE.encode(writer, value.organizationId);
            TLPeer.BoxedCodec.instance.encode(writer, value.peer);
            Int32Codec.INSTANCE.encode(writer, value.messageId);
            Int32Codec.INSTANCE.encode(writer, value.buttonId);
            Int64Codec.INSTANCE.encode(writer, value.randomId);
            StringCodec.instance.writeString(writer, value.result);
        }

        /**
         * The size combines fixed-width integers, the peer's boxed size and the string's size; for
         * example, with a 4-byte Int32, an 8-byte Int64, a 12-byte peer and a 10-byte result, the
         * body is 3×4 + 8 + 12 + 10 = 42 bytes.
         */
        public int computeBodySize(TLTransientUpdateButtonClickResult value) {
            return Int32Codec.INSTANCE.size(value.organizationId)
                    + TLPeer.BoxedCodec.instance.size(value.peer)
                    + Int32Codec.INSTANCE.size(value.messageId)
                    + Int32Codec.INSTANCE.size(value.buttonId)
                    + Int64Codec.INSTANCE.size(value.randomId)
                    + StringCodec.instance.size(value.result);
        }
    }

    @Override
    public final int bareSize() {
        return TYPE_ID;
    }

    /**
     * Satisfies TLTransientUpdate's abstract getter with the first field decoded from the body.
     */
    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return (boxed
                ? BoxedCodec.instance.size(this)
                : BareCodec.INSTANCE.computeBodySize(this));
    }

    @Override
    public String toString() {
        return "TLTransientUpdateButtonClickResult{" + hashCode() + "}[#4130398b]("
                + "organizationId: "
                + organizationId.toString()
                + ", peer: "
                + peer.toString()
                + ", messageId: "
                + messageId.toString()
                + ", buttonId: "
                + buttonId.toString()
                + ", randomId: "
                + randomId.toString()
                + ", result: "
                + Formatters.formatString(result)
                + ")";
    }
}
