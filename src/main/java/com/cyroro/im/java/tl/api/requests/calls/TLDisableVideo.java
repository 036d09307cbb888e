/*
 * Holds a peer, an int call id and a boolean flag as a request and serializes it through a pair of
 * nested codecs. The boxed flag passed to write or size selects BoxedCodec or BareCodec. BareCodec
 * encodes peer, then callId, then disabled, and decode consumes them in the same sequence to
 * rebuild the object. Replies are read with the TPLVoidz codec held in responseCodec.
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
 * Call function for api TLDisableVideo#4f89687e
 */
public final class TLDisableVideo extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Reply codec; its type matches the TPLVoidz argument of TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    private Integer callId;

    private Boolean disabled;

    public TLDisableVideo() {
    }

    public TLDisableVideo(TLInputPeer peer, Integer callId, Boolean disabled) {
        this.peer = peer;
        this.callId = callId;
        this.disabled = disabled;

    }

    @Override
    public final int bareSize() {
        // Fixed value independent of the fields, identical to the constant BoxedCodec passes to
        // its superclass.
        return 1334405246;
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
        // Boxed sizing goes through BoxedCodec's inherited size, bare sizing straight to
        // computeSize.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Every field is dereferenced, so a null peer, callId or disabled throws
        // NullPointerException, as with an object from the empty constructor.
        return "TLDisableVideo" + "{" + this.hashCode() + "}[#" +
                "4f89687e" + "](" +
                "peer: " + this.peer.toString() + ", " +
                "callId: " + this.callId.toString() + ", " +
                "disabled: " + this.disabled.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDisableVideo> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE initializes that nested class first, so a non-null codec
            // reaches the superclass.
            super(1334405246, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLDisableVideo) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            encode(w, (TLDisableVideo) o);
        }

        public Object read(Reader r) {
            return decode(r);
        }

        public TLDisableVideo decode(Reader r) {
            // Arguments are evaluated left to right, which fixes the read order to peer, callId,
            // disabled, the same order encode uses.
            return new TLDisableVideo(
                    TLInputPeer.BoxedCodec.instance.decode(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    BooleanCodec.INSTANCE.readBoolean(r)
            );
        }

        public void encode(Writer w, TLDisableVideo value) throws EncodingException {
            // One capacity check covers all three writes, so computeSize and encode must list the
            // same fields.
            ensureCapacity(w, computeSize(value));

            TLInputPeer.BoxedCodec.instance.encode(w, value.peer);

            Int32Codec.INSTANCE.encode(w, value.callId);

            BooleanCodec.INSTANCE.encode(w, value.disabled);


        }

        public int computeSize(TLDisableVideo value) {
            int size = 0;

            // Adds the boxed peer size to the other two; sizes of 12, 4 and 4 would give 20.
            size += TLInputPeer.BoxedCodec.instance.size(value.peer);

            size += Int32Codec.INSTANCE.size(value.callId);

            size += BooleanCodec.INSTANCE.size(value.disabled);


            return size;
        }
    }
}
