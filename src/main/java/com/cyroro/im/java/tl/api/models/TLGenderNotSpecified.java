/*
 * The gender value used when none is given. It has no fields, so its bare form is empty, and only
 * the boxed codec, built from CONSTRUCTOR and the bare codec, distinguishes it. write and size
 * send the call to the boxed or bare codec by the flag. The bare codec sizes it at zero, writes
 * nothing, and reads back a new instance without advancing the reader.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGenderNotSpecified extends TLGender{

    /**
     * 0x6166753a
     */
    public static final int CONSTRUCTOR = 1634104634;

    /**
     * Constructor for TLGenderNotSpecified
     */
    public TLGenderNotSpecified(){}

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
        // The bare branch returns zero in every case, since computeSize is a constant.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString(){
        return "TLGenderNotSpecified{" + hashCode() + "}[#6166753a]";
    }

    /**
     * Boxed codec for TLGenderNotSpecified
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGenderNotSpecified> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // The nested bare codec class is initialized on first use, so its INSTANCE already
            // exists when it is combined with CONSTRUCTOR here.
            super(CONSTRUCTOR, BareCodec.INSTANCE);
        }

    }

    /**
     * Bare codec for TLGenderNotSpecified
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLGenderNotSpecified) value);
        }

        @Override
        public void encode(Writer w, Object value) {
            write(w, (TLGenderNotSpecified) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Read TLGenderNotSpecified
         * @param r reader
         * @return TLGenderNotSpecified
         */
        public TLGenderNotSpecified read(Reader r){
            // Nothing is read from r, so a bare decode leaves the reader position as it was, and
            // each call creates a new object.
            return new TLGenderNotSpecified();
        }

        /**
         * Write TLGenderNotSpecified
         * @param w writer
         * @param value value of TLGenderNotSpecified
         */
        public void write(Writer w, TLGenderNotSpecified value){
            // Capacity for a zero-length payload is requested, and no field write follows.
            ensureCapacity(w, computeSize(value));
        }

        /**
         * Compute size TLGenderNotSpecified
         * @param value value of TLGenderNotSpecified
         * @return TLGenderNotSpecified size
         */
        public int computeSize(TLGenderNotSpecified value){
            // Zero because there are no fields; adding one requires matching changes to read,
            // write and this sum.
            return 0;
        }
    }
}
