/*
 * Models a user status variant that carries no fields, so its bare form has size zero and reading
 * it takes nothing from the Reader. The write and size methods pick between the boxed codec, built
 * from the id and BareCodec.INSTANCE, and the bare codec, whose read, encode and computeSize paths
 * all stay field-free.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Empty user status TL type (constructor #79030a28).
 */
public final class TLUserStatusEmpty extends TLUserStatus {


    /**
     * Empty constructor.
     */
    public TLUserStatusEmpty() {
        super();
    }




    /**
     * Identifier of type that is used to encode it along with data
     * that constructor contains (if any).
     */
    @Override
    public final int bareSize() {
        // Returns the constructor id rather than a byte count; the same literal is passed to
        // BoxedCodec's super call and keyed for this variant in TLUserStatus's codec map.
        return 2030242344;
    }

    @Override
    public final void write(Writer w, boolean writeId) throws EncodingException {
        if (writeId) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.encode(w, this);
        }
    }

    @Override
    public final int size(boolean writeId) {
        // With writeId false the result is 0, as computeSize adds nothing.
        return writeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLUserStatusEmpty{" + hashCode() + "}"
                + "[#79030a28]";
    }
    /**
     * Boxed type codec.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserStatusEmpty> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            super(2030242344, BareCodec.INSTANCE);
        }
    }
    /**
     * Bare type codec.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();


        @Override
        public int size(Object instance) {
            return computeSize(((TLUserStatusEmpty) instance));
        }

        @Override
        public void encode(Writer w, Object instance) {
            // Any object that is not a TLUserStatusEmpty fails this cast with ClassCastException.
            encode(w, ((TLUserStatusEmpty) instance));
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        public TLUserStatusEmpty read(Reader r) {

            // Builds a new instance on each call without reading anything from r.
            return new TLUserStatusEmpty(
            );
        }

        public void encode(Writer w, TLUserStatusEmpty instance) {
            final int sizeOfInstance = computeSize(instance);
            ensureCapacity(w, sizeOfInstance);

        }

        public int computeSize(TLUserStatusEmpty instance) {
            int sizeOfinstance = 0;
            return sizeOfinstance;
        }
    }
}
