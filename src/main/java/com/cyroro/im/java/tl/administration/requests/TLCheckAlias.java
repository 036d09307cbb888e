/*
 * Encodes and decodes a request that carries an organization id and an alias; its reply is decoded
 * with the TLCheckAliasResponse boxed codec. The outer class holds the two fields and hands write
 * and size to one of two nested singletons. BareCodec writes only the fields, and BoxedCodec wraps
 * that bare codec under the numeric constant that bareSize also returns. Reading runs through
 * BareCodec.read, which builds a new instance from the stream.
 */
package com.cyroro.im.java.tl.administration.requests;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.api.models.alias.TLCheckAliasResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * TL schema for alias validation.
 */
public final class TLCheckAlias extends TLTypeCommon implements TLRequest, TLCall<TLCheckAliasResponse> {

    /**
     * Codec of the response type named in TLCall, so callers can decode the reply to this request.
     */
    public static final TLCheckAliasResponse.BoxedCodec boxedCodec = TLCheckAliasResponse.BoxedCodec.INSTANCE;
    private Integer organizationId;
    private String alias;

    /**
     * Leaves both fields null. toString calls organizationId.toString() directly, so the fields
     * must be set before that is used.
     */
    public TLCheckAlias() {
    }

    public TLCheckAlias(
            Integer organizationId, String alias) {
        this.organizationId = organizationId;
        this.alias = alias;
    }

    @Override
    public final int bareSize() {
        // The same constant the BoxedCodec below passes to its superclass. Keep the two in step
        // when either changes.
        return -1571120140;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLCheckAlias.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // With boxed true the size comes from BoxedCodec's superclass. With false it is the plain
        // sum of field sizes from BareCodec.sizeOf.
        return boxed ? TLCheckAlias.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLCheckAlias{" + hashCode() + "}[#a25a9bf4]" +
                "(organizationId: " + organizationId.toString() +
                ", alias: " + Formatters.formatString(alias) + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLCheckAlias.BareCodec instance = new TLCheckAlias.BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLCheckAlias) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            write(writer, (TLCheckAlias) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLCheckAlias read(Reader reader) {

            // Fields are read in the exact order write emits them, integer first and string
            // second. Changing the order on one side only would misread everything after it.
            final Integer _organizationId = Int32Codec.INSTANCE.readInt32(reader);
            final String _alias = StringCodec.instance.readString(reader);

            return new TLCheckAlias(
                    _organizationId, _alias);
        }

        public void write(Writer writer, TLCheckAlias value) {
            // Requests room for the whole bare body, as measured by sizeOf, before the first field
            // is written.
            ensureCapacity(writer, sizeOf(value));

            Int32Codec.INSTANCE.encode(writer, value.organizationId);
            StringCodec.instance.writeString(writer, value.alias);
        }

        public int sizeOf(TLCheckAlias value) {
            int __r = 0;

            // Must cover the same fields as write, with the same codecs, or the capacity requested
            // before writing will not match the bytes emitted.
            __r += Int32Codec.INSTANCE.size(value.organizationId);
            __r += StringCodec.instance.stringSize(value.alias);

            return __r;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCheckAlias> {

        public static final TLCheckAlias.BoxedCodec instance = new TLCheckAlias.BoxedCodec();

        public BoxedCodec() {
            super(-1571120140, BareCodec.instance);
        }
    }
}
