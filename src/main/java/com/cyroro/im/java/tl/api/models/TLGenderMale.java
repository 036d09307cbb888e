/*
 * A field-less gender value whose bare form is empty, so only the boxed codec, pairing CONSTRUCTOR
 * with the bare codec, marks it on the wire. write and size forward to one codec or the other
 * according to the boxed flag. The bare codec reports size zero, writes nothing, and reads back a
 * new instance without touching the input.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGenderMale extends TLGender{

    /**
     * 0xb642675c
     */
    public static final int CONSTRUCTOR = -1237162148;

    /**
     * Constructor for TLGenderMale
     */
    public TLGenderMale(){}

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
        // With boxed false this is always zero, since computeSize returns 0.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString(){
        return "TLGenderMale{" + hashCode() + "}[#b642675c]";
    }

    /**
     * Boxed codec for TLGenderMale
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGenderMale> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // The bare codec lives in its own nested class, initialized on first access, so
            // INSTANCE is set when it is passed here.
            super(CONSTRUCTOR, BareCodec.INSTANCE);
        }

    }

    /**
     * Bare codec for TLGenderMale
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLGenderMale) value);
        }

        @Override
        public void encode(Writer w, Object value) {
            write(w, (TLGenderMale) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Read TLGenderMale
         * @param r reader
         * @return TLGenderMale
         */
        public TLGenderMale read(Reader r){
            // No input is consumed, so the reader stays where it was, and every decode yields a
            // separate object.
            return new TLGenderMale();
        }

        /**
         * Write TLGenderMale
         * @param w writer
         * @param value value of TLGenderMale
         */
        public void write(Writer w, TLGenderMale value){
            // The requested capacity is zero, and nothing is written afterwards.
            ensureCapacity(w, computeSize(value));
        }

        /**
         * Compute size TLGenderMale
         * @param value value of TLGenderMale
         * @return TLGenderMale size
         */
        public int computeSize(TLGenderMale value){
            // The type has no fields, so its bare payload is empty.
            return 0;
        }
    }
}
