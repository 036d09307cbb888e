/*
 * One of the field-less gender values. Its bare form is empty, so the boxed codec, built from
 * CONSTRUCTOR and the bare codec, is what identifies it. write and size pick one of the two codecs
 * by the boxed flag. The bare codec sizes it at zero, writes nothing, and creates a new instance
 * on read without consuming input.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGenderFemale extends TLGender{

    /**
     * 0xdb0565e3
     */
    public static final int CONSTRUCTOR = -620403229;

    /**
     * Constructor for TLGenderFemale
     */
    public TLGenderFemale(){}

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
        // The bare branch is always zero, because computeSize returns a constant.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString(){
        return "TLGenderFemale{" + hashCode() + "}[#db0565e3]";
    }

    /**
     * Boxed codec for TLGenderFemale
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGenderFemale> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // The bare codec's nested class is initialized on first use, so its INSTANCE is ready
            // when it is paired with CONSTRUCTOR.
            super(CONSTRUCTOR, BareCodec.INSTANCE);
        }

    }

    /**
     * Bare codec for TLGenderFemale
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLGenderFemale) value);
        }

        @Override
        public void encode(Writer w, Object value) {
            write(w, (TLGenderFemale) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Read TLGenderFemale
         * @param r reader
         * @return TLGenderFemale
         */
        public TLGenderFemale read(Reader r){
            // Reads nothing from r and returns a fresh object each time, so instances are not
            // shared between decodes.
            return new TLGenderFemale();
        }

        /**
         * Write TLGenderFemale
         * @param w writer
         * @param value value of TLGenderFemale
         */
        public void write(Writer w, TLGenderFemale value){
            // Capacity is requested for zero, and no field write follows.
            ensureCapacity(w, computeSize(value));
        }

        /**
         * Compute size TLGenderFemale
         * @param value value of TLGenderFemale
         * @return TLGenderFemale size
         */
        public int computeSize(TLGenderFemale value){
            // Zero because there are no fields; write and read would need matching steps if one
            // were added.
            return 0;
        }
    }
}
