/*
 * A role variant with no fields. Its bare form is empty, so it is told apart only by the constant
 * -226020922, which its BoxedCodec and the TLRole registry share. Writing it bare emits nothing,
 * and reading it bare consumes nothing and returns a new instance.
 */
package com.cyroro.im.java.tl.api.models.administration;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLRoleAdmin extends TLRole {
    public TLRoleAdmin() {

    }

    /**
     * Returns the variant's constant, the same key the TLRole registry uses for it.
     */
    @Override
    public final int bareSize() {
        return -226020922;
    }

    /**
     * True routes through BoxedCodec.encode; false calls BareCodec.write, which writes no bytes.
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

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRoleAdmin> {
        public static final TLRoleAdmin.BoxedCodec instance = new TLRoleAdmin.BoxedCodec();

        public BoxedCodec() {
            super(-226020922, TLRoleAdmin.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLRoleAdmin.BareCodec instance = new TLRoleAdmin.BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLRoleAdmin) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLRoleAdmin) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        /**
         * Nothing is taken from the reader, matching a write that emits no fields.
         */
        public TLRoleAdmin read(final Reader reader) {
            return new TLRoleAdmin();
        }

        /**
         * Only reserves capacity, and computeSize makes that amount zero.
         */
        public void write(final Writer writer, final TLRoleAdmin value) {
            ensureCapacity(writer, this.computeSize(value));
        }

        /**
         * Zero, because the variant has no fields.
         */
        public int computeSize(final TLRoleAdmin value) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "TLRoleAdmin{" + hashCode() + "}" + "[#" + Integer.toHexString(-226020922) + "]"
                + "";
    }
}
