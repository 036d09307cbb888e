/*
 * Builds and serializes a request that sends a peer, a TLSendMessageAction and a 32-bit date, with
 * the reply decoded as TPLVoidz through responseCodec. BareCodec reads, writes and sizes those
 * three fields in one shared order. BoxedCodec pairs BareCodec with the constant 0xB32003CD. The
 * instance methods write and size dispatch to one codec or the other by the boxed flag.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLSendMessageAction;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLSetTyping extends TLTypeCommon
        implements TLConversationRequest, TLCall<TPLVoidz> {

    /**
     * Shared TPLVoidz boxed codec that decodes the reply to this call.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    /**
     * Encoded through TLSendMessageAction's boxed codec, between peer and date.
     */
    private TLSendMessageAction action;

    /**
     * Encoded last as a 32-bit integer through Int32Codec.
     */
    private Integer date;

    /**
     * Leaves peer, action and date null. toString dereferences all three, so they must be set
     * first.
     */
    public TLSetTyping() {
    }

    public TLSetTyping(
            final TLInputPeer peer,
            final TLSendMessageAction action,
            final Integer date) {

        this.peer = peer;
        this.action = action;
        this.date = date;
    }

    @Override
    public final int bareSize() {
        // Returns the constant that BoxedCodec passes to its base class and that toString prints
        // in hex.
        return 0xB32003CD;
    }

    @Override
    public final void write(
            final Writer writer,
            final boolean boxed) throws EncodingException {

        // Boxed output routes through BoxedCodec; bare output goes straight to writeBody without
        // the BoxedCodec wrapper.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        // Follows the same boxed/bare choice as write.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Dereferences peer, action and date, so a null in any of them throws
        // NullPointerException.
        return "TLSetTyping{"
                + hashCode()
                + "}" + "[#b32003cd]"
                + "(peer: " + peer.toString() + ", "
                + "action: " + action.toString() + ", "
                + "date: " + date.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSetTyping> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // 0xB32003CD must stay equal to the value in bareSize and the hex in toString.
            super(0xB32003CD, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(final Object value) {
            // Casts to TLSetTyping; any other type throws ClassCastException.
            return sizeOf((TLSetTyping) value);
        }

        @Override
        public void encode(
                final Writer writer,
                final Object value) throws EncodingException {

            writeBody(writer, (TLSetTyping) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return readBody(reader);
        }

        public TLSetTyping readBody(final Reader reader) {

            // Left-to-right argument evaluation makes the reads happen as peer, action, date,
            // mirroring writeBody.
            return new TLSetTyping(
                    TLInputPeer.BoxedCodec.instance.decode(reader),
                    TLSendMessageAction.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader));
        }

        public void writeBody(
                final Writer writer,
                final TLSetTyping value) throws EncodingException {

            // Reserves the sizeOf total on the writer before any field is encoded.
            ensureCapacity(writer, sizeOf(value));

            // Keep this order in step with readBody and sizeOf; a swap would make decoding read
            // action bytes as peer data or the reverse.
            TLInputPeer.BoxedCodec.instance.encode(writer, value.peer);
            TLSendMessageAction.BoxedCodec.instance.encode(writer, value.action);
            Int32Codec.INSTANCE.encode(writer, value.date);
        }

        public int sizeOf(final TLSetTyping value) {

            // Boxed peer plus boxed action plus the 32-bit date: the same parts writeBody writes.
            return TLInputPeer.BoxedCodec.instance.size(value.peer)
                    + TLSendMessageAction.BoxedCodec.instance.size(value.action)
                    + Int32Codec.INSTANCE.size(value.date);
        }
    }
}
