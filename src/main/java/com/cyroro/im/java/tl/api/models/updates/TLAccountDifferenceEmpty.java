package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * <p>Version of
 * {@link TLAccountDifferenceEmpty} type where no
 * difference is present.<p/>
 * <p>This version is immutable.</p>
 * <p><strong>Identifier:</strong> 0xfbaca6cb</p>
 *
 * @see TLAccountDifferenceEmpty.BareCodec
 * @see TLAccountDifferenceEmpty.BoxedCodec
 */

public final class TLAccountDifferenceEmpty extends TLAccountDifference {

    /**
     * Creates an instance; this type has no fields.<p/>
     */
    public TLAccountDifferenceEmpty() {
        // This type has no fields, so every instance encodes the same way. The boxed form is the
        // identifier alone, and the bare form is empty.
        super();
    }

    /**
     * @return identifier of type {@link TLAccountDifferenceEmpty}
     */
    @Override
    public final int bareSize() {
        // Returns the constructor identifier, the same value BoxedCodec passes to its super
        // constructor. The two must stay equal.
        return 0xfbaca6cb;
    }

    /**
     * Boxed writing goes through BoxedCodec, which is built with this type's identifier and
     * BareCodec. Bare writing emits only the body, which here is nothing.
     */
    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    /**
     * Must agree with write for the same flag. The bare size is always 0.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed ? com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfBody(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TLAccountDifferenceEmpty{");

        builder.append(hashCode());
        builder.append("}");

        // Integer.toHexString prints the unsigned two's-complement form, so the negative int
        // 0xfbaca6cb appears as "fbaca6cb".
        builder.append("[#").append(Integer.toHexString(0xfbaca6cb)).append("]");

        return builder.toString();
    }

    /**
     * <strong>TL Identifier:</strong> 0xfbaca6cb
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty> {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty.BoxedCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty.BoxedCodec();

        public BoxedCodec() {
            super(0xfbaca6cb, BareCodec.instance);
        }
    }

    /**
     * <strong>TL Identifier:</strong> 0xfbaca6cb
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty.BareCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty.BareCodec();

        @Override
        public int size(Object object) {
            return sizeOfBody((com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty) object);
        }

        /**
         * Casts without a check, so an object of any other type throws ClassCastException.
         */
        @Override
        public void encode(Writer writer, Object object) {
            writeBody(writer, (com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        /**
         * @return new instance of {@link TLAccountDifferenceEmpty} which was read from provided reader
         */
        public com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty readBody(Reader reader) {
            // Nothing is read from the reader, and a new instance is returned on every call.
            return new com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty();
        }

        /**
         * Write provided object of {@link TLAccountDifferenceEmpty} to provided writer
         */
        public void writeBody(Writer writer, com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty object) {
            // sizeOfBody is always 0 here, so nothing is written after this call.
            ensureCapacity(writer, sizeOfBody(object));
        }

        /**
         * @return estimated number of bytes required to serialize object
         */
        public int sizeOfBody(com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty object) {
            return 0;
        }
    }
}
