/*
 * Holds one Integer user id and moves it to and from the wire through two nested codecs. The
 * instance methods write and size use BoxedCodec when boxed is true and otherwise call BareCodec
 * directly. The bare body is the id written by Int32Codec. BoxedCodec pairs that bare codec with
 * this class's integer constant. Reading runs the other way: BareCodec.read takes one int32 from
 * the Reader and builds a new instance around it.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLCompositeUserIdCyroro extends TLCompositeUserId {

    //region Fields

    private Integer userId;

    //endregion

    //region Constructors

    public TLCompositeUserIdCyroro() {
    }

    /**
     * BareCodec.read builds instances through this constructor, while the no-argument one leaves
     * userId null.
     */
    public TLCompositeUserIdCyroro(Integer userId) {
        this.userId = userId;
    }

    //endregion

    //region Accessors

    @Override
    public final int bareSize() {
        // Returns the same constant passed to the BoxedCodec constructor below, not a byte count;
        // byte counts come from size(boolean).
        return -1790149683;
    }

    public final Integer getUserId() {
        return userId;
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
        // userId is dereferenced directly, so an instance made with the no-argument constructor
        // throws NullPointerException here.
        return "TLCompositeUserIdCyroro{" + hashCode() + "}[#954c7bcd](id: " + userId.toString() + ")";
    }

    //endregion

    //region Codecs

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLCompositeUserIdCyroro) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            write(writer, (TLCompositeUserIdCyroro) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLCompositeUserIdCyroro read(Reader reader) {
            return new TLCompositeUserIdCyroro(
                    Int32Codec.INSTANCE.readInt32(reader));
        }

        public void write(Writer writer, TLCompositeUserIdCyroro instance) {
            // Reserves exactly what computeSize reports before encoding, so computeSize and write
            // must always cover the same fields in step.
            ensureCapacity(writer, computeSize(instance));
            Int32Codec.INSTANCE.encode(writer, instance.userId);
        }

        public int computeSize(TLCompositeUserIdCyroro instance) {
            // The bare size is just the single int32 field, as reported by Int32Codec.
            return Int32Codec.INSTANCE.size(instance.userId);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCompositeUserIdCyroro> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1790149683, BareCodec.instance);
        }
    }

    //endregion
}
