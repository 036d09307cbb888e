/*
 * Holds two 32-bit name-length limits and converts them to and from a TL byte stream. The public
 * write and size methods each choose one of two forms. The boxed form goes through the nested
 * BoxedCodec, which pairs CONSTRUCTOR_ID with the bare codec. The bare form goes straight to
 * BareCodec's body methods. BareCodec reads and writes minNameLength and then maxNameLength, and
 * that order is the wire layout.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLOrganizationConfig extends TLTypeCommon implements TLModel {

    private Integer minNameLength;

    private Integer maxNameLength;

    public TLOrganizationConfig() {
    }

    public TLOrganizationConfig(Integer minNameLength, Integer maxNameLength) {
        this.minNameLength = minNameLength;
        this.maxNameLength = maxNameLength;
    }

    @Override
    public final int bareSize() {
        return TLOrganizationConfig.CONSTRUCTOR_ID;
    }

    public final Integer getMinNameLength() {
        return minNameLength;
    }

    public final Integer getMaxNameLength() {
        return maxNameLength;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if (boxed) {
            // In the boxed case the shared BoxedCodec does the work, since it wraps BareCodec
            // together with this type's CONSTRUCTOR_ID. In the bare case only the two integer
            // fields are written.
            BoxedCodec.instance.encode(stream, this);
        } else {
            BareCodec.instance.writeBody(stream, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.bodySize(this);
        }
    }

    @Override
    public String toString() {
        // This calls toString on both fields. An instance built with the no-argument constructor
        // has null fields, so it throws NullPointerException here.
        return "TLOrganizationConfig{" + hashCode() + "}" + "[#" +
                Integer.toHexString(CONSTRUCTOR_ID) + "]" + "(minNameLength: " + minNameLength.toString() + ", maxNameLength: " + maxNameLength.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLOrganizationConfig> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec is a separate nested class that is initialised on first access, so
            // BareCodec.instance already exists when this constructor passes it on.
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object value) {
            return bodySize((TLOrganizationConfig) value);
        }

        @Override
        public void encode(Writer stream, Object value) {
            writeBody(stream, (TLOrganizationConfig) value);
        }

        @Override
        public Object decode(Reader stream) {
            return readBody(stream);
        }

        public TLOrganizationConfig readBody(Reader stream) {
            // Java evaluates arguments left to right. The first int read therefore becomes
            // minNameLength and the second becomes maxNameLength, which matches the order
            // writeBody uses.
            return new TLOrganizationConfig(Int32Codec.INSTANCE.readInt32(stream), Int32Codec.INSTANCE.readInt32(stream));
        }

        public void writeBody(Writer stream, TLOrganizationConfig r) {
            // This reserves room for the whole body before any field is written. bodySize must
            // therefore count exactly the fields written below.
            ensureCapacity(stream, bodySize(r));
            Int32Codec.INSTANCE.encode(stream, r.minNameLength);
            Int32Codec.INSTANCE.encode(stream, r.maxNameLength);
        }

        public int bodySize(TLOrganizationConfig r) {
            // The result is the sum of the two Int32Codec sizes. If an int32 takes 4 bytes, the
            // body is 4 + 4 = 8 bytes. Any change to a field's codec in writeBody needs the same
            // change here.
            return Int32Codec.INSTANCE.size(r.minNameLength) + Int32Codec.INSTANCE.size(r.maxNameLength);
        }
    }

    /**
     * This is a compile-time constant, so the BoxedCodec constructor and toString see its value
     * even though it is declared after them.
     */
    public static final int CONSTRUCTOR_ID = 0xa84b9d60;
}
