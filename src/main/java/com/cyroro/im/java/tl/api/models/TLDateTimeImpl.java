/*
 * Carries a Long timestamp as the valued alternative under TLDateTime. The bare body is a single
 * int64 from Int64Codec. Instance write and size choose BoxedCodec when boxed is true and
 * BareCodec otherwise. BoxedCodec is built with the same key that TLDateTime's map uses for this
 * class. That lets a value written boxed here be matched again when TLDateTime's codec selects a
 * subclass by key.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLDateTimeImpl extends TLDateTime {

    //region Fields

    private Long timestamp;

    //endregion

    //region Constructors

    public TLDateTimeImpl() {
    }

    /**
     * BareCodec.read builds instances through this constructor, while the no-argument one leaves
     * timestamp null.
     */
    public TLDateTimeImpl(Long timestamp) {
        this.timestamp = timestamp;
    }

    //endregion

    //region Accessors

    @Override
    public final int bareSize() {
        // The returned integer equals the BoxedCodec constructor argument and TLDateTime's map key
        // for this class; it is not a byte count.
        return -1489003615;
    }

    public final Long getTimestamp() {
        return timestamp;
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
        // timestamp is dereferenced, so printing an instance with a null timestamp throws
        // NullPointerException.
        return "TLDateTimeImpl{" + hashCode() + "}[#a73f9ba1](timestamp: " + timestamp.toString() + ")";
    }

    //endregion

    //region Codecs

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLDateTimeImpl) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            write(writer, (TLDateTimeImpl) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLDateTimeImpl read(Reader reader) {
            // Exactly one int64 is read, the same single field that write emits.
            return new TLDateTimeImpl(
                    Int64Codec.INSTANCE.readInt64(reader));
        }

        public void write(Writer writer, TLDateTimeImpl instance) {
            ensureCapacity(writer, computeSize(instance));
            // The reservation from computeSize covers this one int64, which is the entire bare
            // body.
            Int64Codec.INSTANCE.encode(writer, instance.timestamp);
        }

        public int computeSize(TLDateTimeImpl instance) {
            // The bare size is the int64 codec's size for the timestamp, with nothing added.
            return Int64Codec.INSTANCE.size(instance.timestamp);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDateTimeImpl> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1489003615, BareCodec.instance);
        }
    }

    //endregion
}
