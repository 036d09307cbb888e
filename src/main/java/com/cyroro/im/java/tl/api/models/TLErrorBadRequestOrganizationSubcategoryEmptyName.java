/*
 * Models a field-less bad-request error variant and its two wire forms. The bare form is an empty
 * body. The boxed form goes through a wrapper codec built with 0x61b08a41. Instance methods
 * delegate to the singleton codecs according to isBoxed. BareCodec.read builds a fresh empty
 * object without touching the reader.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestOrganizationSubcategoryEmptyName extends TLErrorBadRequest {
    @Override
    public final int bareSize() {
        // This is the identifier constant also passed to BoxedCodec, not a byte count; the bare
        // size is 0.
        return 0x61b08a41;
    }

    @Override
    public final void write(final Writer writer, final boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(final boolean isBoxed) {
        // A bare size of 0 follows from there being no fields. The boxed size is whatever the
        // wrapper codec reports on top of that empty body.
        return isBoxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestOrganizationSubcategoryEmptyName{" + hashCode() + "}[#61b08a41]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLErrorBadRequestOrganizationSubcategoryEmptyName) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            // Casting first means a wrong argument type throws ClassCastException before anything
            // is written.
            write(writer, (TLErrorBadRequestOrganizationSubcategoryEmptyName) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLErrorBadRequestOrganizationSubcategoryEmptyName read(final Reader reader) {
            TLErrorBadRequestOrganizationSubcategoryEmptyName result = new TLErrorBadRequestOrganizationSubcategoryEmptyName();
            return result;
        }

        public void write(final Writer writer, final TLErrorBadRequestOrganizationSubcategoryEmptyName value) {
            // computeSize is 0 here, so the capacity request is for zero bytes and nothing is
            // written after it.
            ensureCapacity(writer, computeSize(value));
        }

        public int computeSize(final TLErrorBadRequestOrganizationSubcategoryEmptyName value) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestOrganizationSubcategoryEmptyName> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Using BareCodec.INSTANCE triggers the bare codec's class initialization, so the
            // wrapper always gets a built instance.
            super(0x61b08a41, BareCodec.INSTANCE);
        }
    }
}
