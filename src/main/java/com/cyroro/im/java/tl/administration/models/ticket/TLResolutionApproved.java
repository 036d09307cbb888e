/*
 * Defines the approved variant of the resolution type. It carries no fields, so its bare body is
 * empty, and only the constant its BoxedCodec is built with separates it from the declined
 * variant. BareCodec's read returns a new instance without reading anything, its write writes
 * nothing after the capacity check, and its sizeOf reports 0.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLResolutionApproved extends TLResolution {
    public TLResolutionApproved() {
    }

    @Override
    public final int bareSize() {
        // Same value as this subtype's key in TLResolution.BoxedCodec and the constant given to
        // BoxedCodec below.
        return 1929360380;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLResolutionApproved.BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            TLResolutionApproved.BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // With a zero-byte body the bare size is 0, and the boxed size is whatever BoxedCodec
        // adds.
        return boxed?TLResolutionApproved.BoxedCodec.INSTANCE.size(this):TLResolutionApproved.BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLResolutionApproved{" + this.hashCode() + "}[" + "#72ffb3fc]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLResolutionApproved> {
        public static final TLResolutionApproved.BoxedCodec INSTANCE = new TLResolutionApproved.BoxedCodec();

        public BoxedCodec() {
            super(1929360380, TLResolutionApproved.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLResolutionApproved.BareCodec INSTANCE = new TLResolutionApproved.BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLResolutionApproved)obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            this.write(writer, (TLResolutionApproved)obj);
        }

        @Override
        public Object decode(Reader reader) {
            return this.read(reader);
        }

        public TLResolutionApproved read(Reader reader) {
            // Consumes no input, so the reader stays where it was.
            return new TLResolutionApproved();
        }

        public void write(Writer writer, TLResolutionApproved obj) {
            // Called with 0 from sizeOf, so no space is needed for the empty body.
            this.ensureCapacity(writer, this.sizeOf(obj));
        }

        public int sizeOf(TLResolutionApproved obj) {
            return 0;
        }
    }
}
