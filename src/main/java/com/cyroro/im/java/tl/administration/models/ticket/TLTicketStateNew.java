/*
 * Represents the new-ticket state, which carries no fields, along with its codecs. Its body is
 * empty: sizeOf returns 0, the bare encode writes nothing after passing that zero size, and decode
 * builds a fresh object without reading. Only the tag given to the boxed codec tells this state
 * apart from the others.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTicketStateNew extends TLTicketState {
    public TLTicketStateNew() {
    }

    @Override
    public final int bareSize() {
        // Returns the state tag used by the boxed codec and TLTicketState's map.
        return 953401639;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return ("TLTicketStateNew{" + (int)hashCode() + "}") + "[#" + Integer.toHexString(bareSize()) + "]" + "";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTicketStateNew> {
        public static final TLTicketStateNew.BoxedCodec instance = new TLTicketStateNew.BoxedCodec();

        public BoxedCodec() {
            super(953401639, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLTicketStateNew) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            encode(writer, (TLTicketStateNew) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLTicketStateNew decode(Reader reader) {
            // Consumes no bytes, so the reader stays at the same position for whatever follows.
            return new TLTicketStateNew();
        }

        public void encode(Writer writer, TLTicketStateNew instance) {
            ensureCapacity(writer, sizeOf(instance));
        }

        public int sizeOf(TLTicketStateNew instance) {
            // Returns zero because there are no fields. The size of the boxed form comes from the
            // boxed codec, not from here.
            return 0;
        }
    }
}
