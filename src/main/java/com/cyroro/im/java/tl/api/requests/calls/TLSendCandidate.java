/*
 * Holds a request made of a peer, an int call id and a string payload, and converts it to and from
 * bytes through nested codecs. The boxed argument of write and size selects BoxedCodec or
 * BareCodec. BareCodec writes peer, callId, then payload, and decode reads them in that same
 * order. The reply is decoded with the TPLVoidz codec in responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.calls;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * Call function for api TLSendCandidate#5fb6fb18
 */
public final class TLSendCandidate extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Reply codec; its type matches the TPLVoidz argument of TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    private Integer callId;

    /**
     * Handled by StringCodec on both the write and size paths, which must stay in agreement.
     */
    private String payload;

    public TLSendCandidate() {
    }

    public TLSendCandidate(TLInputPeer peer, Integer callId, String payload) {
        this.peer = peer;
        this.callId = callId;
        this.payload = payload;

    }

    @Override
    public final int bareSize() {
        // Fixed constant not derived from the fields; BoxedCodec passes the same value to its
        // superclass.
        return 1605827352;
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
        // Bare sizing calls computeSize directly; boxed sizing goes through BoxedCodec's inherited
        // size.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // peer and callId are dereferenced and must be non-null; payload is formatted through
        // Formatters.formatString rather than its own toString.
        return "TLSendCandidate" + "{" + this.hashCode() + "}[#" +
                "5fb6fb18" + "](" +
                "peer: " + this.peer.toString() + ", " +
                "callId: " + this.callId.toString() + ", " +
                "payload: " + Formatters.formatString(this.payload) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendCandidate> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE initializes BareCodec first, so the superclass receives a
            // non-null codec.
            super(1605827352, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLSendCandidate) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            encode(w, (TLSendCandidate) o);
        }

        public Object read(Reader r) {
            return decode(r);
        }

        public TLSendCandidate decode(Reader r) {
            // Left-to-right evaluation fixes the read order to peer, callId, payload, which must
            // mirror encode.
            return new TLSendCandidate(
                    TLInputPeer.BoxedCodec.instance.decode(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    StringCodec.instance.readString(r)
            );
        }

        public void encode(Writer w, TLSendCandidate value) throws EncodingException {
            // Reserves the full size once before writing, so computeSize has to count the string
            // exactly as writeString writes it.
            ensureCapacity(w, computeSize(value));

            TLInputPeer.BoxedCodec.instance.encode(w, value.peer);

            Int32Codec.INSTANCE.encode(w, value.callId);

            StringCodec.instance.writeString(w, value.payload);


        }

        public int computeSize(TLSendCandidate value) {
            int size = 0;

            size += TLInputPeer.BoxedCodec.instance.size(value.peer);

            size += Int32Codec.INSTANCE.size(value.callId);

            // The total grows with the payload; sizes of 12 and 4 plus a stringSize of 8 give 24.
            size += StringCodec.instance.stringSize(value.payload);


            return size;
        }
    }
}
