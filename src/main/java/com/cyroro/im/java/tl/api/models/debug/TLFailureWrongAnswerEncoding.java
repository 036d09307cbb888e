/*
 * Models a fieldless failure whose bare encoding is empty, so only the boxed form carries data,
 * namely its constructor id. write and size choose by the boxed flag. Boxed, they go through a
 * codec built from BOXED_CTOR_ID and this class's bare codec. Bare, they use the bare codec
 * directly, which reports size 0.
 */
package com.cyroro.im.java.tl.api.models.debug;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLFailureWrongAnswerEncoding extends TLFailure {

    public TLFailureWrongAnswerEncoding() {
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
        return "TLFailureWrongAnswerEncoding{" + hashCode() + "}[#ea6f1168]";
    }



    /**
     * {@code TLFailureWrongAnswerEncoding} BoxedCodec
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFailureWrongAnswerEncoding> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TLFailureWrongAnswerEncoding.BOXED_CTOR_ID, TLFailureWrongAnswerEncoding.BareCodec.instance);
        }
    }

    /**
     * {@code TLFailureWrongAnswerEncoding} BareCodec
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {

        }

        /**
         * Nothing is read, because there are no fields; each call yields a new instance.
         */
        public TLFailureWrongAnswerEncoding readBody(Reader reader) {
            return new TLFailureWrongAnswerEncoding(
            );
        }

        public void writeBody(Writer writer, TLFailureWrongAnswerEncoding value) {
            // Capacity is requested for bodySize, which returns 0, and no field writes follow.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLFailureWrongAnswerEncoding value) {
            return 0;
        }

        /**
         * The Object-typed overrides cast to TLFailureWrongAnswerEncoding and delegate to the
         * typed methods, so a wrong type raises ClassCastException.
         */
        @Override
        public int size(Object value) {
            return bodySize((TLFailureWrongAnswerEncoding) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLFailureWrongAnswerEncoding) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * This id keys the entry for this class in TLFailure.BoxedCodec's map, and the local
     * BoxedCodec is constructed with it.
     */
    public static final int BOXED_CTOR_ID = -361819800;
}
