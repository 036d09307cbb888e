/*
 * Defines the declined variant of the resolution type. Like the approved variant it has no fields,
 * so its bare form is zero bytes, and the two can only be told apart by the constant that each
 * BoxedCodec is built with. BareCodec's read returns a fresh instance without touching the reader,
 * its write only runs the capacity check, and its sizeOf is 0.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLResolutionDeclined extends TLResolution {
    public TLResolutionDeclined() {
    }

    @Override
    public final int bareSize() {
        // Must stay equal to its key in TLResolution.BoxedCodec and to the constant passed to
        // BoxedCodec below.
        return -1251395914;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLResolutionDeclined.BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            TLResolutionDeclined.BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLResolutionDeclined.BoxedCodec.INSTANCE.size(this):TLResolutionDeclined.BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        // There are no fields to print, so unlike the other types this toString cannot throw on
        // null members.
        return "TLResolutionDeclined{" + this.hashCode() + "}[" + "#b56936b6]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLResolutionDeclined> {
        public static final TLResolutionDeclined.BoxedCodec INSTANCE = new TLResolutionDeclined.BoxedCodec();

        public BoxedCodec() {
            super(-1251395914, TLResolutionDeclined.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLResolutionDeclined.BareCodec INSTANCE = new TLResolutionDeclined.BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLResolutionDeclined)obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            this.write(writer, (TLResolutionDeclined)obj);
        }

        @Override
        public Object decode(Reader reader) {
            return this.read(reader);
        }

        public TLResolutionDeclined read(Reader reader) {
            // Reads no bytes and returns a new instance on each call.
            return new TLResolutionDeclined();
        }

        public void write(Writer writer, TLResolutionDeclined obj) {
            this.ensureCapacity(writer, this.sizeOf(obj));
        }

        public int sizeOf(TLResolutionDeclined obj) {
            // Zero because the type has no fields, so the boxed size is only what BoxedCodec adds.
            return 0;
        }
    }
}
