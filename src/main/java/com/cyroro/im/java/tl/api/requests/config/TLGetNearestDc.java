/*
 * Builds the nearest-data-center request, which has no fields, and its codecs, and exposes the
 * codec for its TLNearestDc reply. write and size route to BoxedCodec or BareCodec according to
 * the boxed flag. BoxedCodec is constructed from a fixed constant plus BareCodec. BareCodec
 * carries no field data, so its measure returns zero, its encode writes nothing and its read
 * returns a fresh instance without touching the reader.
 */
package com.cyroro.im.java.tl.api.requests.config;

import com.cyroro.im.java.tl.api.models.TLUnauthorizedRequest;
import com.cyroro.im.java.tl.api.models.config.TLNearestDc;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Returns info about nearest data center
 *
 */
public final class TLGetNearestDc extends TLTypeCommon implements TLUnauthorizedRequest, TLCall<TLNearestDc> {

    /**
     * Reply codec for the TLNearestDc result named in TLCall; note that this one is taken from an
     * INSTANCE field, not from instance.
     */
    public static final TLNearestDc.BoxedCodec responseCodec = TLNearestDc.BoxedCodec.INSTANCE;

    /**
     * TLGetNearestDc constructor
     */
    public TLGetNearestDc() {
    }

    @Override
    public final int bareSize() {
        // Equals the constant given to BoxedCodec below; toString shows it in hexadecimal.
        return 480707676;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed output is produced by BoxedCodec wrapping BareCodec; bare output contains only the
        // fields, and there are none.
        if (boxed) BoxedCodec.instance.encode(writer, this);
        else BareCodec.instance.encode(writer, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.size(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetNearestDc> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Ties this request's constant to the bare codec, which is used for the body.
            super(480707676, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object)  {
            return measure((TLGetNearestDc) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            encode(writer, (TLGetNearestDc) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLGetNearestDc read(Reader reader) {
            
            // The reader is left untouched because no fields are serialized.
            return new TLGetNearestDc();
        }

        public void encode(Writer writer, TLGetNearestDc object) {
            // The size passed on is measure's result, always zero, so nothing is written
            // afterwards.
            ensureCapacity(writer, measure(object));
            
        }

        public int measure(TLGetNearestDc object) {
            int size = 0;
            
            return size;
        }
    }

    @Override
    public String toString() {
        return "TLGetNearestDc{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "]";
    }
}
