/*
 * Models a role value with no fields. Instance methods send writing and sizing to nested singleton
 * codecs: BareCodec handles the bare form and BoxedCodec the boxed form. BoxedCodec is constructed
 * from the same int constant that bareSize returns. Decoding builds a new instance without reading
 * input, and the bare size is always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLRoleOutsider extends TLRole {
    /**
     * Returns the constructor constant, matching the value in BoxedCodec's constructor; the two
     * must change together.
     */
    @Override
    public final int bareSize() {
        return 1917275148;
    }

    /**
     * The boxed flag selects the codec; the bare branch uses the typed writeBare, avoiding the
     * Object-typed encode and its cast.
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
     * The bare branch yields 0, since computeBareSize adds nothing; the boxed branch defers to the
     * base boxed codec's size.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBareSize(this);
    }

    @Override
    public String toString() {
        return "TLRoleOutsider{" + hashCode() + "}[#72474c0c]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRoleOutsider> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Touching BareCodec.instance here runs BareCodec's static initializer before this
            // call, so a non-null bare codec is passed up.
            super(1917275148, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return this.computeBareSize((TLRoleOutsider)value);
        }

        @Override
        public void encode(Writer s, Object value) {
            this.writeBare(s, (TLRoleOutsider)value);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * The reader is left untouched; an empty type needs no input to rebuild.
         */
        public TLRoleOutsider read(Reader r) {
            return new TLRoleOutsider();
        }

        public void writeBare(Writer s, TLRoleOutsider value) {
            // Asks for room equal to computeBareSize's result, 0; no bytes are written here.
            this.ensureCapacity(s, this.computeBareSize(value));
        }

        public int computeBareSize(TLRoleOutsider value) {
            // Remains 0 because nothing is added for fields; the byte is widened to int when
            // returned.
            byte size = 0;
            return size;
        }
    }
}
