/*
 * Role record with no fields, so its bare encoding is empty and only the tag 858997260 sets it
 * apart; that tag is the key TLRole.BoxedCodec maps to this class's BareCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLRoleAdmin extends TLRole {
    @Override
    public final int bareSize() {
        // Returns the tag rather than a length, and the bare length from computeSize is always
        // zero.
        return 858997260;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.serialize(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // With boxed false the result is zero; with boxed true it is whatever BoxedCodec reports
        // for the tagged form.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLRoleAdmin{" + hashCode() + "}[#3333420c]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRoleAdmin> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(858997260, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        public TLRoleAdmin deserialize(Reader reader) {
            // Reads nothing from the reader, and each call returns a new instance rather than a
            // shared one.
            TLRoleAdmin instance = new TLRoleAdmin();

            return instance;
        }

        public void serialize(Writer writer, TLRoleAdmin object) {
            // computeSize returns zero, so this reserves no space and writes no bytes.
            ensureCapacity(writer, computeSize(object));
        }

        public int computeSize(TLRoleAdmin object) {
            int computedSize = 0;

            return computedSize;
        }

        @Override
        public int size(Object object) {
            return computeSize((TLRoleAdmin)object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            serialize(writer, (TLRoleAdmin)object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }
    }
}
