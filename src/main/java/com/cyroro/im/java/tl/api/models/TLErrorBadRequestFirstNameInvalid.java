/*
 * Models a field-less error variant identified only by its constructor tag. The outer write and
 * size methods select BoxedCodec for the tagged form or BareCodec for the bare form; BoxedCodec is
 * assembled from the tag and the bare codec singleton. Since the bare body is empty, reading
 * builds a new object without touching the reader, and writing reserves zero bytes. Both codecs
 * are reached through their static INSTANCE fields.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestFirstNameInvalid extends TLErrorBadRequest {

    /**
     * Constructor tag. It is duplicated as a literal in BoxedCodec and in toString, so keep all
     * three in sync.
     */
    public static final int TAG_TL = 0x71a4da38;

    

    public TLErrorBadRequestFirstNameInvalid() {
    }

    @Override
    public final int bareSize() {
        return  TAG_TL;
    }

    /**
     * Picks the codec by form. The boxed form delegates to BoxedCodec.encode; the bare form calls
     * the typed BareCodec.write, which writes no body.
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
     * Size follows the same split as write. The bare size is getSerializedSize, which is 0 here.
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
        return "TLErrorBadRequestFirstNameInvalid{" +  hashCode() + "}[#71a4da38]";
    }



    /**
     * The generic Object overrides cast to this class before delegating to the typed methods, so
     * other types fail with ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return getSerializedSize((TLErrorBadRequestFirstNameInvalid) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLErrorBadRequestFirstNameInvalid) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * With no fields to read, the reader is left untouched and a new instance is returned.
         */
        public TLErrorBadRequestFirstNameInvalid read(Reader reader) {
            TLErrorBadRequestFirstNameInvalid res = new TLErrorBadRequestFirstNameInvalid();
            return res;
        }

        /**
         * Reserves getSerializedSize bytes, which is 0 here. No fields follow, so nothing else is
         * emitted.
         */
        public void write(Writer writer, TLErrorBadRequestFirstNameInvalid obj) {
            int size = getSerializedSize(obj);
            ensureCapacity(writer, size);
        }

        /**
         * Sum of the field sizes. With none, it is 0, and write and size both depend on this
         * value.
         */
        public int getSerializedSize(TLErrorBadRequestFirstNameInvalid obj) {
            int res = 0;
            return res;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestFirstNameInvalid> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Registers the tag, which must match TAG_TL, along with the bare codec singleton in the
         * base boxed codec.
         */
        public BoxedCodec() {
            super(0x71a4da38, BareCodec.INSTANCE);
        }
    }
}
