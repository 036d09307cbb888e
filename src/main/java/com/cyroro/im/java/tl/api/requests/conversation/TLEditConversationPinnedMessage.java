/*
 * Request object holding a generic peer and an Integer message id, with TPLVoidz as the reply
 * type, able to serialize itself bare or boxed. write and size dispatch on the boxed flag to
 * either BoxedCodec, which wraps the shared BareCodec with CONSTRUCTOR, or BareCodec directly.
 * BareCodec.writeTo reserves sizeOf bytes, then writes the boxed peer followed by the 32-bit id.
 * readFrom decodes in that same order.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLEditConversationPinnedMessage extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Id passed to the base BoxedCodec; toString repeats it as #ff15361d.
     */
    public static final int CONSTRUCTOR = 0xff15361d;
    /**
     * Reply codec, matching the TPLVoidz parameter of TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;
    private TLInputPeer peer;
    /**
     * Boxed Integer, so it may be null until set; toString calls toString on it directly.
     */
    private Integer pinnedMessageId;

    public TLEditConversationPinnedMessage() {
    }

    /**
     * Stores both values as given, with no checks.
     */
    public TLEditConversationPinnedMessage(final TLInputPeer peer, final Integer pinnedMessageId) {
        this.peer = peer;
        this.pinnedMessageId = pinnedMessageId;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR;
    }

    @Override
    public final void write(final Writer writer, final boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(writer, this);
        }
        else {
            BareCodec.instance.writeTo(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // The id is printed under the label pinnedMsgId, which differs from the field name.
        return "TLEditConversationPinnedMessage{"
                        + hashCode() +
                        "}[#ff15361d]" +
                        "(peer: " + peer.toString() +
                        ", pinnedMsgId: " + pinnedMessageId.toString() +
                        ')';
    }

    /**
     * Encodes the peer and the id with no leading id of its own; BoxedCodec reuses this instance.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLEditConversationPinnedMessage.BareCodec instance = new TLEditConversationPinnedMessage.BareCodec();

        /**
         * Object-typed overrides cast and delegate; a wrong class throws ClassCastException.
         */
        @Override
        public int size(Object value) {
            return sizeOf((TLEditConversationPinnedMessage) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeTo(writer, (TLEditConversationPinnedMessage) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        public TLEditConversationPinnedMessage readFrom(final Reader reader) {
            // The peer comes from readType with a cast, so a different boxed type fails there; the
            // 32-bit id is read afterwards because arguments evaluate left to right.
            return new TLEditConversationPinnedMessage((TLInputPeer) TLInputPeer.BoxedCodec.instance.readType(reader), Int32Codec.INSTANCE.readInt32(reader));
        }

        public void writeTo(final Writer writer, final TLEditConversationPinnedMessage value) throws EncodingException {
            // Space is reserved before any write, so sizeOf must list the same fields as this
            // method.
            ensureCapacity(writer, sizeOf(value));
            TLInputPeer.BoxedCodec.instance.encode(writer, value.peer);
            Int32Codec.INSTANCE.encode(writer, value.pinnedMessageId);
        }

        public int sizeOf(final TLEditConversationPinnedMessage value) {
            // A 32-bit id takes 4 bytes, so a 12-byte peer gives 16 in total.
            return TLInputPeer.BoxedCodec.instance.size(value.peer) +
                    Int32Codec.INSTANCE.size(value.pinnedMessageId);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditConversationPinnedMessage> {
        public static final TLEditConversationPinnedMessage.BoxedCodec instance = new TLEditConversationPinnedMessage.BoxedCodec();

        public BoxedCodec() {
            // Binds CONSTRUCTOR to this two-field layout.
            super(CONSTRUCTOR, BareCodec.instance);
        }
    }
}
