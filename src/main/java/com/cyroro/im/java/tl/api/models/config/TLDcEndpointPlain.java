/*
 * One endpoint variant: a host string and an integer port, encoded as the string followed by the
 * int. Its BareCodec reads, writes and measures those two fields in that order. Its own BoxedCodec
 * wraps the bare codec with CONSTRUCTOR_ID, and TLDcEndpoint.BoxedCodec registers the same bare
 * codec under the same id. write and size choose boxed or bare by the flag.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLDcEndpointPlain extends TLDcEndpoint {

    /**
     * Key under which TLDcEndpoint.BoxedCodec finds this variant's bare codec; it must stay
     * distinct from the TLS and WS ids.
     */
    public static final int CONSTRUCTOR_ID = 0x5039aa4f;

    private String host;

    private Integer port;

    public TLDcEndpointPlain() {
    }

    public TLDcEndpointPlain(String host, Integer port) {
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
        // host goes through Formatters.formatString, while port is dereferenced directly and must
        // be non-null.
        return "TLDcEndpointPlain{" + hashCode() + "}" + "[#" + Integer.toHexString(CONSTRUCTOR_ID) + "]" +
                "(" +
                    "host: " + Formatters.formatString(host) + ", " +
                    "port: " + port.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDcEndpointPlain> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            TLDcEndpointPlain value = (TLDcEndpointPlain) object;
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, Object object) {
            TLDcEndpointPlain value = (TLDcEndpointPlain) object;
            encode(writer, value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLDcEndpointPlain read(Reader reader) {
            // host is read first and port second, matching the order in encode and computeSize.
            return new TLDcEndpointPlain(
                    StringCodec.instance.readString(reader),
                    Int32Codec.INSTANCE.readInt32(reader));
        }

        public void encode(Writer writer, TLDcEndpointPlain object) {
            // Reserves the combined string and int size before writing either field.
            ensureCapacity(writer, computeSize(object));
            StringCodec.instance.writeString(writer, object.host);
            Int32Codec.INSTANCE.encode(writer, object.port);
        }

        public int computeSize(TLDcEndpointPlain object) {
            return 0
                    + StringCodec.instance.stringSize(object.host)
                    + Int32Codec.INSTANCE.size(object.port);
        }

    }

}
