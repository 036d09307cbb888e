/*
 * One endpoint variant made of a host string and a port, stored as a string followed by a 32-bit
 * integer. write and size choose either BoxedCodec, built with the id 515701345, or BareCodec for
 * the fields alone. BareCodec writes, sizes and reads host before port. The same id is this
 * variant's key in TLEndpoint.BoxedCodec's map.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLEndpointPlain extends TLEndpoint {
    private String host;

    private Integer port;

    public TLEndpointPlain() {
    }

    public TLEndpointPlain(String host, Integer port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public final int bareSize() {
        return 515701345;
    }

    @Override
    public final void write(Writer writer, boolean shouldWriteDefinitionId) throws EncodingException {
        // True routes through BoxedCodec, which wraps BareCodec.instance; false writes host and
        // port with no id in front.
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
        // port.toString() is called directly, so a null port throws NullPointerException; host
        // goes through Formatters.formatString.
        return "TLEndpointPlain{" + this.hashCode() + "}[#1ebcfa61](host: " +
                Formatters.formatString(this.host) + ", port: " + this.port.toString() + ")";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            return this.computeSize((TLEndpointPlain) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            this.serialize(writer, (TLEndpointPlain) object);
        }

        @Override
        public Object decode(Reader reader) {
            return this.deserialize(reader);
        }

        public TLEndpointPlain deserialize(Reader reader) {
            // Arguments are evaluated left to right, so host is read before port, matching
            // serialize.
            return new TLEndpointPlain(
                    StringCodec.instance.readString(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void serialize(Writer writer, TLEndpointPlain plain) {
            // Calls ensureCapacity with the total from computeSize before writing either field.
            this.ensureCapacity(writer, this.computeSize(plain));
            StringCodec.instance.writeString(writer, plain.host);
            Int32Codec.INSTANCE.encode(writer, plain.port);
        }

        public int computeSize(TLEndpointPlain plain) {
            // Adds the host's encoded size from StringCodec to the port's Int32Codec size;
            // serialize passes the same total to ensureCapacity.
            return StringCodec.instance.stringSize(plain.host) +
                    Int32Codec.INSTANCE.size(plain.port);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEndpointPlain> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs the id with BareCodec.instance; it must stay equal to bareSize and to the key
            // in TLEndpoint's map.
            super(515701345, BareCodec.instance);
        }
    }

}
