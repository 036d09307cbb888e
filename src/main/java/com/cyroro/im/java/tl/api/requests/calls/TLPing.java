/*
 * Holds a request made of a peer and an int call id and serializes it through nested boxed and
 * bare codecs. write and size pick a codec from the boxed argument. BareCodec writes peer then
 * callId, and decode reads them back in the same order. The reply is decoded with the TPLVoidz
 * codec in responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.calls;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

/**
 * Call function for api TLPing#3a53e202
 */
public final class TLPing extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Reply codec; its type matches the TPLVoidz argument of TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    private Integer callId;

    public TLPing() {
    }

    public TLPing(TLInputPeer peer, Integer callId) {
        this.peer = peer;
        this.callId = callId;

    }

    @Override
    public final int bareSize() {
        // Fixed constant, not a size computed from the fields; BoxedCodec hands the same value to
        // its superclass.
        return 978575874;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        // Boxed sizing uses BoxedCodec's inherited size; bare sizing calls computeSize directly.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Both fields are dereferenced, so either being null, as after the empty constructor,
        // throws NullPointerException.
        return "TLPing" + "{" + this.hashCode() + "}[#" +
                "3a53e202" + "](" +
                "peer: " + this.peer.toString() + ", " +
                "callId: " + this.callId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPing> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // The reference to BareCodec.INSTANCE initializes BareCodec first, so the superclass
            // gets a non-null codec.
            super(978575874, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLPing) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            encode(w, (TLPing) o);
        }

        public Object read(Reader r) {
            return decode(r);
        }

        public TLPing decode(Reader r) {
            // Left-to-right argument evaluation makes this read peer before callId, mirroring
            // encode; swapping the order on one side only breaks round-tripping.
            return new TLPing(
                    TLInputPeer.BoxedCodec.instance.decode(r),
                    Int32Codec.INSTANCE.readInt32(r)
            );
        }

        public void encode(Writer w, TLPing value) throws EncodingException {
            // Capacity for both fields is reserved in one step, so computeSize must include every
            // field encode writes.
            ensureCapacity(w, computeSize(value));

            TLInputPeer.BoxedCodec.instance.encode(w, value.peer);

            Int32Codec.INSTANCE.encode(w, value.callId);


        }

        public int computeSize(TLPing value) {
            int size = 0;

            // Boxed peer size plus the int size; reported sizes of 12 and 4 give 16.
            size += TLInputPeer.BoxedCodec.instance.size(value.peer);

            size += Int32Codec.INSTANCE.size(value.callId);


            return size;
        }
    }
}
