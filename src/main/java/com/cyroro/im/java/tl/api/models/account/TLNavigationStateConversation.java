/*
 * Holds one peer reference as a navigation state variant and serializes it. write and size take
 * either the boxed path through BoxedCodec, which pairs the constructor id with BareCodec, or call
 * BareCodec's body methods directly. The body is the peer itself, read, written and sized through
 * TLInputPeer's boxed codec, so the nested value keeps its own boxed form. Decoding a navigation
 * state reaches this class through the parent's id map.
 */
package com.cyroro.im.java.tl.api.models.account;

import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNavigationStateConversation extends TLNavigationState {

    public TLNavigationStateConversation() {
    }

    public TLNavigationStateConversation(TLInputPeer peer) {
        this.peer = peer;
    }

    private TLInputPeer peer;

    // TL constructor id of this type
    @Override
    public final int bareSize() {
        return 2087994702;
    }

    @Override
    public final void write(Writer dest, boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.INSTANCE.encode(dest, this);
        } else {
            BareCodec.INSTANCE.writeBody(dest, this);
        }
    }

    @Override
    public final int size(boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.INSTANCE.size(this);
        } else {
            return BareCodec.INSTANCE.sizeBody(this);
        }
    }

    @Override
    public String toString() {
        // Calls peer.toString() directly, so a null peer left by the no-arg constructor throws
        // here.
        return "TLNavigationStateConversation{" + hashCode() + "}[#7c74454e]"
                + "(peer: " + peer.toString()
                + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNavigationStateConversation> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Must match bareSize and this variant's key in the parent navigation state map.
            super(2087994702, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeBody((TLNavigationStateConversation) obj);
        }

        @Override
        public void encode(Writer result, Object obj) throws EncodingException {
            writeBody(result, (TLNavigationStateConversation) obj);
        }

        @Override
        public Object decode(Reader source) {
            return readBody(source);
        }

        public TLNavigationStateConversation readBody(Reader source) {
            // Reads the peer with the boxed codec's readType, which matches the boxed encode in
            // writeBody; changing only one side to bare would break the round trip.
            return new TLNavigationStateConversation(
                    TLInputPeer.BoxedCodec.instance.readType(source));
        }

        public void writeBody(Writer result, TLNavigationStateConversation obj) throws EncodingException {
            // Reserves the peer's full boxed size before writing it.
            ensureCapacity(result, sizeBody(obj));

            TLInputPeer.BoxedCodec.instance.encode(result, obj.peer);

            return;
        }

        public int sizeBody(TLNavigationStateConversation obj) {
            int res = 0;
            // The body size is the peer's boxed size, which includes whatever that codec counts
            // for the nested peer.
            res += TLInputPeer.BoxedCodec.instance.size(obj.peer);

            return res;
        }
    }
}
