/*
 * One endpoint variant holding a host string and a port, stored as a string followed by a 32-bit
 * integer. write and size choose either BoxedCodec, built with the id 735862710, or BareCodec for
 * the fields only. BareCodec handles host first and port second when writing, sizing and reading.
 * TLEndpoint.BoxedCodec maps the same id to this class's bare codec.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLEndpointTLS extends TLEndpoint {
    private String host;

    private Integer port;

    public TLEndpointTLS() {
    }

    public TLEndpointTLS(String host, Integer port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public final int bareSize() {
        return 735862710;
    }

    @Override
    public final void write(Writer writer, boolean shouldWriteDefinitionId) throws EncodingException {
        // True goes through BoxedCodec, which delegates the fields to BareCodec.instance; false
        // writes only host and port.
        if (shouldWriteDefinitionId) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.serialize(writer, this);
        }
    }

    @Override
    public final int size(boolean shouldIncludeDefinitionId) {
        return shouldIncludeDefinitionId ? BoxedCodec.instance.size(this) :
                BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // Calls port.toString() directly, so a null port throws NullPointerException; host is
        // formatted by Formatters.formatString.
        return "TLEndpointTLS{" + this.hashCode() + "}[#2bdc5fb6](host: " +
                Formatters.formatString(this.host) + ", port: " + this.port.toString() + ")";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            return this.computeSize((TLEndpointTLS) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            this.serialize(writer, (TLEndpointTLS) object);
        }

        @Override
        public Object decode(Reader reader) {
            return this.deserialize(reader);
        }

        public TLEndpointTLS deserialize(Reader reader) {
            // Left-to-right argument evaluation reads host before port, the order serialize uses.
            return new TLEndpointTLS(
                    StringCodec.instance.readString(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void serialize(Writer writer, TLEndpointTLS tls) {
            // ensureCapacity receives the size from computeSize before either field is written.
            this.ensureCapacity(writer, this.computeSize(tls));
            StringCodec.instance.writeString(writer, tls.host);
            Int32Codec.INSTANCE.encode(writer, tls.port);
        }

        public int computeSize(TLEndpointTLS tls) {
            // Host's StringCodec size plus port's Int32Codec size; serialize passes the same total
            // to ensureCapacity.
            return StringCodec.instance.stringSize(tls.host) +
                    Int32Codec.INSTANCE.size(tls.port);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEndpointTLS> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // The id given here must match bareSize and this variant's key in TLEndpoint's map.
            super(735862710, BareCodec.instance);
        }
    }

}
