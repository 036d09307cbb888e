/*
 * Builds and serializes a request that, like the plain send request, carries a peer, a message
 * content and a random id. It also carries a 32-bit replyTo value placed between the peer and the
 * content. The reply is decoded by responseCodec as TPLVoidz. BareCodec handles the four fields in
 * one fixed order, BoxedCodec pairs it with the constant 0x58125B42, and write and size pick the
 * codec from the boxed flag.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContent;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLSendMessageReply extends TLTypeCommon
        implements TLConversationRequest, TLCall<TPLVoidz> {

    /**
     * Shared TPLVoidz boxed codec used to decode the reply to this call.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    /**
     * Encoded as a 32-bit integer through Int32Codec, second on the wire, directly after peer.
     */
    private Integer replyTo;

    private TLInputMessageContent content;

    /**
     * Encoded last as a 64-bit integer through Int64Codec.
     */
    private Long randomId;

    /**
     * Leaves all four fields null. toString dereferences each one, so every field has to be
     * assigned before it is called.
     */
    public TLSendMessageReply() {
    }

    public TLSendMessageReply(
            final TLInputPeer peer,
            final Integer replyTo,
            final TLInputMessageContent content,
            final Long randomId) {

        this.peer = peer;
        this.replyTo = replyTo;
        this.content = content;
        this.randomId = randomId;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec passes to its base class and that toString
        // shows in hex, not a byte count derived from the fields.
        return 0x58125B42;
    }

    @Override
    public final void write(
            final Writer writer,
            final boolean boxed) throws EncodingException {

        // Boxed writing delegates to BoxedCodec, which wraps BareCodec. Bare writing calls
        // writeBody directly and skips whatever BoxedCodec adds.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        // Uses the same boxed/bare split as write, so the size reported matches the path that
        // would be written.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Calls toString on all four fields; any null among them makes this throw
        // NullPointerException.
        return "TLSendMessageReply{"
                + hashCode()
                + "}" + "[#58125b42]"
                + "(peer: " + peer.toString() + ", "
                + "replyTo: " + replyTo.toString() + ", "
                + "content: " + content.toString() + ", "
                + "randomId: " + randomId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendMessageReply> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // 0x58125B42 must match bareSize and the hex in toString; the three are kept in step
            // by hand.
            super(0x58125B42, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(final Object value) {
            // Casts to TLSendMessageReply; passing any other type throws ClassCastException.
            return sizeOf((TLSendMessageReply) value);
        }

        @Override
        public void encode(
                final Writer writer,
                final Object value) throws EncodingException {

            writeBody(writer, (TLSendMessageReply) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return readBody(reader);
        }

        public TLSendMessageReply readBody(final Reader reader) {

            // Arguments are evaluated left to right, so the stream is read as peer, replyTo,
            // content, randomId, which is exactly the order writeBody uses.
            return new TLSendMessageReply(
                    TLInputPeer.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    TLInputMessageContent.BoxedCodec.instance.decode(reader),
                    Int64Codec.INSTANCE.readInt64(reader));
        }

        public void writeBody(
                final Writer writer,
                final TLSendMessageReply value) throws EncodingException {

            // Reserves space for the full body, as computed by sizeOf, before any field is
            // written.
            ensureCapacity(writer, sizeOf(value));

            // The order peer, replyTo, content, randomId must match readBody and sizeOf; moving
            // replyTo would shift every later field on decode.
            TLInputPeer.BoxedCodec.instance.encode(writer, value.peer);
            Int32Codec.INSTANCE.encode(writer, value.replyTo);
            TLInputMessageContent.BoxedCodec.instance.encode(writer, value.content);
            Int64Codec.INSTANCE.encode(writer, value.randomId);
        }

        public int sizeOf(final TLSendMessageReply value) {

            // Sum of four parts: boxed peer, 32-bit replyTo, boxed content and 64-bit randomId.
            return TLInputPeer.BoxedCodec.instance.size(value.peer)
                    + Int32Codec.INSTANCE.size(value.replyTo)
                    + TLInputMessageContent.BoxedCodec.instance.size(value.content)
                    + Int64Codec.INSTANCE.size(value.randomId);
        }
    }
}
