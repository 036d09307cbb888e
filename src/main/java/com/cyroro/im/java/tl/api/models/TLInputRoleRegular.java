/*
 * Models the field-less TLInputRole variant whose key is -1074389087. write and size dispatch on
 * the boxed flag: boxed calls go to BoxedCodec, built from that key and BareCodec, and bare calls
 * go to BareCodec, whose size is 0. Reading a bare value ignores the source and returns a new
 * instance.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputRoleRegular extends TLInputRole {
    public TLInputRoleRegular() {
    }

    @Override
    public final int bareSize() {
        // Returns the key BoxedCodec is constructed with; the encoded body length is given by
        // BareCodec.computeSize instead.
        return -1074389087;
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
        return "TLInputRoleRegular" +
                "{" +
                hashCode() +
                "}" +
                "[#bff61fa1]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputRoleRegular> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Touching BareCodec.INSTANCE initializes BareCodec first, so a non-null bare codec
            // reaches the base class.
            super(-1074389087, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE;

        static {
            INSTANCE = new BareCodec();
        }

        public TLInputRoleRegular read(Reader source) {
            // source is never read, so decoding this variant leaves the reader position unchanged.
            TLInputRoleRegular ___model = new TLInputRoleRegular();
            return ___model;
        }

        public void write(Writer dest, TLInputRoleRegular model) {
            // The reserved size is 0 and no field writes follow it.
            ensureCapacity(dest, computeSize(model));
        }

        public int computeSize(TLInputRoleRegular model) {
            return 0;
        }

        @Override
        public int size(Object o) {
            return computeSize((TLInputRoleRegular) o);
        }

        @Override
        public void encode(Writer dest, Object o) {
            write(dest, (TLInputRoleRegular) o);
        }

        @Override
        public Object decode(Reader source) {
            return read(source);
        }
    }
}
