/*
 * Endpoint variant with the same host-and-port layout as the plain one: a string followed by an
 * int. It differs only in its constructor id, which is how TLDcEndpoint.BoxedCodec tells it apart.
 * BareCodec handles the two fields in a fixed order, and BoxedCodec adds CONSTRUCTOR_ID on top of
 * it. write and size choose between the codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLDcEndpointTLS extends TLDcEndpoint {

    /**
     * Registered in TLDcEndpoint.BoxedCodec's map; it must not equal the Plain or WS id, or one
     * map entry would replace the other.
     */
    public static final int CONSTRUCTOR_ID = 0xc7117a34;

    private String host;

    private Integer port;

    public TLDcEndpointTLS() {
    }

    public TLDcEndpointTLS(String host, Integer port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    @Override
    public final String getHost() {
        return host;
    }

    @Override
    public final Integer getPort() {
        return port;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // port is dereferenced with toString() and must be non-null; host is formatted by
        // Formatters.formatString.
        return "TLDcEndpointTLS{" + hashCode() + "}" + "[#" + Integer.toHexString(CONSTRUCTOR_ID) + "]" +
                "(" +
                    "host: " + Formatters.formatString(host) + ", " +
                    "port: " + port.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDcEndpointTLS> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            TLDcEndpointTLS value = (TLDcEndpointTLS) object;
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, Object object) {
            TLDcEndpointTLS value = (TLDcEndpointTLS) object;
            encode(writer, value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLDcEndpointTLS read(Reader reader) {
            // Left-to-right argument evaluation reads the string before the int, the same order
            // encode writes them.
            return new TLDcEndpointTLS(
                    StringCodec.instance.readString(reader),
                    Int32Codec.INSTANCE.readInt32(reader));
        }

        public void encode(Writer writer, TLDcEndpointTLS object) {
            // computeSize must cover exactly the two fields written next, since it sets the room
            // reserved on the writer.
            ensureCapacity(writer, computeSize(object));
            StringCodec.instance.writeString(writer, object.host);
            Int32Codec.INSTANCE.encode(writer, object.port);
        }

        public int computeSize(TLDcEndpointTLS object) {
            return 0
                    + StringCodec.instance.stringSize(object.host)
                    + Int32Codec.INSTANCE.size(object.port);
        }

    }

}
