/*
 * Encodes a request that deletes the channel given by a single TLInputPeerChannel. write and size
 * pick either the boxed form, from BoxedCodec built with this class's constant and the shared
 * BareCodec, or the bare form holding just the peer. The reply is read with the TPLVoidz codec in
 * responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeerChannel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLDeleteChannel extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Reply codec; its type matches the class's TLCall<TPLVoidz> type argument.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeerChannel peer;

    public TLDeleteChannel() {
    }

    public TLDeleteChannel(
            TLInputPeerChannel peer) {
        this.peer = peer;
    }

    @Override
    public final int bareSize() {
        // Same literal as in the BoxedCodec constructor below; the two must be kept equal.
        return 2052570288;
    }

    @Override
    public final void write(Writer stream, boolean mode) throws EncodingException {
        // true writes through BoxedCodec; false writes the peer's boxed form alone through
        // writeBody.
        if (mode) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            BareCodec.instance.writeBody(stream, this);
        }
    }

    @Override
    public final int size(boolean mode) {
        return mode ? BoxedCodec.instance.size(this) : BareCodec.instance.measureBody(this);
    }

    @Override
    public String toString() {
        // peer is dereferenced directly, so an instance built with the no-argument constructor
        // throws NullPointerException here.
        return "TLDeleteChannel{" + this.hashCode() + "}[#7a57bcb0]" + "(peer: " + peer.toString() + ")";
    }

    /**
     * Tl boxed codec implementation.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDeleteChannel> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(2052570288, BareCodec.instance);
        }
    }

    /**
     * Tl codec implementation.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return measureBody((TLDeleteChannel) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            writeBody(writer, (TLDeleteChannel) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLDeleteChannel readBody(Reader reader) {
            // Reads the peer with TLInputPeerChannel's boxed decode, with no cast, unlike the
            // readType-and-cast used for TLInputPeer in the other requests.
            return new TLDeleteChannel(
                    TLInputPeerChannel.BoxedCodec.instance.decode(reader));
        }

        public void writeBody(Writer writer, TLDeleteChannel instance) throws EncodingException {
            // Reserves the peer's measured size before writing it.
            ensureCapacity(writer, measureBody(instance));
            TLInputPeerChannel.BoxedCodec.instance.encode(writer, instance.peer);
        }

        public int measureBody(TLDeleteChannel instance) {
            // With a single field, the bare body size is exactly the boxed size of the peer.
            return TLInputPeerChannel.BoxedCodec.instance.size(instance.peer);
        }
    }
}
