/*
 * Represents an account update that grants a role in a context, with a sequence number, and
 * converts it to and from the wire. The bare body is the role and the context, each written by its
 * own type's boxed codec, followed by seq as a 32-bit integer. write and size take the same boxed
 * flag. BoxedCodec puts this type's constant before the body that BareCodec builds. readBody,
 * writeBody and sizeOfBody all follow the order role, context, seq.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.administration.TLRole;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContext;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAccountUpdateRoleGranted extends TLAccountUpdate {
    /**
     * Encoded through TLRole.BoxedCodec.instance, so it carries its own boxed form inside this
     * body.
     */
    private TLRole role;

    /**
     * Encoded through TLRoleContext.BoxedCodec.instance, right after the role.
     */
    private TLRoleContext context;

    private Integer seq;

    /**
     * All three fields start null, and toString and the codecs dereference them, so use the
     * three-argument constructor.
     */
    public TLAccountUpdateRoleGranted() {
    }

    public TLAccountUpdateRoleGranted(TLRole role, TLRoleContext context, Integer seq) {
        this.role = role;
        this.context = context;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        // The BoxedCodec constructor below passes the same constant to its base class; keep them
        // equal.
        return -26896996;
    }

    public final TLRole getRole() {
        return role;
    }

    public final TLRoleContext getContext() {
        return context;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Uses the same test as write, so the size matches either form.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // Calls toString on role, context and seq, so all must be non-null.
        return "TLAccountUpdateRoleGranted{" + hashCode() + "}[#fe65959c]" +
                "(role: " + role.toString() +
                ", context: " + context.toString() +
                ", seq: " + seq.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountUpdateRoleGranted> {
        public final static BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            // The boxed codec hands the body to BareCodec.INSTANCE.
            super(-26896996, TLAccountUpdateRoleGranted.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOfBody((TLAccountUpdateRoleGranted) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLAccountUpdateRoleGranted) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAccountUpdateRoleGranted readBody(Reader reader) {
            // Left-to-right evaluation reads the role, then the context, then seq, matching
            // writeBody. Each boxed decode is cast, and an object of the wrong type throws
            // ClassCastException.
            return new TLAccountUpdateRoleGranted(
                    (TLRole) TLRole.BoxedCodec.instance.decode(reader),
                    (TLRoleContext) TLRoleContext.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLAccountUpdateRoleGranted instance) throws EncodingException {
            // Reserves the full body size, including both nested boxed values, before writing.
            ensureCapacity(writer, sizeOfBody(instance));

            TLRole.BoxedCodec.instance.encode(writer, instance.role);
            TLRoleContext.BoxedCodec.instance.encode(writer, instance.context);
            Int32Codec.INSTANCE.encode(writer, instance.seq);
        }

        public int sizeOfBody(TLAccountUpdateRoleGranted instance) {
            // Adds the boxed role size, the boxed context size and the seq size in write order;
            // any field added to writeBody must be added here.
            return TLRole.BoxedCodec.instance.size(instance.role) + TLRoleContext.BoxedCodec.instance.size(instance.context) + Int32Codec.INSTANCE.size(instance.seq);
        }
    }
}
