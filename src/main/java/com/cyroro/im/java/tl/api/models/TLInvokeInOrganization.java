/*
 * Wraps another TLRequest together with an organization id and token. BareCodec encodes the int32
 * id, then the token string, then the wrapped query through TLRequest's boxed codec, and read,
 * write and computeSize follow that order. Because the query goes through TLRequest's boxed codec
 * rather than a fixed bare codec, the nested request can be of any type that codec handles. Boxed
 * calls pair the key -1712488654 with BareCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInvokeInOrganization extends TLTypeCommon implements TLModel {
    private Integer organizationId;

    private String organizationToken;

    /**
     * Held as the general TLRequest type; on decode the concrete class is whatever
     * TLRequest.BoxedCodec.readType returns, cast to TLRequest.
     */
    private TLRequest query;

    public TLInvokeInOrganization() {
    }

    public TLInvokeInOrganization(
            Integer organizationId,
            String organizationToken,
            TLRequest query
    ) {
        this.organizationId = organizationId;
        this.organizationToken = organizationToken;
        this.query = query;
    }

    @Override
    public final int bareSize() {
        return -1712488654;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // organizationId and query are dereferenced directly, so both must be set before calling
        // this, while the token goes through Formatters.formatString.
        return "TLInvokeInOrganization" +
                "{" +
                hashCode() +
                "}" +
                "[#99ed7f32](organizationId: " +
                organizationId.toString() +
                ", organizationToken: " +
                Formatters.formatString(organizationToken) +
                ", query: " +
                query.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInvokeInOrganization> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1712488654, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE;

        static {
            INSTANCE = new BareCodec();
        }

        public TLInvokeInOrganization read(Reader source) {
            // Left-to-right argument evaluation makes this read id, token and query in exactly the
            // order write produces them.
            TLInvokeInOrganization ___model = new TLInvokeInOrganization(
                    Int32Codec.INSTANCE.readInt32(source),
                    StringCodec.instance.readString(source),
                    (TLRequest) TLRequest.BoxedCodec.INSTANCE.readType(source)
            );
            return ___model;
        }

        public void write(Writer dest, TLInvokeInOrganization model) throws EncodingException {
            // The reserved size includes the nested query's boxed size, so a change to the wrapped
            // request's encoding changes this total too.
            ensureCapacity(dest, computeSize(model));
            Int32Codec.INSTANCE.encode(dest, model.organizationId);
            StringCodec.instance.writeString(dest, model.organizationToken);
            TLRequest.BoxedCodec.INSTANCE.encode(dest, model.query);
        }

        public int computeSize(TLInvokeInOrganization model) {
            // Example: with id size i, token size t and query size q the result is i + t + q; each
            // term uses the same codec as the matching write call.
            return Int32Codec.INSTANCE.size(model.organizationId) +
                    StringCodec.instance.stringSize(model.organizationToken) +
                    TLRequest.BoxedCodec.INSTANCE.size(model.query);
        }

        @Override
        public int size(Object o) {
            return computeSize((TLInvokeInOrganization) o);
        }

        @Override
        public void encode(Writer dest, Object o) throws EncodingException {
            write(dest, (TLInvokeInOrganization) o);
        }

        @Override
        public Object decode(Reader source) {
            return read(source);
        }
    }
}
