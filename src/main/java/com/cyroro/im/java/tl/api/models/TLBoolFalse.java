/*
 * Represents false as a variant with no fields. Its bare form is empty, so on the wire only the
 * constructor constant tells it apart from TLBoolTrue. write and size choose between BoxedCodec
 * and the bare methods. The bare methods read nothing, write nothing and report zero length.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLBoolFalse extends TLBool {

    /**
     * Returns the constant that TLBool.BoxedCodec maps to this class, not a size.
     */
    @Override
    public final int bareSize() {
        return 0xbc799737;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.writeBoolFalse(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfBoolFalse(this);
    }

    /**
     * Has no fields to print, so it never dereferences anything.
     */
    @Override
    public String toString() {
        return "TLBoolFalse{" + hashCode() + "}" +
            "[#bc799737]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLBoolFalse> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xbc799737, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object v) {
            return sizeOfBoolFalse((TLBoolFalse) v);
        }

        @Override
        public void encode(Writer w, Object v) {
            writeBoolFalse(w, (TLBoolFalse) v);
        }

        @Override
        public Object decode(Reader r) {
            return readBoolFalse(r);
        }

        /**
         * Consumes no bytes from r; the caller must already have read the discriminating constant.
         */
        public TLBoolFalse readBoolFalse(Reader r) {
            return new TLBoolFalse();
        }

        /**
         * Reserves zero bytes and writes nothing, so the bare path leaves the writer unchanged.
         */
        public void writeBoolFalse(Writer w, TLBoolFalse v) {
            ensureCapacity(w, sizeOfBoolFalse(v));
        }

        /**
         * Always zero, since the variant has no fields.
         */
        public int sizeOfBoolFalse(TLBoolFalse v) {
            int size = 0;
            return size;
        }
    }
}
