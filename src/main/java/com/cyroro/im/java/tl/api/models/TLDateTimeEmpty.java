/*
 * Represents a date-time with no value. Its bare body is zero bytes wide. Instance write and size
 * still choose the boxed codec or the bare codec from the boxed flag. A boxed instance therefore
 * carries only what BoxedCodec adds around an empty bare body. Its key matches the one
 * TLDateTime's map uses for this subclass.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLDateTimeEmpty extends TLDateTime {

    //region Accessors

    @Override
    public final int bareSize() {
        // Returns the shared class constant, the same one passed to BoxedCodec, not a byte count.
        return -1755696627;
    }

    //endregion

    //region Serialization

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
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    //endregion

    //region Object

    @Override
    public String toString() {
        return "TLDateTimeEmpty{" + hashCode() + "}[#975a320d]";
    }

    //endregion

    //region Codecs

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLDateTimeEmpty) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            write(writer, (TLDateTimeEmpty) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLDateTimeEmpty read(Reader reader) {
            // Consumes nothing from the reader and returns a new instance on every call.
            return new TLDateTimeEmpty();
        }

        public void write(Writer writer, TLDateTimeEmpty instance) {
            // With computeSize fixed at 0, this reserves nothing and no bytes follow.
            ensureCapacity(writer, computeSize(instance));
        }

        public int computeSize(TLDateTimeEmpty instance) {
            // Always 0, so size(false) returns 0 for every instance.
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDateTimeEmpty> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1755696627, BareCodec.instance);
        }
    }

    //endregion
}
