/*
 * Models an unauthorized error with no fields, so its bare form is empty. Only the boxed codec,
 * built from CONSTRUCTOR and the bare codec, sets it apart from other types. write and size choose
 * the boxed or bare codec by the flag. The bare codec reports a size of zero, writes nothing, and
 * builds a fresh instance on read without consuming input.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorUnauthorizedAccount extends TLErrorUnauthorized{

    /**
     * 0x15a3cfc4
     */
    public static final int CONSTRUCTOR = 363057092;

    /**
     * Constructor for TLErrorUnauthorizedAccount
     */
    public TLErrorUnauthorizedAccount(){}

    /**
     * Constructor id of this type
     * @return CONSTRUCTOR
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed){
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // In the bare case this is always zero, because computeSize returns a constant 0.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString(){
        return "TLErrorUnauthorizedAccount{" + hashCode() + "}[#15a3cfc4]";
    }

    /**
     * Boxed codec for TLErrorUnauthorizedAccount
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorUnauthorizedAccount> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // The bare codec is created on first use of its own nested class, so it is ready when
            // it is paired with CONSTRUCTOR here.
            super(CONSTRUCTOR, BareCodec.INSTANCE);
        }

    }

    /**
     * Bare codec for TLErrorUnauthorizedAccount
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLErrorUnauthorizedAccount) value);
        }

        @Override
        public void encode(Writer w, Object value) {
            write(w, (TLErrorUnauthorizedAccount) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Read TLErrorUnauthorizedAccount
         * @param r reader
         * @return TLErrorUnauthorizedAccount
         */
        public TLErrorUnauthorizedAccount read(Reader r){
            // Nothing is read from r, so decoding the bare form leaves the reader where it was.
            // Each call returns a new object rather than a shared one.
            return new TLErrorUnauthorizedAccount();
        }

        /**
         * Write TLErrorUnauthorizedAccount
         * @param w writer
         * @param value value of TLErrorUnauthorizedAccount
         */
        public void write(Writer w, TLErrorUnauthorizedAccount value){
            // Capacity is requested for a size of zero, and no field is written after it.
            ensureCapacity(w, computeSize(value));
        }

        /**
         * Compute size TLErrorUnauthorizedAccount
         * @param value value of TLErrorUnauthorizedAccount
         * @return TLErrorUnauthorizedAccount size
         */
        public int computeSize(TLErrorUnauthorizedAccount value){
            // Zero because the type has no fields. If a field is added, write and read must gain
            // the matching steps too.
            return 0;
        }
    }
}
