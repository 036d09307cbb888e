/*
 * Represents an error variant with no fields that implements TLError. Its bare encoding is empty,
 * so the boxed form from BoxedCodec is only constructor constant -1432212802. write and size
 * select between the two codecs in the same way as the other models.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorAlreadyProcessed extends TLTypeCommon implements TLError {
    public TLErrorAlreadyProcessed() {
    }

    @Override
    public final int bareSize() {
        // Returns the constructor constant that BoxedCodec uses, not an encoded length.
        return -1432212802;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        // boxed=true emits the constructor id. boxed=false emits nothing, since there are no
        // fields.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.writeAlreadyProcessed(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.measureAlreadyProcessed(this);
    }

    @Override
    public String toString() {
        return "TLErrorAlreadyProcessed{" + this.hashCode() + "}[#aaa22abe]";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return measureAlreadyProcessed((TLErrorAlreadyProcessed) obj);
        }

        @Override
        public void encode(Writer w, Object obj) {
            writeAlreadyProcessed(w, (TLErrorAlreadyProcessed) obj);
        }

        @Override
        public Object decode(Reader r) {
            return readAlreadyProcessed(r);
        }

        /**
         * Reads no bytes and returns a new instance each time.
         */
        public TLErrorAlreadyProcessed readAlreadyProcessed(Reader r) {
            return new TLErrorAlreadyProcessed(
            );
        }

        /**
         * Reserves zero bytes and writes nothing. Any added field needs matching read, write and
         * measure steps.
         */
        public void writeAlreadyProcessed(Writer w, TLErrorAlreadyProcessed object) {
            super.ensureCapacity(w, measureAlreadyProcessed(object));
        }

        /**
         * Always 0, because there are no fields to size.
         */
        public int measureAlreadyProcessed(TLErrorAlreadyProcessed object) {
            int sum = 0;
            return sum;
        }
    }

    /**
     * Pairs constant -1432212802 with the empty bare codec. TLError's registry draws on this codec
     * through its toMap call.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorAlreadyProcessed> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1432212802, BareCodec.INSTANCE);
        }
    }
}
