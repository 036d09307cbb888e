/*
 * Builds and serializes a request that pairs a peer with a message content and a 64-bit random id,
 * and whose reply is decoded by responseCodec as TPLVoidz. The bytes come from two nested codecs.
 * BareCodec reads, writes and sizes the three fields in one fixed order, and BoxedCodec pairs that
 * BareCodec with the constant 0x54FEFE06. The instance methods write and size choose between them
 * using the boxed flag.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContent;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLSendMessage extends TLTypeCommon
        implements TLConversationRequest, TLCall<TPLVoidz> {

    /**
     * Codec a caller uses to decode the reply to this call; it points at the shared TPLVoidz boxed
     * instance.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    private TLInputMessageContent content;

    /**
     * Encoded last, as a 64-bit integer through Int64Codec, after peer and content.
     */
    private Long randomId;

    /**
     * Leaves all three fields null. toString dereferences each of them, so they must all be set
     * before it is called.
     */
    public TLSendMessage() {
    }

    public TLSendMessage(
            final TLInputPeer peer,
            final TLInputMessageContent content,
            final Long randomId) {

        this.peer = peer;
        this.content = content;
        this.randomId = randomId;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec hands to its base class and that toString
        // prints in hex. It is not computed from the fields.
        return 0x54FEFE06;
    }

    @Override
    public final void write(
            final Writer writer,
            final boolean boxed) throws EncodingException {

        // The boxed path goes through BoxedCodec, which wraps BareCodec. The bare path calls
        // writeBody directly and so leaves out whatever BoxedCodec adds.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        // Mirrors write: the boxed size comes from the base BoxedCodec, and the bare size is the
        // field sum from sizeOf.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Calls toString on peer, content and randomId, so a null in any of them throws
        // NullPointerException.
        return "TLSendMessage{"
                + hashCode()
                + "}" + "[#54fefe06]"
                + "(peer: " + peer.toString() + ", "
                + "content: " + content.toString() + ", "
                + "randomId: " + randomId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendMessage> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // The constant given here must equal the one returned by bareSize and the one printed
            // by toString; changing one means changing all three.
            super(0x54FEFE06, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(final Object value) {
            // Casts the argument to TLSendMessage; any other type throws ClassCastException.
            return sizeOf((TLSendMessage) value);
        }

        @Override
        public void encode(
                final Writer writer,
                final Object value) throws EncodingException {

            writeBody(writer, (TLSendMessage) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return readBody(reader);
        }

        public TLSendMessage readBody(final Reader reader) {

            // Java evaluates arguments left to right, so the reader is consumed as peer, content,
            // then randomId, which matches writeBody.
            return new TLSendMessage(
                    TLInputPeer.BoxedCodec.instance.decode(reader),
                    TLInputMessageContent.BoxedCodec.instance.decode(reader),
                    Int64Codec.INSTANCE.readInt64(reader));
        }

        public void writeBody(
                final Writer writer,
                final TLSendMessage value) throws EncodingException {

            // Reserves the whole body size from sizeOf on the writer before the first field is
            // written.
            ensureCapacity(writer, sizeOf(value));

            // Field order must stay identical to readBody and sizeOf, or decoding would read the
            // fields out of the wrong bytes.
            TLInputPeer.BoxedCodec.instance.encode(writer, value.peer);
            TLInputMessageContent.BoxedCodec.instance.encode(writer, value.content);
            Int64Codec.INSTANCE.encode(writer, value.randomId);
        }

        public int sizeOf(final TLSendMessage value) {

            // Adds the boxed sizes of peer and content to the 64-bit size of randomId, the same
            // three parts that writeBody emits.
            return TLInputPeer.BoxedCodec.instance.size(value.peer)
                    + TLInputMessageContent.BoxedCodec.instance.size(value.content)
                    + Int64Codec.INSTANCE.size(value.randomId);
        }
    }
}
