/*
 * Wraps a single TLPeer and serializes it as its only body field, always in boxed form through
 * TLPeer.BoxedCodec. write and size use the flag to choose between this class's BoxedCodec and the
 * bare body. The bare body size is exactly the boxed size of the peer. decodeBody rebuilds the
 * wrapper from what TLPeer.BoxedCodec.readType returns.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNotifyPeerImpl extends TLNotifyPeer {
    /**
     * The no-argument constructor leaves this null, and toString calls peer.toString() directly,
     * so it needs a value first.
     */
    private TLPeer peer;

    public TLNotifyPeerImpl() {
    }

    public TLNotifyPeerImpl(TLPeer peer) {
        this.peer = peer;
    }

    @Override
    public final int bareSize() {
        return -2136658513;
    }

    public final TLPeer getPeer() {
        return peer;
    }

    @Override
    public String toString() {
        return "TLNotifyPeerImpl{" + this.hashCode() + '}' + "[#80a52daf]" + "(peer: " + peer.toString() + ')';
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.encodeBody(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Bare size is the boxed size of peer and nothing more, because peer is the only field.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public TLNotifyPeerImpl decodeBody(Reader r) {
            // The peer is read in boxed form to match encodeBody, which writes it with the same
            // TLPeer.BoxedCodec.
            return new TLNotifyPeerImpl((TLPeer) TLPeer.BoxedCodec.instance.readType(r));
        }

        public void encodeBody(Writer w, TLNotifyPeerImpl t) throws EncodingException {
            // ensureCapacity gets the whole boxed peer size from computeBodySize before the peer
            // itself is written.
            this.ensureCapacity(w, computeBodySize(t));
            TLPeer.BoxedCodec.instance.encode(w, t.peer);
        }

        public int computeBodySize(TLNotifyPeerImpl t) {
            return TLPeer.BoxedCodec.instance.size(t.peer);
        }

        @Override
        public int size(Object o) {
            // The cast means that passing a non-TLNotifyPeerImpl throws ClassCastException.
            return computeBodySize((TLNotifyPeerImpl) o);
        }

        @Override
        public void encode(Writer w, Object t) throws EncodingException {
            encodeBody(w, (TLNotifyPeerImpl) t);
        }

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNotifyPeerImpl> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-2136658513, BareCodec.instance);
        }
    }
}
