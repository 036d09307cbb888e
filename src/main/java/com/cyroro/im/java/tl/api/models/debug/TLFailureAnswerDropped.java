/*
 * Models a failure that has no fields, so its encoded body is empty and its only data is the
 * constructor id in the boxed form. write and size both choose by the boxed flag. The boxed path
 * goes through a codec built from BOXED_CTOR_ID and the bare codec. The bare path uses the bare
 * codec alone, whose body size is always 0.
 */
package com.cyroro.im.java.tl.api.models.debug;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLFailureAnswerDropped extends TLFailure {

    public TLFailureAnswerDropped() {
    }

    @Override
    public final int bareSize() {
        return BOXED_CTOR_ID;
    }

    @Override
    public final void write(Writer dest, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(dest, this);
        } else {
            BareCodec.instance.writeBody(dest, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed
                ? BoxedCodec.instance.size(this)
                : BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        return "TLFailureAnswerDropped{" + hashCode() + "}[#41a639a4]";
    }



    /**
     * {@code TLFailureAnswerDropped} BoxedCodec
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFailureAnswerDropped> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TLFailureAnswerDropped.BOXED_CTOR_ID, TLFailureAnswerDropped.BareCodec.instance);
        }
    }

    /**
     * {@code TLFailureAnswerDropped} BareCodec
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {

        }

        /**
         * Reads nothing from the reader, since there are no fields, and returns a new instance on
         * each call.
         */
        public TLFailureAnswerDropped readBody(Reader reader) {
            return new TLFailureAnswerDropped(
            );
        }

        public void writeBody(Writer writer, TLFailureAnswerDropped value) {
            // Capacity is requested for bodySize, which is 0, and nothing else is written because
            // the type has no fields.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLFailureAnswerDropped value) {
            return 0;
        }

        /**
         * These Object overrides cast and then delegate to the typed methods, so a value of
         * another type raises ClassCastException.
         */
        @Override
        public int size(Object value) {
            return bodySize((TLFailureAnswerDropped) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLFailureAnswerDropped) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * TLFailure.BoxedCodec maps this type under this key, and this type's BoxedCodec is
     * constructed with it.
     */
    public static final int BOXED_CTOR_ID = 1101412772;
}
