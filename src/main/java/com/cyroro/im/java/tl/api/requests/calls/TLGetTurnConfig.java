/*
 * Wraps a single peer as a request whose reply is decoded as TLTurnConfigs, and converts it to and
 * from bytes. The boxed argument of write and size selects BoxedCodec or BareCodec. BareCodec's
 * body consists only of the peer in its boxed form, so encode, decode and computeSize each handle
 * just that one value.
 */
package com.cyroro.im.java.tl.api.requests.calls;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfigs;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Call function for api TLGetTurnConfig#32164482
 */
public final class TLGetTurnConfig extends TLTypeCommon implements TLConversationRequest, TLCall<TLTurnConfigs> {
    /**
     * Codec for the reply, matching the TLTurnConfigs type argument of TLCall.
     */
    public static final TLTurnConfigs.BoxedCodec responseCodec = TLTurnConfigs.BoxedCodec.INSTANCE;

    private TLInputPeer peer;

    public TLGetTurnConfig() {
    }

    public TLGetTurnConfig(TLInputPeer peer) {
        this.peer = peer;

    }

    @Override
    public final int bareSize() {
        // Constant unrelated to the field values; BoxedCodec passes the same number to its
        // superclass.
        return 840320130;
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
        // Bare sizing calls computeSize directly; boxed sizing uses the size BoxedCodec inherits.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // peer.toString is called directly, so a null peer, such as after the no-argument
        // constructor, throws NullPointerException.
        return "TLGetTurnConfig" + "{" + this.hashCode() + "}[#" +
                "32164482" + "](" +
                "peer: " + this.peer.toString() + ")";
    }


    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetTurnConfig> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Accessing BareCodec.INSTANCE initializes BareCodec first, so its instance is
            // non-null by the time it is passed up.
            super(840320130, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLGetTurnConfig) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            encode(w, (TLGetTurnConfig) o);
        }

        public Object read(Reader r) {
            return decode(r);
        }

        public TLGetTurnConfig decode(Reader r) {
            // The whole bare body is one boxed peer, so decoding reads exactly that and nothing
            // more.
            return new TLGetTurnConfig(
                    TLInputPeer.BoxedCodec.instance.decode(r)
            );
        }

        public void encode(Writer w, TLGetTurnConfig value) throws EncodingException {
            // Reserves the computed size before writing, so computeSize must match what encode
            // writes.
            ensureCapacity(w, computeSize(value));

            TLInputPeer.BoxedCodec.instance.encode(w, value.peer);


        }

        public int computeSize(TLGetTurnConfig value) {
            int size = 0;

            // The result is just the peer's boxed size; a peer reporting 12 gives 12.
            size += TLInputPeer.BoxedCodec.instance.size(value.peer);


            return size;
        }
    }
}
