/*
 * Holds a request made of a peer, an int call id and a drop reason, and serializes it through
 * nested codecs. The boxed argument of write and size chooses BoxedCodec or BareCodec. BareCodec
 * writes peer, callId, then reason, with both peer and reason going through their own boxed
 * codecs, and decode reads them in the same order. The reply is decoded with the TPLVoidz codec in
 * responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.calls;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.calls.TLDropReason;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

/**
 * Call function for api TLSendDrop#19c64f2e
 */
public final class TLSendDrop extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Reply codec; its type matches the TPLVoidz argument of TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    private Integer callId;

    /**
     * Encoded, decoded and sized through TLDropReason.BoxedCodec, in the same form as peer.
     */
    private TLDropReason reason;

    public TLSendDrop() {
    }

    public TLSendDrop(TLInputPeer peer, Integer callId, TLDropReason reason) {
        this.peer = peer;
        this.callId = callId;
        this.reason = reason;

    }

    @Override
    public final int bareSize() {
        // Constant independent of the fields; BoxedCodec passes the same value to its superclass.
        return 432426798;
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
        // All three fields are dereferenced, so any null field, as after the empty constructor,
        // throws NullPointerException.
        return "TLSendDrop" + "{" + this.hashCode() + "}[#" +
                "19c64f2e" + "](" +
                "peer: " + this.peer.toString() + ", " +
                "callId: " + this.callId.toString() + ", " +
                "reason: " + this.reason.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendDrop> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Accessing BareCodec.INSTANCE initializes BareCodec first, so the reference passed up
            // is non-null.
            super(432426798, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLSendDrop) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            encode(w, (TLSendDrop) o);
        }

        public Object read(Reader r) {
            return decode(r);
        }

        public TLSendDrop decode(Reader r) {
            // Arguments are evaluated left to right, so peer, callId and reason are read in the
            // order encode writes them.
            return new TLSendDrop(
                    TLInputPeer.BoxedCodec.instance.decode(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    TLDropReason.BoxedCodec.instance.decode(r)
            );
        }

        public void encode(Writer w, TLSendDrop value) throws EncodingException {
            // One capacity check covers all three writes, so computeSize must count the same
            // fields in the same form.
            ensureCapacity(w, computeSize(value));

            TLInputPeer.BoxedCodec.instance.encode(w, value.peer);

            Int32Codec.INSTANCE.encode(w, value.callId);

            TLDropReason.BoxedCodec.instance.encode(w, value.reason);


        }

        public int computeSize(TLSendDrop value) {
            int size = 0;

            size += TLInputPeer.BoxedCodec.instance.size(value.peer);

            size += Int32Codec.INSTANCE.size(value.callId);

            // The reason counts at its boxed size; sizes of 12, 4 and 8 would total 24.
            size += TLDropReason.BoxedCodec.instance.size(value.reason);


            return size;
        }
    }
}
