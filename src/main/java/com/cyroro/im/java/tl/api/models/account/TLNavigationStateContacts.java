/*
 * Represents a navigation state with no fields, so when boxed only its constructor id tells it
 * apart. write and size choose BoxedCodec, which pairs that id with BareCodec, or call BareCodec's
 * body methods. The bare body is empty: readBody consumes nothing, sizeBody returns 0, and
 * writeBody writes nothing after reserving that zero size.
 */
package com.cyroro.im.java.tl.api.models.account;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNavigationStateContacts extends TLNavigationState {

    // TL constructor id of this type
    @Override
    public final int bareSize() {
        return 1780212573;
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
        return "TLNavigationStateContacts{" + hashCode() + "}[#6a1be35d]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNavigationStateContacts> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // This id matches bareSize and the key under which the parent map registers this
            // variant.
            super(1780212573, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeBody((TLNavigationStateContacts) obj);
        }

        @Override
        public void encode(Writer result, Object obj) {
            writeBody(result, (TLNavigationStateContacts) obj);
        }

        @Override
        public Object decode(Reader source) {
            return readBody(source);
        }

        public TLNavigationStateContacts readBody(Reader source) {
            // Consumes no bytes from the source and builds a new instance on each call, so
            // instances are not shared.
            return new TLNavigationStateContacts();
        }

        public void writeBody(Writer result, TLNavigationStateContacts obj) {
            // Called with a size of 0, since the body has no fields that need room.
            ensureCapacity(result, sizeBody(obj));


            return;
        }

        public int sizeBody(TLNavigationStateContacts obj) {
            int res = 0;

            return res;
        }
    }
}
