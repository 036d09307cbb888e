/*
 * Request object that carries a channel peer and a Boolean flag and turns itself into bytes in
 * either the bare or the boxed form; its reply is decoded as TPLVoidz. write and size choose
 * between the nested BareCodec, which handles only the two fields, and BoxedCodec, which is built
 * from CONSTRUCTOR and that same BareCodec. BareCodec.writeTo first sizes the value with sizeOf
 * and reserves that room, then writes the peer before the flag. readFrom reads the fields back in
 * the same order.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeerChannel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLEditChannelSignatures extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Constructor id passed to BoxedCodec's base class; toString prints the same value as
     * #2b2868bd, so a change here must be made in both places.
     */
    public static final int CONSTRUCTOR = 0x2b2868bd;
    /**
     * Codec for decoding the reply, matching the TPLVoidz result type declared through TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;
    private TLInputPeerChannel peer;
    private Boolean signatures;

    /**
     * Leaves both fields null; toString dereferences them, so it throws NullPointerException until
     * they are set.
     */
    public TLEditChannelSignatures() {
    }

    public TLEditChannelSignatures(final TLInputPeerChannel peer, final Boolean signatures) {
        this.peer = peer;
        this.signatures = signatures;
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
        return "TLEditChannelSignatures{"
                        + hashCode() +
                        "}[#2b2868bd]" +
                        "(peer: " + peer.toString() +
                        ", signatures: " + signatures.toString() +
                        ')';
    }

    /**
     * Handles only the two fields; one shared instance serves this class and is wrapped by
     * BoxedCodec.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLEditChannelSignatures.BareCodec instance = new TLEditChannelSignatures.BareCodec();

        /**
         * The Object-typed overrides cast and hand off to the typed methods; a value of any other
         * class throws ClassCastException.
         */
        @Override
        public int size(Object value) {
            return sizeOf((TLEditChannelSignatures) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeTo(writer, (TLEditChannelSignatures) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        public TLEditChannelSignatures readFrom(final Reader reader) {
            // Java evaluates arguments left to right, so the boxed channel peer is read before the
            // boolean, the same order writeTo writes them.
            return new TLEditChannelSignatures(TLInputPeerChannel.BoxedCodec.instance.decode(reader), BooleanCodec.INSTANCE.readBoolean(reader));
        }

        public void writeTo(final Writer writer, final TLEditChannelSignatures value) throws EncodingException {
            // The total is computed before anything is written so the writer can reserve room for
            // both fields; a field added to writeTo must also be added to sizeOf.
            ensureCapacity(writer, sizeOf(value));
            TLInputPeerChannel.BoxedCodec.instance.encode(writer, value.peer);
            BooleanCodec.INSTANCE.encode(writer, value.signatures);
        }

        public int sizeOf(final TLEditChannelSignatures value) {
            // Sum of the two field sizes; for example, a peer that encodes to 12 bytes plus a
            // boolean of 4 gives 16.
            return TLInputPeerChannel.BoxedCodec.instance.size(value.peer) +
                    BooleanCodec.INSTANCE.size(value.signatures);
        }
    }

    /**
     * Gets the constructor id and the bare codec from its constructor, so the boxed form is built
     * around the same field layout.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditChannelSignatures> {
        public static final TLEditChannelSignatures.BoxedCodec instance = new TLEditChannelSignatures.BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR, BareCodec.instance);
        }
    }
}
