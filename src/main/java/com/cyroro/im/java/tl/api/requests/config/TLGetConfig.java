/*
 * Builds the config request, which has no fields, along with its wire codecs, and names the codec
 * for its TLConfig reply. write and size choose between the boxed and bare paths. The boxed codec
 * is built from a fixed constant and the bare codec. The bare codec handles the fields, so here it
 * measures zero, writes nothing and reads nothing.
 */
package com.cyroro.im.java.tl.api.requests.config;

import com.cyroro.im.java.tl.api.models.TLUnauthorizedRequest;
import com.cyroro.im.java.tl.api.models.config.TLConfig;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Returns current app configuration
 *
 */
public final class TLGetConfig extends TLTypeCommon implements TLUnauthorizedRequest, TLCall<TLConfig> {

    /**
     * Boxed codec of the TLConfig result type declared through TLCall, exposed so a caller can
     * decode the reply with it.
     */
    public static final TLConfig.BoxedCodec responseCodec = TLConfig.BoxedCodec.boxedCodec;

    /**
     * TLGetConfig constructor
     */
    public TLGetConfig() {
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec hands to its superclass below; toString prints it in hex
        // as the request tag.
        return 1306289444;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path goes through BoxedCodec, built on BareCodec; the bare path emits only the
        // fields, of which there are none.
        if (boxed) BoxedCodec.instance.encode(writer, this);
        else BareCodec.instance.encode(writer, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.size(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetConfig> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs the request constant with the bare codec, so boxed output differs from bare
            // output only by what the superclass adds for that constant.
            super(1306289444, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object)  {
            return measure((TLGetConfig) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            encode(writer, (TLGetConfig) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLGetConfig read(Reader reader) {
            
            // Nothing is consumed from the reader, because the request has no fields.
            return new TLGetConfig();
        }

        public void encode(Writer writer, TLGetConfig object) {
            // Capacity is requested for the measured size, which is always zero here, and no field
            // writes follow.
            ensureCapacity(writer, measure(object));
            
        }

        public int measure(TLGetConfig object) {
            int size = 0;
            
            return size;
        }
    }

    @Override
    public String toString() {
        return "TLGetConfig{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "]";
    }
}
