/*
 * Pairs a TLRole with a TLRoleContext and serializes them through two nested codecs. The bare form
 * is the role followed by the context, each written through its own boxed codec so the concrete
 * variant is carried with it. BoxedCodec is built with the constant 975995021 around that bare
 * form. An instance is created either empty or with both fields, and the class has no setters, so
 * a decoded value stays as it was read.
 */
package com.cyroro.im.java.tl.api.models.administration;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMembership extends TLTypeCommon implements TLModel {
    public TLMembership() {

    }

    /**
     * Decoding uses this constructor, passing role and context in the order they were read.
     */
    public TLMembership(final TLRole role, final TLRoleContext context) {
        this.role = role;
        this.context = context;
    }

    private TLRole role;

    private TLRoleContext context;

    /**
     * Returns the constant that BoxedCodec is constructed with, the same value toString prints in
     * hex.
     */
    @Override
    public final int bareSize() {
        return 975995021;
    }

    public final TLRole getRole() {
        return this.role;
    }

    public final TLRoleContext getContext() {
        return this.context;
    }

    /**
     * A true flag sends this object through BoxedCodec.encode; false goes straight to
     * BareCodec.write, which emits only the two fields.
     */
    @Override
    public final void write(final Writer writer, final boolean writeBareType) throws EncodingException {
        if (writeBareType) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    /**
     * True asks BoxedCodec for its size; false gives the bare sum from BareCodec.computeSize.
     */
    @Override
    public final int size(final boolean withHeader) {
        if (withHeader) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMembership> {
        public static final TLMembership.BoxedCodec instance = new TLMembership.BoxedCodec();

        public BoxedCodec() {
            super(975995021, TLMembership.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLMembership.BareCodec instance = new TLMembership.BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLMembership) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) throws EncodingException {
            write(writer, (TLMembership) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        /**
         * Reads the role first and then the context; this must stay in the same order as write, or
         * each value would be decoded by the other's codec.
         */
        public TLMembership read(final Reader reader) {
            return new TLMembership((TLRole) TLRole.BoxedCodec.instance.readType(reader), (TLRoleContext) TLRoleContext.BoxedCodec.instance.readType(reader));
        }

        /**
         * Reserves the whole computed size on the writer first, then writes role before context to
         * mirror read.
         */
        public void write(final Writer writer, final TLMembership value) throws EncodingException {
            ensureCapacity(writer, this.computeSize(value));
            TLRole.BoxedCodec.instance.encode(writer, value.role);
            TLRoleContext.BoxedCodec.instance.encode(writer, value.context);
        }

        /**
         * The bare size is the boxed size of the role plus the boxed size of the context; no
         * header of its own is counted here.
         */
        public int computeSize(final TLMembership value) {
            return TLRole.BoxedCodec.instance.size(value.role) + TLRoleContext.BoxedCodec.instance.size(value.context);
        }
    }

    @Override
    public String toString() {
        // Shows the identity hash, the constant in hex, then both fields.
        return "TLMembership{" + hashCode() + "}" + "[#" + Integer.toHexString(975995021) + "]"
                + "(role: " + role.toString()
                + ", context: " + context.toString()
                + ")";
    }
}
