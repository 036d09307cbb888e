/*
 * Models a navigation state that carries no data, so when boxed its constructor id is its whole
 * content. write and size dispatch either to BoxedCodec, which pairs that id with BareCodec, or to
 * BareCodec's body methods. readBody consumes nothing and returns a new instance, writeBody writes
 * nothing after a zero-size reservation, and sizeBody reports 0.
 */
package com.cyroro.im.java.tl.api.models.account;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNavigationStateSettings extends TLNavigationState {

    // TL constructor id of this type
    @Override
    public final int bareSize() {
        return 320295529;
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
        return "TLNavigationStateSettings{" + hashCode() + "}[#13175269]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNavigationStateSettings> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Must equal bareSize and this variant's key in the parent navigation state map, or
            // decoding would pick the wrong codec.
            super(320295529, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeBody((TLNavigationStateSettings) obj);
        }

        @Override
        public void encode(Writer result, Object obj) {
            writeBody(result, (TLNavigationStateSettings) obj);
        }

        @Override
        public Object decode(Reader source) {
            return readBody(source);
        }

        public TLNavigationStateSettings readBody(Reader source) {
            // No bytes are read; each call returns a new, separate instance.
            return new TLNavigationStateSettings();
        }

        public void writeBody(Writer result, TLNavigationStateSettings obj) {
            // sizeBody is always 0 here, so this reserves nothing.
            ensureCapacity(result, sizeBody(obj));


            return;
        }

        public int sizeBody(TLNavigationStateSettings obj) {
            // Zero, since the body has no fields.
            int res = 0;

            return res;
        }
    }
}
