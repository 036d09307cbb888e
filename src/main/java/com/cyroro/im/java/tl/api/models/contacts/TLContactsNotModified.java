/*
 * Represents a contacts result that carries no fields and therefore has an empty bare body. Only
 * the boxed form, produced by BoxedCodec through CONSTRUCTOR_ID, distinguishes it on the wire. The
 * parent's discriminated codec maps that ID to BareCodec. readBody then builds a fresh instance
 * without consuming any bytes.
 */
package com.cyroro.im.java.tl.api.models.contacts;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLContactsNotModified extends TLContacts {

    /**
     * With no fields to set, this constructor is the only one.
     */
    public TLContactsNotModified() {
    }

    @Override
    public final int bareSize() {
        return TLContactsNotModified.CONSTRUCTOR_ID;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            BareCodec.instance.writeBody(stream, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.bodySize(this);
        }
    }

    @Override
    public String toString() {
        // There are no fields, so the output is only the class name, the hash code and the
        // constructor ID in hex.
        return "TLContactsNotModified{" + hashCode() + "}" + "[#" +
                Integer.toHexString(CONSTRUCTOR_ID) + "]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLContactsNotModified> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object value) {
            return bodySize((TLContactsNotModified) value);
        }

        @Override
        public void encode(Writer stream, Object value) {
            writeBody(stream, (TLContactsNotModified) value);
        }

        @Override
        public Object decode(Reader stream) {
            return readBody(stream);
        }

        public TLContactsNotModified readBody(Reader stream) {
            // This consumes nothing from the stream, because the bare body is empty. Every call
            // returns a new instance.
            return new TLContactsNotModified();
        }

        public void writeBody(Writer stream, TLContactsNotModified r) {
            // ensureCapacity is called with a size of 0, and nothing follows it, since there is no
            // body to write.
            ensureCapacity(stream, bodySize(r));
        }

        public int bodySize(TLContactsNotModified r) {
            // The bare body is always zero bytes long, so the size of the boxed form comes only
            // from what BoxedCodec adds.
            return 0;
        }
    }

    public static final int CONSTRUCTOR_ID = 0x74dee56c;
}
