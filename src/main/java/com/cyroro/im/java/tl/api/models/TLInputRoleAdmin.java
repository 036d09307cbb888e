/*
 * Models a variant of TLInputRole that has no fields, so its bare encoding is empty. write and
 * size take a boxed flag: true sends the call to BoxedCodec, which is built from the constant
 * 641342538 and BareCodec, and false goes straight to BareCodec. Decoding through BareCodec reads
 * nothing and returns a fresh instance.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputRoleAdmin extends TLInputRole {
    public TLInputRoleAdmin() {
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec hands to its base class, not a byte count; the
        // bare byte count comes from BareCodec.computeSize and is always 0.
        return 641342538;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLInputRoleAdmin" +
                "{" +
                hashCode() +
                "}" +
                "[#263a1c4a]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputRoleAdmin> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here runs BareCodec's static initializer first if it has
            // not run yet, so the bare codec passed in is not null.
            super(641342538, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE;

        static {
            INSTANCE = new BareCodec();
        }

        public TLInputRoleAdmin read(Reader source) {
            TLInputRoleAdmin ___model = new TLInputRoleAdmin();
            return ___model;
        }

        public void write(Writer dest, TLInputRoleAdmin model) {
            // With a computed size of 0 this asks the writer for no extra room, and no field bytes
            // follow.
            ensureCapacity(dest, computeSize(model));
        }

        public int computeSize(TLInputRoleAdmin model) {
            return 0;
        }

        @Override
        public int size(Object o) {
            return computeSize((TLInputRoleAdmin) o);
        }

        @Override
        public void encode(Writer dest, Object o) {
            write(dest, (TLInputRoleAdmin) o);
        }

        @Override
        public Object decode(Reader source) {
            return read(source);
        }
    }
}
