/*
 * Models an unauthorized error that carries one 32-bit organization id and converts it to and from
 * the wire. The bare codec reads and writes that id through Int32Codec and sizes it the same way.
 * The boxed codec combines CONSTRUCTOR with the bare codec. write and size only dispatch on the
 * boxed flag to one of these two codecs.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorUnauthorizedUser extends TLErrorUnauthorized{

    /**
     * 0x54049d6c
     */
    public static final int CONSTRUCTOR = 1409588588;

    /**
     * This is a boxed Integer rather than an int, so the no-argument constructor leaves it null.
     */
    private Integer organizationId;

    /**
     * Constructor for TLErrorUnauthorizedUser
     */
    public TLErrorUnauthorizedUser(){}

    /**
     * Constructor for TLErrorUnauthorizedUser
     */
    public TLErrorUnauthorizedUser(Integer organizationId){
        this.organizationId = organizationId;
    }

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
        // The bare size comes only from Int32Codec's size for organizationId, since there is no
        // other field.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString(){
        return "TLErrorUnauthorizedUser{" + hashCode() + "}[#54049d6c](organizationId: " + organizationId.toString() + ")";
    }

    /**
     * Boxed codec for TLErrorUnauthorizedUser
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorUnauthorizedUser> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Pairs CONSTRUCTOR with the shared bare codec, whose nested class is initialized on
            // first use and so is ready here.
            super(CONSTRUCTOR, BareCodec.INSTANCE);
        }

    }

    /**
     * Bare codec for TLErrorUnauthorizedUser
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLErrorUnauthorizedUser) value);
        }

        @Override
        public void encode(Writer w, Object value) {
            write(w, (TLErrorUnauthorizedUser) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Read TLErrorUnauthorizedUser
         * @param r reader
         * @return TLErrorUnauthorizedUser
         */
        public TLErrorUnauthorizedUser read(Reader r){
            // Reads a single 32-bit value as the organization id. The constructor id is not part
            // of this bare form.
            return new TLErrorUnauthorizedUser(
                Int32Codec.INSTANCE.readInt32(r)
            );
        }

        /**
         * Write TLErrorUnauthorizedUser
         * @param w writer
         * @param value value of TLErrorUnauthorizedUser
         */
        public void write(Writer w, TLErrorUnauthorizedUser value){
            // Space for the computed size is secured before the one field is written. computeSize
            // and this method must name the same fields in the same order.
            ensureCapacity(w, computeSize(value));
            Int32Codec.INSTANCE.encode(w, value.organizationId);
        }

        /**
         * Compute size TLErrorUnauthorizedUser
         * @param value value of TLErrorUnauthorizedUser
         * @return TLErrorUnauthorizedUser size
         */
        public int computeSize(TLErrorUnauthorizedUser value){
            // Int32Codec decides the size of the lone field, so the bare size equals that codec's
            // size for the id.
            return Int32Codec.INSTANCE.size(value.organizationId);
        }
    }
}
