/*
 * Represents true as a fieldless variant, identified on the wire only by its constructor constant,
 * which TLBool.BoxedCodec uses to pick it. The boxed flag picks BoxedCodec or the bare methods.
 * The bare methods neither read nor write bytes and report a length of zero.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLBoolTrue extends TLBool {

    /**
     * Gives the constant keyed to this class in TLBool's map rather than a byte count.
     */
    @Override
    public final int bareSize() {
        return 0x997275b5;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.writeBoolTrue(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfBoolTrue(this);
    }

    @Override
    public String toString() {
        return "TLBoolTrue{" + hashCode() + "}" +
            "[#997275b5]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLBoolTrue> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x997275b5, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object v) {
            return sizeOfBoolTrue((TLBoolTrue) v);
        }

        @Override
        public void encode(Writer w, Object v) {
            writeBoolTrue(w, (TLBoolTrue) v);
        }

        @Override
        public Object decode(Reader r) {
            return readBoolTrue(r);
        }

        /**
         * Reads nothing from r and returns a fresh instance, so two decoded true values are not
         * the same object.
         */
        public TLBoolTrue readBoolTrue(Reader r) {
            return new TLBoolTrue();
        }

        /**
         * Requests zero capacity and emits no bytes.
         */
        public void writeBoolTrue(Writer w, TLBoolTrue v) {
            ensureCapacity(w, sizeOfBoolTrue(v));
        }

        /**
         * Zero in every case, since there are no fields.
         */
        public int sizeOfBoolTrue(TLBoolTrue v) {
            int size = 0;
            return size;
        }
    }
}
