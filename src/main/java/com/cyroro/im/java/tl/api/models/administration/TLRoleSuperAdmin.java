/*
 * A role variant with no fields, whose bare form is empty. It is distinguished only by the
 * constant 2036709639, which its BoxedCodec and the TLRole registry both use. A bare write
 * produces nothing, and a bare read takes nothing and gives a new instance.
 */
package com.cyroro.im.java.tl.api.models.administration;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLRoleSuperAdmin extends TLRole {
    public TLRoleSuperAdmin() {

    }

    /**
     * Returns the constant that keys this variant in the TLRole registry.
     */
    @Override
    public final int bareSize() {
        return 2036709639;
    }

    /**
     * True sends this through BoxedCodec.encode; false calls BareCodec.write, which emits no
     * bytes.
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

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRoleSuperAdmin> {
        public static final TLRoleSuperAdmin.BoxedCodec instance = new TLRoleSuperAdmin.BoxedCodec();

        public BoxedCodec() {
            super(2036709639, TLRoleSuperAdmin.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLRoleSuperAdmin.BareCodec instance = new TLRoleSuperAdmin.BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLRoleSuperAdmin) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLRoleSuperAdmin) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        /**
         * Nothing is read, matching the empty bare form that write produces.
         */
        public TLRoleSuperAdmin read(final Reader reader) {
            return new TLRoleSuperAdmin();
        }

        /**
         * Only reserves capacity, which computeSize makes zero.
         */
        public void write(final Writer writer, final TLRoleSuperAdmin value) {
            ensureCapacity(writer, this.computeSize(value));
        }

        /**
         * Always 0, since the variant has no fields.
         */
        public int computeSize(final TLRoleSuperAdmin value) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "TLRoleSuperAdmin{" + hashCode() + "}" + "[#" + Integer.toHexString(2036709639) + "]"
                + "";
    }
}
