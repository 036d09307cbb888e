/*
 * Holds a request made of a peer, an int call id, a boolean audioOnly flag and a string payload,
 * and serializes it through nested codecs. The boxed argument of write and size selects BoxedCodec
 * or BareCodec. BareCodec writes peer, callId, audioOnly, then payload, and decode reads them back
 * in that order to rebuild the object. Replies are decoded with the TPLVoidz codec in
 * responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.calls;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.BooleanCodec;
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
 * Call function for api TLSendAnswer#7435ad2f
 */
public final class TLSendAnswer extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Reply codec; its type matches the TPLVoidz argument of TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    private Integer callId;

    private Boolean audioOnly;

    /**
     * Written and sized by StringCodec, so encode and computeSize must use the same string
     * routines.
     */
    private String payload;

    public TLSendAnswer() {
    }

    public TLSendAnswer(TLInputPeer peer, Integer callId, Boolean audioOnly, String payload) {
        this.peer = peer;
        this.callId = callId;
        this.audioOnly = audioOnly;
        this.payload = payload;

    }

    @Override
    public final int bareSize() {
        // Fixed constant independent of the fields; the same number is passed by BoxedCodec to its
        // superclass.
        return 1949674799;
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
        // The bare branch goes straight to computeSize; the boxed branch uses BoxedCodec's
        // inherited size.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // peer, callId and audioOnly are dereferenced directly and must be non-null; payload alone
        // is passed through Formatters.formatString instead of toString.
        return "TLSendAnswer" + "{" + this.hashCode() + "}[#" +
                "7435ad2f" + "](" +
                "peer: " + this.peer.toString() + ", " +
                "callId: " + this.callId.toString() + ", " +
                "audioOnly: " + this.audioOnly.toString() + ", " +
                "payload: " + Formatters.formatString(this.payload) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendAnswer> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Accessing BareCodec.INSTANCE initializes BareCodec first, so a non-null codec is
            // passed up.
            super(1949674799, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLSendAnswer) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            encode(w, (TLSendAnswer) o);
        }

        public Object read(Reader r) {
            return decode(r);
        }

        public TLSendAnswer decode(Reader r) {
            // Arguments run left to right, so the read order is peer, callId, audioOnly, payload,
            // matching encode.
            return new TLSendAnswer(
                    TLInputPeer.BoxedCodec.instance.decode(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    BooleanCodec.INSTANCE.readBoolean(r),
                    StringCodec.instance.readString(r)
            );
        }

        public void encode(Writer w, TLSendAnswer value) throws EncodingException {
            // A single capacity reservation covers all four writes, including the string, so
            // stringSize must report exactly what writeString emits.
            ensureCapacity(w, computeSize(value));

            TLInputPeer.BoxedCodec.instance.encode(w, value.peer);

            Int32Codec.INSTANCE.encode(w, value.callId);

            BooleanCodec.INSTANCE.encode(w, value.audioOnly);

            StringCodec.instance.writeString(w, value.payload);


        }

        public int computeSize(TLSendAnswer value) {
            int size = 0;

            size += TLInputPeer.BoxedCodec.instance.size(value.peer);

            size += Int32Codec.INSTANCE.size(value.callId);

            size += BooleanCodec.INSTANCE.size(value.audioOnly);

            // The string's size varies with payload, so the total does too; if the fixed parts
            // report 12, 4 and 4 and stringSize reports 8, the sum is 28.
            size += StringCodec.instance.stringSize(value.payload);


            return size;
        }
    }
}
