/*
 * A role variant with no fields, so its bare encoding is empty. The variant is recognised only by
 * the constant -1439593420, which its BoxedCodec and the TLRole registry both use. A bare write
 * adds no bytes, and a bare read takes none and builds a new instance.
 */
package com.cyroro.im.java.tl.api.models.administration;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLRoleConfigurator extends TLRole {
    public TLRoleConfigurator() {

    }

    /**
     * Returns the constant, identical to the registry key and the BoxedCodec argument.
     */
    @Override
    public final int bareSize() {
        return -1439593420;
    }

    /**
     * A true flag uses BoxedCodec.encode; false uses BareCodec.write, which produces nothing.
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

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRoleConfigurator> {
        public static final TLRoleConfigurator.BoxedCodec instance = new TLRoleConfigurator.BoxedCodec();

        public BoxedCodec() {
            super(-1439593420, TLRoleConfigurator.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLRoleConfigurator.BareCodec instance = new TLRoleConfigurator.BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLRoleConfigurator) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLRoleConfigurator) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        /**
         * The reader is left untouched because no field was written.
         */
        public TLRoleConfigurator read(final Reader reader) {
            return new TLRoleConfigurator();
        }

        /**
         * ensureCapacity is called with computeSize, which is always 0, and nothing else is
         * written.
         */
        public void write(final Writer writer, final TLRoleConfigurator value) {
            ensureCapacity(writer, this.computeSize(value));
        }

        /**
         * No fields, so the bare size is zero.
         */
        public int computeSize(final TLRoleConfigurator value) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "TLRoleConfigurator{" + hashCode() + "}" + "[#" + Integer.toHexString(-1439593420) + "]"
                + "";
    }
}
