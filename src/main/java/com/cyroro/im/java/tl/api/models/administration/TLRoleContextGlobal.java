/*
 * A role context with no fields, so its bare form is empty. It is recognised only by the constant
 * -10832044, which its BoxedCodec and the TLRoleContext registry share. Writing it bare adds
 * nothing, and reading it bare consumes nothing and yields a new instance.
 */
package com.cyroro.im.java.tl.api.models.administration;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLRoleContextGlobal extends TLRoleContext {
    public TLRoleContextGlobal() {

    }

    /**
     * Returns the same constant used as this variant's key in the TLRoleContext registry.
     */
    @Override
    public final int bareSize() {
        return -10832044;
    }

    /**
     * True passes through BoxedCodec.encode; false calls BareCodec.write, which writes no bytes.
     */
    @Override
    public final void write(final Writer writer, final boolean writeBareType) throws EncodingException {
        if (writeBareType) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(final boolean withHeader) {
        if (withHeader) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRoleContextGlobal> {
        public static final TLRoleContextGlobal.BoxedCodec instance = new TLRoleContextGlobal.BoxedCodec();

        public BoxedCodec() {
            super(-10832044, TLRoleContextGlobal.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLRoleContextGlobal.BareCodec instance = new TLRoleContextGlobal.BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLRoleContextGlobal) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLRoleContextGlobal) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        /**
         * No bytes are consumed, since write emitted none.
         */
        public TLRoleContextGlobal read(final Reader reader) {
            return new TLRoleContextGlobal();
        }

        /**
         * The capacity reserved is computeSize's result, always 0 for this variant.
         */
        public void write(final Writer writer, final TLRoleContextGlobal value) {
            ensureCapacity(writer, this.computeSize(value));
        }

        /**
         * Always zero, as there are no fields.
         */
        public int computeSize(final TLRoleContextGlobal value) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "TLRoleContextGlobal{" + hashCode() + "}" + "[#" + Integer.toHexString(-10832044) + "]"
                + "";
    }
}
