/*
 * Photo variant with no fields. Its bare encoding is empty: computeSize gives zero, read returns a
 * new instance without consuming input, and write writes nothing. Any bytes in the boxed form come
 * from BoxedCodec, which pairs the bare codec with the discriminator 0x2890f9a0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * No fields, so every instance carries the same data; instances still differ in toString because
 * it includes hashCode().
 */
public final class TLPhotoEmpty extends TLPhoto {
    /**
     * Returns the discriminator 0x2890f9a0 that is shared with BoxedCodec and TLPhoto's map.
     */
    @Override
    public final int bareSize() {
        return 0x2890f9a0;
    }


    /**
     * In bare mode this reaches a write that emits no bytes; only the boxed path puts anything on
     * the writer.
     */
    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    @Override
    public String toString() {
        return "TLPhotoEmpty{" + hashCode() + "}[#2890f9a0]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPhotoEmpty> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x2890f9a0, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        /**
         * Consumes nothing from the reader, because the bare form of an empty photo has no fields.
         */
        public TLPhotoEmpty read(Reader reader) {
            final TLPhotoEmpty result = new TLPhotoEmpty();

            return result;
        }

        /**
         * Calls ensureCapacity with a length of zero, then writes nothing.
         */
        public void write(Writer writer, TLPhotoEmpty value) {
            final int length = computeSize(value);
            ensureCapacity(writer, length);

        }

        @Override
        public int size(Object value) {
            return computeSize((TLPhotoEmpty) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        @Override
        public void encode(Writer writer, Object object) {
            write(writer, (TLPhotoEmpty) object);
        }

        /**
         * Always returns 0; size(false) therefore reports zero for this variant.
         */
        public int computeSize(TLPhotoEmpty value) {

            int size = 0;

            return size;
        }
    }
}
