/*
 * Represents an error variant that carries no fields, encoded under a fixed constructor tag. The
 * instance methods write and size send boxed requests to BoxedCodec, which is built from the tag
 * and the shared bare codec, and send bare requests straight to BareCodec. The bare body is empty,
 * so decoding creates a new instance without reading input, and encoding only reserves zero bytes.
 * Both codecs are singletons held in static INSTANCE fields.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestFeatureNotSupported extends TLErrorBadRequest {

    /**
     * Constructor tag for this variant. The same value is repeated as a literal in the BoxedCodec
     * constructor and in toString, so all three must be changed together.
     */
    public static final int TAG_TL = 0x99dfcbbe;

    

    public TLErrorBadRequestFeatureNotSupported() {
    }

    @Override
    public final int bareSize() {
        return  TAG_TL;
    }

    /**
     * Boxed output goes through BoxedCodec, which pairs the tag with the bare codec. Bare output
     * calls BareCodec.write directly, which only reserves room for the empty body.
     */
    @Override
    public final void write(Writer writer, boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    /**
     * Mirrors write: the boxed size comes from BoxedCodec, and the bare size comes from
     * getSerializedSize, which is 0 for this field-less type.
     */
    @Override
    public final int size(boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.INSTANCE.size(this);
        } else {
            return BareCodec.INSTANCE.getSerializedSize(this);
        }
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestFeatureNotSupported{" +  hashCode() + "}[#99dfcbbe]";
    }



    /**
     * The Object-typed overrides cast to this class, so passing any other type throws
     * ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return getSerializedSize((TLErrorBadRequestFeatureNotSupported) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLErrorBadRequestFeatureNotSupported) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Nothing is consumed from the reader because the bare form has no body. Each call returns
         * a fresh instance.
         */
        public TLErrorBadRequestFeatureNotSupported read(Reader reader) {
            TLErrorBadRequestFeatureNotSupported res = new TLErrorBadRequestFeatureNotSupported();
            return res;
        }

        /**
         * The computed size is 0 here, so the writer is asked for zero bytes and no field writes
         * follow.
         */
        public void write(Writer writer, TLErrorBadRequestFeatureNotSupported obj) {
            int size = getSerializedSize(obj);
            ensureCapacity(writer, size);
        }

        /**
         * Stays 0 because no fields exist. Any field added must be counted here and written in
         * write, or the sizes and the output will disagree.
         */
        public int getSerializedSize(TLErrorBadRequestFeatureNotSupported obj) {
            int res = 0;
            return res;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestFeatureNotSupported> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Hands the base boxed codec the tag literal, which must equal TAG_TL, together with the
         * shared bare codec instance.
         */
        public BoxedCodec() {
            super(0x99dfcbbe, BareCodec.INSTANCE);
        }
    }
}
