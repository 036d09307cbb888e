/*
 * Describes a field-less error variant that is distinguished only by its constructor tag. The
 * outer write and size methods send the boxed form to BoxedCodec, built from the tag and the bare
 * codec, and the bare form to BareCodec. With an empty bare body, decoding just allocates a new
 * object and encoding reserves zero bytes. Both codecs are shared singletons in static INSTANCE
 * fields.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestLastNameInvalid extends TLErrorBadRequest {

    /**
     * Constructor tag. It is duplicated as literals in BoxedCodec and toString, and these copies
     * must change together.
     */
    public static final int TAG_TL = 0xbe3837a3;

    

    public TLErrorBadRequestLastNameInvalid() {
    }

    @Override
    public final int bareSize() {
        return  TAG_TL;
    }

    /**
     * The boxed form is encoded by BoxedCodec, which carries the tag. The bare form is encoded by
     * BareCodec.write, which writes no body.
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
     * Uses the same split as write. The bare size comes from getSerializedSize and equals 0.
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
        return "TLErrorBadRequestLastNameInvalid{" +  hashCode() + "}[#be3837a3]";
    }



    /**
     * The Object overrides cast to this class, so passing another type raises ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return getSerializedSize((TLErrorBadRequestLastNameInvalid) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLErrorBadRequestLastNameInvalid) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * The reader is not touched because there is nothing to decode. A new instance is created
         * on each call.
         */
        public TLErrorBadRequestLastNameInvalid read(Reader reader) {
            TLErrorBadRequestLastNameInvalid res = new TLErrorBadRequestLastNameInvalid();
            return res;
        }

        /**
         * Reserves zero bytes, the getSerializedSize result, and emits no fields.
         */
        public void write(Writer writer, TLErrorBadRequestLastNameInvalid obj) {
            int size = getSerializedSize(obj);
            ensureCapacity(writer, size);
        }

        /**
         * Returns 0 for this field-less type. Any new field must be counted here and written in
         * write.
         */
        public int getSerializedSize(TLErrorBadRequestLastNameInvalid obj) {
            int res = 0;
            return res;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestLastNameInvalid> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Registers the tag literal, which matches TAG_TL, with the bare codec singleton in the
         * base class.
         */
        public BoxedCodec() {
            super(0xbe3837a3, BareCodec.INSTANCE);
        }
    }
}
