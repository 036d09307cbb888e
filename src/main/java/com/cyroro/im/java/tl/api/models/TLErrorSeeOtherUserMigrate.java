/*
 * Models an error that carries a single string, address, and converts it to and from the wire
 * form. The write and size methods use the boxed flag to pick a codec. One choice is the nested
 * boxed codec, which pairs CONSTRUCTOR with the bare codec. The other is the bare codec, which
 * handles only the address string through StringCodec. Reading, writing and sizing all end in the
 * bare codec, so its three methods must agree on the one field.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLErrorSeeOtherUserMigrate extends TLErrorSeeOther{

    /**
     * 0x51a9f7e1
     */
    public static final int CONSTRUCTOR = 1370093537;

    /**
     * Only payload field; the no-argument constructor leaves it unset, and the bare codec passes
     * it to StringCodec as it is.
     */
    private String address;

    /**
     * Constructor for TLErrorSeeOtherUserMigrate
     */
    public TLErrorSeeOtherUserMigrate(){}

    /**
     * Constructor for TLErrorSeeOtherUserMigrate
     */
    public TLErrorSeeOtherUserMigrate(String address){
        this.address = address;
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
        // The boxed size comes from the boxed codec. The bare size is just the encoded length of
        // address as StringCodec reports it.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString(){
        return "TLErrorSeeOtherUserMigrate{" + hashCode() + "}[#51a9f7e1](address: " + Formatters.formatString(address) + ")";
    }

    /**
     * Boxed codec for TLErrorSeeOtherUserMigrate
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorSeeOtherUserMigrate> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec is a separate nested class whose INSTANCE is created when that class is
            // first used, so it is already set when it is passed here along with CONSTRUCTOR.
            super(CONSTRUCTOR, BareCodec.INSTANCE);
        }

    }

    /**
     * Bare codec for TLErrorSeeOtherUserMigrate
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLErrorSeeOtherUserMigrate) value);
        }

        @Override
        public void encode(Writer w, Object value) {
            write(w, (TLErrorSeeOtherUserMigrate) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Read TLErrorSeeOtherUserMigrate
         * @param r reader
         * @return TLErrorSeeOtherUserMigrate
         */
        public TLErrorSeeOtherUserMigrate read(Reader r){
            // Consumes exactly one string from the reader. No constructor id is read here, because
            // this is the bare form.
            return new TLErrorSeeOtherUserMigrate(
                StringCodec.instance.readString(r)
            );
        }

        /**
         * Write TLErrorSeeOtherUserMigrate
         * @param w writer
         * @param value value of TLErrorSeeOtherUserMigrate
         */
        public void write(Writer w, TLErrorSeeOtherUserMigrate value){
            // Room for the full computed size is requested before the string is written, so
            // computeSize has to stay in step with the writes below whenever a field is added.
            ensureCapacity(w, computeSize(value));
            StringCodec.instance.writeString(w, value.address);
        }

        /**
         * Compute size TLErrorSeeOtherUserMigrate
         * @param value value of TLErrorSeeOtherUserMigrate
         * @return TLErrorSeeOtherUserMigrate size
         */
        public int computeSize(TLErrorSeeOtherUserMigrate value){
            return StringCodec.instance.stringSize(value.address);
        }
    }
}
