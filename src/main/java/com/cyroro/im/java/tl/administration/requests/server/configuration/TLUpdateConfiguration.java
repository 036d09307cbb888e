/*
 * Encodes and decodes a request that carries one configuration value, and whose reply is decoded
 * with the TPLVoidz boxed codec. The write and size methods choose between the boxed singleton
 * codec, built from ID and the bare codec, and the bare one. The bare body is just the
 * configuration in its own boxed form, so writing, sizing and reading all delegate to the
 * TLConfiguration boxed codec.
 */
package com.cyroro.im.java.tl.administration.requests.server.configuration;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.server.configuration.TLConfiguration;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLUpdateConfiguration extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
    public static final int ID = -1926150391;

    /**
     * A caller decodes the reply to this call with this codec, not with this class's codecs.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    @Override
    public final int bareSize() {
        return ID;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            // The boxed branch goes through the shared boxed base built with ID; the bare branch
            // writes only the nested configuration.
            TLUpdateConfiguration.BoxedCodec.instance.encode(writer, this);
        }
        else {
            TLUpdateConfiguration.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLUpdateConfiguration.BoxedCodec.instance.size(this) : TLUpdateConfiguration.BareCodec.instance.computeBodySize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeBodySize((TLUpdateConfiguration) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLUpdateConfiguration) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLUpdateConfiguration readBody(Reader reader) {
            // Reads one boxed configuration and wraps it; the order must match writeBody, which
            // writes nothing else.
            return new TLUpdateConfiguration(TLConfiguration.BoxedCodec.instance.decode(reader));
        }

        public void writeBody(Writer writer, TLUpdateConfiguration object) throws EncodingException {
            // Reserves room for the whole body before the nested configuration is written.
            ensureCapacity(writer, computeBodySize(object));
            TLConfiguration.BoxedCodec.instance.encode(writer, object.configuration);
        }

        public int computeBodySize(TLUpdateConfiguration object) {
            // The body has no bytes of its own, so its size is exactly the boxed configuration's
            // size.
            return TLConfiguration.BoxedCodec.instance.size(object.configuration);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateConfiguration> {
        public static final TLUpdateConfiguration.BoxedCodec instance = new TLUpdateConfiguration.BoxedCodec();

        public BoxedCodec() {
            super(ID, TLUpdateConfiguration.BareCodec.instance);
        }
    }

    private TLConfiguration configuration;

    /**
     * Leaves the configuration null; toString dereferences it, so a value must come from the other
     * constructor.
     */
    public TLUpdateConfiguration() {
    }

    public TLUpdateConfiguration(TLConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public java.lang.String toString() {
        // The configuration must be non-null here, since its toString is called directly.
        return "TLUpdateConfiguration{" + hashCode() + "}[#8d314709]"
                + "(configuration: " + configuration.toString() + ")";
    }
}
