/*
 * Models a role value that carries no fields. The instance methods route writing and sizing to two
 * nested singleton codecs: BareCodec for the bare form, and BoxedCodec for the boxed form, which
 * is built from the same int constant that bareSize returns. Reading creates a fresh instance
 * without consuming input, and the bare size is always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLRoleCreator extends TLRole {
    /**
     * Returns the constructor constant, the same value passed to BoxedCodec's superclass, so a
     * change to one must be made to the other.
     */
    @Override
    public final int bareSize() {
        return -2085469718;
    }

    /**
     * The boxed flag picks the codec; the bare branch calls the typed writeBare directly rather
     * than the Object-typed encode, so no cast is involved.
     */
    @Override
    public final void write(Writer s, boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(s, this);
        } else {
            BareCodec.instance.writeBare(s, this);
        }
    }

    /**
     * The bare size is 0 because computeBareSize counts no fields; the boxed size comes from the
     * shared base codec.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBareSize(this);
    }

    @Override
    public String toString() {
        return "TLRoleCreator{" + hashCode() + "}[#83b241ea]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRoleCreator> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance here triggers BareCodec's class initialization first, so
            // the bare codec handed to the superclass is not null.
            super(-2085469718, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return this.computeBareSize((TLRoleCreator)value);
        }

        @Override
        public void encode(Writer s, Object value) {
            this.writeBare(s, (TLRoleCreator)value);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Consumes nothing from the reader; with no fields, decoding is just construction.
         */
        public TLRoleCreator read(Reader r) {
            return new TLRoleCreator();
        }

        public void writeBare(Writer s, TLRoleCreator value) {
            // Requests capacity for computeBareSize's result, which is 0, and writes no bytes of
            // its own.
            this.ensureCapacity(s, this.computeBareSize(value));
        }

        public int computeBareSize(TLRoleCreator value) {
            // Stays 0 because there are no fields to add; the byte widens to int on return.
            byte size = 0;
            return size;
        }
    }
}
