/*
 * A role context that carries one integer organization id. Its bare form is only that integer,
 * which is written, sized and read through Int32Codec. BoxedCodec is built with the constant
 * 1682686988, the same key the TLRoleContext registry uses for this variant.
 */
package com.cyroro.im.java.tl.api.models.administration;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLRoleContextOrganization extends TLRoleContext {
    /**
     * Leaves organizationId null; BareCodec.read uses the other constructor.
     */
    public TLRoleContextOrganization() {

    }

    public TLRoleContextOrganization(final Integer organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * A boxed Integer, so it is null after the no-argument constructor.
     */
    private Integer organizationId;

    @Override
    public final int bareSize() {
        return 1682686988;
    }

    public final Integer getOrganizationId() {
        return this.organizationId;
    }

    /**
     * True routes through BoxedCodec.encode; false writes only the id through BareCodec.write.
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

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRoleContextOrganization> {
        public static final TLRoleContextOrganization.BoxedCodec instance = new TLRoleContextOrganization.BoxedCodec();

        public BoxedCodec() {
            super(1682686988, TLRoleContextOrganization.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLRoleContextOrganization.BareCodec instance = new TLRoleContextOrganization.BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLRoleContextOrganization) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLRoleContextOrganization) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        /**
         * Reads exactly one int32, the only field, and wraps it in a new context.
         */
        public TLRoleContextOrganization read(final Reader reader) {
            return new TLRoleContextOrganization(Int32Codec.INSTANCE.readInt32(reader));
        }

        /**
         * Reserves the size Int32Codec reports, then writes the id; read consumes the same single
         * value.
         */
        public void write(final Writer writer, final TLRoleContextOrganization value) {
            ensureCapacity(writer, this.computeSize(value));
            Int32Codec.INSTANCE.encode(writer, value.organizationId);
        }

        /**
         * The bare size is only the id's size as Int32Codec reports it; no constant is counted
         * here.
         */
        public int computeSize(final TLRoleContextOrganization value) {
            return Int32Codec.INSTANCE.size(value.organizationId);
        }
    }

    @Override
    public String toString() {
        // Shows the identity hash, the constant in hex, and the id.
        return "TLRoleContextOrganization{" + hashCode() + "}" + "[#" + Integer.toHexString(1682686988) + "]"
                + "(organizationId: " + organizationId.toString()
                + ")";
    }
}
