/*
 * A TLNotifyPeer subtype with no fields, together with its own bare and boxed codecs. write and
 * size take the boxed path or the bare path from the flag. The bare body is always empty, so
 * decodeBody reads nothing and only builds a new instance. The number returned by bareSize is the
 * same one the BoxedCodec is built with.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNotifyPeerChats extends TLNotifyPeer {
    @Override
    public final int bareSize() {
        // Equal to the number passed to BoxedCodec's constructor below, so the two must change
        // together.
        return -36052434;
    }

    @Override
    public String toString() {
        return "TLNotifyPeerChats{" + this.hashCode() + '}' + "[#fdd9e22e]";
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
        // In bare mode the result is always 0, because computeBodySize ignores the instance.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public TLNotifyPeerChats decodeBody(Reader r) {
            return new TLNotifyPeerChats();
        }

        public void encodeBody(Writer w, TLNotifyPeerChats t) {
            // The body size is 0, so this only calls ensureCapacity and writes no field bytes.
            this.ensureCapacity(w, computeBodySize(t));
        }

        public int computeBodySize(TLNotifyPeerChats t) {
            return 0;
        }

        @Override
        public int size(Object o) {
            // The untyped argument is cast, so an object of any other class throws
            // ClassCastException.
            return computeBodySize((TLNotifyPeerChats) o);
        }

        @Override
        public void encode(Writer w, Object t) {
            encodeBody(w, (TLNotifyPeerChats) t);
        }

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNotifyPeerChats> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-36052434, BareCodec.instance);
        }
    }
}
