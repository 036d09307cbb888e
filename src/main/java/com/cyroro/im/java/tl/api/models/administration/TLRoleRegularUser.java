/*
 * A role variant with no fields, so its bare encoding is empty. It is identified only by the
 * constant -874655391, which its BoxedCodec shares with the TLRole registry. A bare write emits
 * nothing, and a bare read consumes nothing and returns a new instance.
 */
package com.cyroro.im.java.tl.api.models.administration;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLRoleRegularUser extends TLRole {
    public TLRoleRegularUser() {

    }

    /**
     * Returns the constant, the same number registered for this variant in TLRole.BoxedCodec.
     */
    @Override
    public final int bareSize() {
        return -874655391;
    }

    /**
     * A true flag uses BoxedCodec.encode; false uses BareCodec.write, which adds no bytes.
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

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRoleRegularUser> {
        public static final TLRoleRegularUser.BoxedCodec instance = new TLRoleRegularUser.BoxedCodec();

        public BoxedCodec() {
            super(-874655391, TLRoleRegularUser.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLRoleRegularUser.BareCodec instance = new TLRoleRegularUser.BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLRoleRegularUser) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLRoleRegularUser) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        /**
         * The reader is not advanced, because write puts no field on the wire.
         */
        public TLRoleRegularUser read(final Reader reader) {
            return new TLRoleRegularUser();
        }

        /**
         * Calls ensureCapacity with zero from computeSize and writes nothing more.
         */
        public void write(final Writer writer, final TLRoleRegularUser value) {
            ensureCapacity(writer, this.computeSize(value));
        }

        /**
         * No fields, so the bare size is 0.
         */
        public int computeSize(final TLRoleRegularUser value) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "TLRoleRegularUser{" + hashCode() + "}" + "[#" + Integer.toHexString(-874655391) + "]"
                + "";
    }
}
