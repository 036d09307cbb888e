/*
 * Represents a message with no media, which its type tag alone identifies; its bare form has no
 * bytes. write and size choose between BoxedCodec, built from CONSTRUCTOR_ID and the bare codec,
 * and BareCodec, whose serialize writes nothing and whose computeSize returns 0. Decoding the bare
 * form returns a new instance without reading anything.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMessageMediaEmpty extends TLMessageMedia {

    /**
     * Tag given to BoxedCodec; the bracketed hex in toString repeats it.
     */
    private static final int CONSTRUCTOR_ID = 0x0d851a8f;

    public TLMessageMediaEmpty() {
    }

    /**
     * Gives back the constructor ID constant; the bare byte count is computeSize's 0.
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    /**
     * With useBoxed false nothing is written, since the bare form is empty.
     */
    @Override
    public final void write(Writer writer, boolean useBoxed) throws EncodingException {
        if (useBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.serialize(writer, this);
        }
    }

    /**
     * For a false flag this is computeSize, which is 0.
     */
    @Override
    public final int size(boolean useBoxed) {
        return useBoxed ? BoxedCodec.INSTANCE.size(this) :
                BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLMessageMediaEmpty" +
                "{" + hashCode() + "}" +
                "[#0d851a8f]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageMediaEmpty> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSize((TLMessageMediaEmpty) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            serialize(writer, (TLMessageMediaEmpty) object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }

        /**
         * Reads nothing from the reader; each call returns a fresh instance.
         */
        public TLMessageMediaEmpty deserialize(Reader reader) {
            return new TLMessageMediaEmpty(
            );
        }

        /**
         * ensureCapacity receives 0 here, and no field write follows it.
         */
        public void serialize(Writer writer, TLMessageMediaEmpty object) {
            ensureCapacity(writer, computeSize(object));

        }

        /**
         * Zero because the type has no fields.
         */
        public int computeSize(TLMessageMediaEmpty object) {
            return 0;
        }
    }
}
