/*
 * Represents a document attribute that carries no fields. Its bare encoding is empty, so the boxed
 * form written through BoxedCodec consists only of the constructor constant.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLDocumentAttributeAnimated extends TLDocumentAttribute {
    public TLDocumentAttributeAnimated() {
    }

    /**
     * Returns the constructor constant that BoxedCodec and the parent registry also use, not an
     * encoded length.
     */
    @Override
    public final int bareSize() {
        return 1816656540;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        // boxed=true emits the constructor id. boxed=false emits nothing, because the type has no
        // fields.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.writeAnimated(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.measureAnimated(this);
    }

    @Override
    public String toString() {
        return "TLDocumentAttributeAnimated{" + this.hashCode() + "}[#6c47fa9c]";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return measureAnimated((TLDocumentAttributeAnimated) obj);
        }

        @Override
        public void encode(Writer w, Object obj) {
            writeAnimated(w, (TLDocumentAttributeAnimated) obj);
        }

        @Override
        public Object decode(Reader r) {
            return readAnimated(r);
        }

        /**
         * Consumes no bytes from the reader. It builds a fresh instance each call.
         */
        public TLDocumentAttributeAnimated readAnimated(Reader r) {
            return new TLDocumentAttributeAnimated(
            );
        }

        /**
         * Reserves zero bytes and writes nothing. Any future field needs a write here plus
         * matching read and measure steps.
         */
        public void writeAnimated(Writer w, TLDocumentAttributeAnimated object) {
            super.ensureCapacity(w, measureAnimated(object));
        }

        /**
         * Always 0 because there are no fields.
         */
        public int measureAnimated(TLDocumentAttributeAnimated object) {
            int sum = 0;
            return sum;
        }
    }

    /**
     * Pairs constructor constant 1816656540 with the empty bare codec. This is the same constant
     * TLDocumentAttribute's registry maps to BareCodec.INSTANCE.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDocumentAttributeAnimated> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(1816656540, BareCodec.INSTANCE);
        }
    }
}
