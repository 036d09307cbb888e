/*
 * One endpoint variant with a host string and a port, laid out as a string and then a 32-bit
 * integer. write and size choose either BoxedCodec, built with the id -673516935, or BareCodec for
 * the bare fields. BareCodec writes, sizes and reads host, then port. That id is also this
 * variant's key in TLEndpoint.BoxedCodec's map.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLEndpointWS extends TLEndpoint {
    private String host;

    private Integer port;

    public TLEndpointWS() {
    }

    public TLEndpointWS(String host, Integer port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public final int bareSize() {
        return -673516935;
    }

    @Override
    public final void write(Writer writer, boolean shouldWriteDefinitionId) throws EncodingException {
        // True encodes through BoxedCodec, built on BareCodec.instance; false writes the two
        // fields with no id.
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
        // A null port throws NullPointerException here because port.toString() is called directly;
        // host goes through Formatters.formatString.
        return "TLEndpointWS{" + this.hashCode() + "}[#d7daf279](host: " +
                Formatters.formatString(this.host) + ", port: " + this.port.toString() + ")";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            return this.computeSize((TLEndpointWS) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            this.serialize(writer, (TLEndpointWS) object);
        }

        @Override
        public Object decode(Reader reader) {
            return this.deserialize(reader);
        }

        public TLEndpointWS deserialize(Reader reader) {
            // Arguments run left to right, so host is read first and port second, as serialize
            // writes them.
            return new TLEndpointWS(
                    StringCodec.instance.readString(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void serialize(Writer writer, TLEndpointWS ws) {
            // The computeSize total goes to ensureCapacity before any field is written.
            this.ensureCapacity(writer, this.computeSize(ws));
            StringCodec.instance.writeString(writer, ws.host);
            Int32Codec.INSTANCE.encode(writer, ws.port);
        }

        public int computeSize(TLEndpointWS ws) {
            // Sums StringCodec's size for host and Int32Codec's size for port; serialize passes
            // the same value to ensureCapacity.
            return StringCodec.instance.stringSize(ws.host) +
                    Int32Codec.INSTANCE.size(ws.port);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEndpointWS> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Keep this id equal to bareSize and to this variant's key in TLEndpoint's map.
            super(-673516935, BareCodec.instance);
        }
    }

}
