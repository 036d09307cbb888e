/*
 * Models a role value that has no fields. Writing and sizing go to two nested singleton codecs:
 * BareCodec for the bare form, and BoxedCodec, built from the constant bareSize returns, for the
 * boxed form. Reading yields a fresh instance without consuming any input, and the bare size is
 * always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLRoleRegular extends TLRole {
    /**
     * Returns the constructor constant, identical to the one in BoxedCodec's constructor; keep
     * both in step.
     */
    @Override
    public final int bareSize() {
        return -1825325184;
    }

    /**
     * The boxed flag picks the codec; the bare branch calls the typed writeBare, skipping the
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
     * The bare result is 0 because computeBareSize counts no fields; the boxed result comes from
     * the base boxed codec.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBareSize(this);
    }

    @Override
    public String toString() {
        return "TLRoleRegular{" + hashCode() + "}[#9333bf80]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRoleRegular> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance forces BareCodec's class initialization first, so the
            // superclass receives a non-null bare codec.
            super(-1825325184, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return this.computeBareSize((TLRoleRegular)value);
        }

        @Override
        public void encode(Writer s, Object value) {
            this.writeBare(s, (TLRoleRegular)value);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Nothing is consumed from the reader; with no fields, decoding only constructs.
         */
        public TLRoleRegular read(Reader r) {
            return new TLRoleRegular();
        }

        public void writeBare(Writer s, TLRoleRegular value) {
            // Requests capacity for computeBareSize's result, 0, and emits no bytes itself.
            this.ensureCapacity(s, this.computeBareSize(value));
        }

        public int computeBareSize(TLRoleRegular value) {
            // Stays 0 since no field sizes are added; widened from byte to int on return.
            byte size = 0;
            return size;
        }
    }
}
