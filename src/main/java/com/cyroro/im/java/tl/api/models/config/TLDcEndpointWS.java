/*
 * Endpoint variant holding a host string and an integer port, with the same wire body as the Plain
 * and TLS variants. Only its constructor id differs, and TLDcEndpoint.BoxedCodec uses that id to
 * pick this bare codec. BareCodec reads, writes and sizes host then port. write and size choose
 * its BoxedCodec or BareCodec by the flag.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLDcEndpointWS extends TLDcEndpoint {

    /**
     * Map key in TLDcEndpoint.BoxedCodec for this variant; it must differ from the other two
     * variant ids.
     */
    public static final int CONSTRUCTOR_ID = 0x9b5973ff;

    private String host;

    private Integer port;

    public TLDcEndpointWS() {
    }

    public TLDcEndpointWS(String host, Integer port) {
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
        // Requires a non-null port, which is dereferenced; host passes through
        // Formatters.formatString.
        return "TLDcEndpointWS{" + hashCode() + "}" + "[#" + Integer.toHexString(CONSTRUCTOR_ID) + "]" +
                "(" +
                    "host: " + Formatters.formatString(host) + ", " +
                    "port: " + port.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDcEndpointWS> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            TLDcEndpointWS value = (TLDcEndpointWS) object;
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, Object object) {
            TLDcEndpointWS value = (TLDcEndpointWS) object;
            encode(writer, value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLDcEndpointWS read(Reader reader) {
            // The string is consumed first, then the int, mirroring encode; reordering constructor
            // parameters would misassign them.
            return new TLDcEndpointWS(
                    StringCodec.instance.readString(reader),
                    Int32Codec.INSTANCE.readInt32(reader));
        }

        public void encode(Writer writer, TLDcEndpointWS object) {
            // Reserves the size of both fields at once, then writes host and port in the order
            // read expects.
            ensureCapacity(writer, computeSize(object));
            StringCodec.instance.writeString(writer, object.host);
            Int32Codec.INSTANCE.encode(writer, object.port);
        }

        public int computeSize(TLDcEndpointWS object) {
            return 0
                    + StringCodec.instance.stringSize(object.host)
                    + Int32Codec.INSTANCE.size(object.port);
        }

    }

}
