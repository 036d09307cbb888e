/*
 * Represents an error variant with no payload, identified on the wire by a constructor tag. The
 * outer write and size methods route the boxed form to BoxedCodec, built from the tag and the bare
 * codec, and the bare form to BareCodec itself. The bare body is empty, so decoding allocates a
 * new instance without reading, and encoding reserves zero bytes. Both codecs are static
 * singletons exposed as INSTANCE.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestImageFormatNotSupported extends TLErrorBadRequest {

    /**
     * Constructor tag. The same value appears as a literal in BoxedCodec and in toString, and the
     * three copies must stay identical.
     */
    public static final int TAG_TL = 0xb72b15e1;

    

    public TLErrorBadRequestImageFormatNotSupported() {
    }

    @Override
    public final int bareSize() {
        return  TAG_TL;
    }

    /**
     * Boxed writes delegate to BoxedCodec.encode. Bare writes call the typed BareCodec.write,
     * which has no body to emit.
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
     * Uses the same boxed or bare split as write. The bare size is 0 via getSerializedSize.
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
        return "TLErrorBadRequestImageFormatNotSupported{" +  hashCode() + "}[#b72b15e1]";
    }



    /**
     * Each Object override casts to this class before delegating, so a wrong argument type throws
     * ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return getSerializedSize((TLErrorBadRequestImageFormatNotSupported) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLErrorBadRequestImageFormatNotSupported) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * The reader is not consumed because no fields exist. A new instance is created on every
         * call.
         */
        public TLErrorBadRequestImageFormatNotSupported read(Reader reader) {
            TLErrorBadRequestImageFormatNotSupported res = new TLErrorBadRequestImageFormatNotSupported();
            return res;
        }

        /**
         * Reserves the computed size, which is 0 for this type, and then writes no fields.
         */
        public void write(Writer writer, TLErrorBadRequestImageFormatNotSupported obj) {
            int size = getSerializedSize(obj);
            ensureCapacity(writer, size);
        }

        /**
         * Returns 0 since there are no fields. If a field is added, it must be counted here and
         * also emitted in write.
         */
        public int getSerializedSize(TLErrorBadRequestImageFormatNotSupported obj) {
            int res = 0;
            return res;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestImageFormatNotSupported> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Passes the tag literal, which matches TAG_TL, and the shared bare codec into the base
         * boxed codec.
         */
        public BoxedCodec() {
            super(0xb72b15e1, BareCodec.INSTANCE);
        }
    }
}
