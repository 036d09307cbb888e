/*
 * Encodes and decodes a request that carries an organization id and a new alias; its reply type is
 * TPLVoidz. It has the same integer-then-string layout as TLCheckAlias but a different constant
 * and reply type. The outer write and size pick the nested BareCodec or BoxedCodec by the boxed
 * flag. BareCodec.read rebuilds an instance by reading the fields in write order.
 */
package com.cyroro.im.java.tl.administration.requests;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * TL schema for update organization alias.
 */
public final class TLUpdateAlias extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {

    /**
     * Codec for the TPLVoidz reply declared by TLCall.
     */
    public static final TPLVoidz.BoxedCodec boxedCodec = TPLVoidz.BoxedCodec.instance;
    private Integer organizationId;
    private String newAlias;

    /**
     * Leaves both fields null. organizationId must be set before toString, which dereferences it.
     */
    public TLUpdateAlias() {
    }

    public TLUpdateAlias(
            Integer organizationId, String newAlias) {
        this.organizationId = organizationId;
        this.newAlias = newAlias;
    }

    @Override
    public final int bareSize() {
        // Equal to the constant given to BoxedCodec's superclass below. Change both together.
        return 1333458671;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLUpdateAlias.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // The boxed branch defers to BoxedCodec. The bare branch is the sum of the integer and
        // string sizes.
        return boxed ? TLUpdateAlias.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // The alias goes through Formatters.formatString, while organizationId.toString() requires
        // a non-null id.
        return "TLUpdateAlias{" + hashCode() + "}[#4f7af6ef]" +
                "(organizationId: " + organizationId.toString() +
                ", newAlias: " + Formatters.formatString(newAlias) + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLUpdateAlias.BareCodec instance = new TLUpdateAlias.BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLUpdateAlias) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            write(writer, (TLUpdateAlias) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLUpdateAlias read(Reader reader) {

            // Integer first, then string, matching write. Reversing one side only would misread
            // the stream.
            final Integer _organizationId = Int32Codec.INSTANCE.readInt32(reader);
            final String _newAlias = StringCodec.instance.readString(reader);

            return new TLUpdateAlias(
                    _organizationId, _newAlias);
        }

        public void write(Writer writer, TLUpdateAlias value) {
            // Requests room for both fields before writing, using the same sizeOf total.
            ensureCapacity(writer, sizeOf(value));

            Int32Codec.INSTANCE.encode(writer, value.organizationId);
            StringCodec.instance.writeString(writer, value.newAlias);
        }

        public int sizeOf(TLUpdateAlias value) {
            int __r = 0;

            // Same codecs and fields as write, so this total equals the bytes emitted.
            __r += Int32Codec.INSTANCE.size(value.organizationId);
            __r += StringCodec.instance.stringSize(value.newAlias);

            return __r;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateAlias> {

        public static final TLUpdateAlias.BoxedCodec instance = new TLUpdateAlias.BoxedCodec();

        public BoxedCodec() {
            super(1333458671, BareCodec.instance);
        }
    }
}
