/*
 * Phone variant of the SMS rate type, an empty message distinguished only by constructor id
 * 0xdaa74f00, which appears as -626569472 in TLSmsRateType's map. Instance methods forward to the
 * nested codecs according to the boxed flag. The bare codec's size, write and read all deal with
 * an empty body, and the boxed codec wraps that bare codec with the id.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration.spam;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSmsRateTypePhone extends TLSmsRateType {

    @Override
    public final int bareSize() {
        return 0xdaa74f00;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writePhone(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfPhone(this);
    }

    public TLSmsRateTypePhone() {
    }

    @Override
    public String toString() {
        // Prints the identity hash code and the id. There are no fields to show, so two instances
        // print differently only by hash code.
        return
                "TLSmsRateTypePhone{" + hashCode() + "}" +
                        "[#daa74f00]";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSmsRateTypePhone> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xdaa74f00, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeOfPhone((TLSmsRateTypePhone) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            writePhone(writer, (TLSmsRateTypePhone) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readPhone(reader);
        }

        public TLSmsRateTypePhone readPhone(Reader reader) {
            return new TLSmsRateTypePhone(
            );

        }

        /**
         * Asks ensureCapacity for a body of 0 and then writes nothing, since the type has no
         * fields.
         */
        public void writePhone(Writer writer, TLSmsRateTypePhone object) {
            int bodySize = sizeOfPhone(object);
            ensureCapacity(writer, bodySize);

        }

        public int sizeOfPhone(TLSmsRateTypePhone object) {
            return 0
                    ;
        }
    }
}
