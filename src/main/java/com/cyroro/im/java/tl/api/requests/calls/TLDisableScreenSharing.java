/*
 * Holds a request made of a peer, an int call id and a boolean flag, and converts it to and from
 * bytes through two nested codecs. write and size choose BoxedCodec or BareCodec from the boxed
 * argument. BareCodec writes the fields in the order peer, callId, disabled, and decode reads them
 * back in that same order. The reply to this request is decoded with responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.calls;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

/**
 * Call function for api TLDisableScreenSharing#774ad1c6
 */
public final class TLDisableScreenSharing extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Codec for the reply; its type matches the TPLVoidz type argument given to TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    private Integer callId;

    private Boolean disabled;

    public TLDisableScreenSharing() {
    }

    public TLDisableScreenSharing(TLInputPeer peer, Integer callId, Boolean disabled) {
        this.peer = peer;
        this.callId = callId;
        this.disabled = disabled;

    }

    @Override
    public final int bareSize() {
        // Returns a fixed constant that does not depend on the fields; it is the same value
        // BoxedCodec hands to its superclass constructor.
        return 2001392070;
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
        // The bare branch calls computeSize directly, skipping the Object-cast overload; the boxed
        // branch uses the size inherited by BoxedCodec.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Calls toString on every field, so all three must be non-null; an instance built with the
        // no-argument constructor throws NullPointerException here.
        return "TLDisableScreenSharing" + "{" + this.hashCode() + "}[#" +
                "774ad1c6" + "](" +
                "peer: " + this.peer.toString() + ", " +
                "callId: " + this.callId.toString() + ", " +
                "disabled: " + this.disabled.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDisableScreenSharing> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Touching BareCodec.INSTANCE here initializes the BareCodec class first, so the
            // superclass always receives a non-null bare codec.
            super(2001392070, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLDisableScreenSharing) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            encode(w, (TLDisableScreenSharing) o);
        }

        public Object read(Reader r) {
            return decode(r);
        }

        public TLDisableScreenSharing decode(Reader r) {
            // Java evaluates these arguments left to right, so fields are read in exactly the
            // order encode writes them; reordering either side breaks round-tripping.
            return new TLDisableScreenSharing(
                    TLInputPeer.BoxedCodec.instance.decode(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    BooleanCodec.INSTANCE.readBoolean(r)
            );
        }

        public void encode(Writer w, TLDisableScreenSharing value) throws EncodingException {
            // Capacity for the whole body is reserved once before the three writes, so computeSize
            // must count every field that encode writes.
            ensureCapacity(w, computeSize(value));

            TLInputPeer.BoxedCodec.instance.encode(w, value.peer);

            Int32Codec.INSTANCE.encode(w, value.callId);

            BooleanCodec.INSTANCE.encode(w, value.disabled);


        }

        public int computeSize(TLDisableScreenSharing value) {
            int size = 0;

            // The peer is counted in its boxed form, matching the boxed encode; if the three
            // codecs report 12, 4 and 4, the result is 20.
            size += TLInputPeer.BoxedCodec.instance.size(value.peer);

            size += Int32Codec.INSTANCE.size(value.callId);

            size += BooleanCodec.INSTANCE.size(value.disabled);


            return size;
        }
    }
}
