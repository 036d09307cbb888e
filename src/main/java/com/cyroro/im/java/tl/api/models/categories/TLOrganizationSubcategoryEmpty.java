/*
 * A subcategory variant with no fields: its bare encoding is zero bytes, and decoding reads
 * nothing. Its bareSize integer is the key under which TLOrganizationSubcategory.BoxedCodec maps
 * to this class's BareCodec.
 */
package com.cyroro.im.java.tl.api.models.categories;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLOrganizationSubcategoryEmpty extends TLOrganizationSubcategory {

    @Override
    public final int bareSize() {
        return -1702037129;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Inside this class, the simple name BoxedCodec means its own nested codec, which hides
        // the inherited TLOrganizationSubcategory.BoxedCodec; the discriminated one has to be
        // named in full.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeEmpty(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.INSTANCE.size(this);
        } else {
            return BareCodec.INSTANCE.computeSize(this);
        }
    }


    @Override
    public String toString() {
        return "TLOrganizationSubcategoryEmpty{" + hashCode() + "}[#9a8cf977]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLOrganizationSubcategoryEmpty> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1702037129, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final void encode(Writer writer, Object value) {
            writeEmpty(writer, (TLOrganizationSubcategoryEmpty) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readEmpty(reader);
        }

        public TLOrganizationSubcategoryEmpty readEmpty(Reader reader) {
            // Reads nothing from reader and returns a new instance on each call.
            return new TLOrganizationSubcategoryEmpty();
        }

        public void writeEmpty(Writer writer, TLOrganizationSubcategoryEmpty value) {
            // Calls ensureCapacity with zero and writes no bytes, so the bare form contributes
            // nothing.
            ensureCapacity(writer, computeSize(value));
        }

        public int computeSize(TLOrganizationSubcategoryEmpty value) {
            // There are no fields, so the bare size is always zero.
            return 0;
        }

        @Override
        public final int size(Object value) {
            return computeSize((TLOrganizationSubcategoryEmpty) value);
        }
    }
}
