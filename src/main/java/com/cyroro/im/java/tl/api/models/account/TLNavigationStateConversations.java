/*
 * Represents a navigation state with no fields, so when boxed its constructor id alone identifies
 * it. write and size dispatch either to BoxedCodec, which pairs that id with BareCodec, or to
 * BareCodec's body methods. The bare body has no bytes: readBody reads nothing and builds a new
 * instance, sizeBody returns 0, and writeBody only reserves that zero size.
 */
package com.cyroro.im.java.tl.api.models.account;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNavigationStateConversations extends TLNavigationState {

    // TL constructor id of this type
    @Override
    public final int bareSize() {
        return -1386168583;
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
        return "TLNavigationStateConversations{" + hashCode() + "}[#ad60bef9]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNavigationStateConversations> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Equal to bareSize and to the key the parent map uses for this variant.
            super(-1386168583, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeBody((TLNavigationStateConversations) obj);
        }

        @Override
        public void encode(Writer result, Object obj) {
            writeBody(result, (TLNavigationStateConversations) obj);
        }

        @Override
        public Object decode(Reader source) {
            return readBody(source);
        }

        public TLNavigationStateConversations readBody(Reader source) {
            // Reads nothing from the source, so the reader's position is left where it was.
            return new TLNavigationStateConversations();
        }

        public void writeBody(Writer result, TLNavigationStateConversations obj) {
            // Reserves zero bytes; there is no field to write after it.
            ensureCapacity(result, sizeBody(obj));


            return;
        }

        public int sizeBody(TLNavigationStateConversations obj) {
            // The size stays zero because the type declares no fields.
            int res = 0;

            return res;
        }
    }
}
