/*
 * Models an account update that carries an auth session and a sequence number, and converts it to
 * and from the wire. Callers choose the boxed or bare form by passing the same flag to write and
 * size. The boxed path goes through BoxedCodec, which pairs this type's constant with BareCodec
 * for the body. The bare body is the session, written by the session type's own boxed codec,
 * followed by the 32-bit seq. readBody, writeBody and sizeOfBody must all keep that field order.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.auth.TLAuthSession;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAccountUpdateNewAuthorization extends TLAccountUpdate {
    /**
     * Always encoded and decoded through TLAuthSession.BoxedCodec, never through a bare session
     * codec.
     */
    private TLAuthSession session;

    private Integer seq;

    /**
     * Leaves both fields null, and there are no setters, so only the two-argument constructor
     * yields an instance that toString, write and size can handle.
     */
    public TLAccountUpdateNewAuthorization() {
    }

    public TLAccountUpdateNewAuthorization(TLAuthSession session, Integer seq) {
        this.session = session;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec passes to its base constructor; change both
        // together.
        return 902448794;
    }

    public final TLAuthSession getSession() {
        return session;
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
        // Uses the same flag test as write, so the reported size always matches the form that
        // write would produce.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // Calls toString on each field directly, so session and seq must both be non-null here.
        return "TLAccountUpdateNewAuthorization{" + hashCode() + "}[#35ca469a]" +
                "(session: " + session.toString() +
                ", seq: " + seq.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountUpdateNewAuthorization> {
        public final static BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            // Binds this type's constant to BareCodec.INSTANCE, so boxed encode and decode hand
            // the body to the bare codec.
            super(902448794, TLAccountUpdateNewAuthorization.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOfBody((TLAccountUpdateNewAuthorization) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLAccountUpdateNewAuthorization) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        /**
         * Java evaluates constructor arguments left to right, so the session is read before seq,
         * in the same order writeBody writes them.
         */
        public TLAccountUpdateNewAuthorization readBody(Reader reader) {
            return new TLAccountUpdateNewAuthorization(
                    TLAuthSession.BoxedCodec.INSTANCE.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLAccountUpdateNewAuthorization instance) throws EncodingException {
            // Space for the whole body is reserved before any field is written, so sizeOfBody must
            // count every field written below.
            ensureCapacity(writer, sizeOfBody(instance));

            TLAuthSession.BoxedCodec.INSTANCE.encode(writer, instance.session);
            Int32Codec.INSTANCE.encode(writer, instance.seq);
        }

        public int sizeOfBody(TLAccountUpdateNewAuthorization instance) {
            return TLAuthSession.BoxedCodec.INSTANCE.size(instance.session) + Int32Codec.INSTANCE.size(instance.seq);
        }
    }
}
