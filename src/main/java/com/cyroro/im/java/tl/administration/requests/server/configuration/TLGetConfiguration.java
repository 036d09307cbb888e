/*
 * Represents a request with no fields whose reply is decoded with the TLConfiguration boxed codec.
 * The bare body is empty: size reports 0, writing adds no field bytes, and reading consumes
 * nothing and returns a new instance. Any bytes written with boxed set come from the boxed base
 * codec built with ID and this bare codec.
 */
package com.cyroro.im.java.tl.administration.requests.server.configuration;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.server.configuration.TLConfiguration;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetConfiguration extends TLTypeCommon implements TLRequest, TLCall<TLConfiguration> {
    public static final int ID = -1995864398;

    /**
     * The reply to this call is decoded with this codec, not with this class's codecs.
     */
    public static final TLConfiguration.BoxedCodec responseCodec = TLConfiguration.BoxedCodec.instance;

    @Override
    public final int bareSize() {
        return ID;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed branch uses the boxed base constructed with ID; the bare branch writes an
        // empty body.
        if (boxed) {
            TLGetConfiguration.BoxedCodec.instance.encode(writer, this);
        }
        else {
            TLGetConfiguration.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLGetConfiguration.BoxedCodec.instance.size(this) : TLGetConfiguration.BareCodec.instance.computeBodySize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeBodySize((TLGetConfiguration) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLGetConfiguration) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLGetConfiguration readBody(Reader reader) {
            // The reader is never touched, so its position stays where it was and each call yields
            // a distinct instance.
            return new TLGetConfiguration();
        }

        public void writeBody(Writer writer, TLGetConfiguration object) {
            // With computeBodySize fixed at 0, this asks for no extra room and no field is written
            // after it.
            ensureCapacity(writer, computeBodySize(object));
        }

        public int computeBodySize(TLGetConfiguration object) {
            // No fields means no body, so the bare size is always 0.
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetConfiguration> {
        public static final TLGetConfiguration.BoxedCodec instance = new TLGetConfiguration.BoxedCodec();

        public BoxedCodec() {
            super(ID, TLGetConfiguration.BareCodec.instance);
        }
    }

    public TLGetConfiguration() {
    }

    @Override
    public java.lang.String toString() {
        // Prints only the class name, the instance hash and a fixed tag, since there are no fields
        // to show.
        return "TLGetConfiguration{" + hashCode() + "}[#890986b2]";
    }
}
