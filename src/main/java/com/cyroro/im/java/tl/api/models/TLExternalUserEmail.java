/*
 * Models an external user identified by two strings, id and name, and serializes them through
 * StringCodec. The bare codec reads, writes and sizes the two strings in a fixed order, id then
 * name. The boxed codec combines CONSTRUCTOR with that bare codec, and write and size select one
 * of the two by the boxed flag. The getters return the stored fields directly.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLExternalUserEmail extends TLExternalUser{

    /**
     * 0x2857e24e
     */
    public static final int CONSTRUCTOR = 676848206;

    /**
     * Set only by the two-argument constructor; the no-argument constructor leaves both fields
     * null.
     */
    private String id;
    private String name;

    /**
     * Constructor for TLExternalUserEmail
     */
    public TLExternalUserEmail(){}

    /**
     * Constructor for TLExternalUserEmail
     */
    public TLExternalUserEmail(String id, String name){
        this.id = id;
        this.name = name;
    }

    /**
     * Constructor id of this type
     * @return CONSTRUCTOR
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR;
    }

    /**
     * Get id
     * @return value
     */
    @Override
    public final String getId(){
        return id;
    }

    /**
     * Get name
     * @return value
     */
    @Override
    public final String getName(){
        return name;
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
        // The bare size is the sum of the two string sizes, as computed in the bare codec.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString(){
        return "TLExternalUserEmail{" + hashCode() + "}[#2857e24e](id: " + Formatters.formatString(id) + ", name: " + Formatters.formatString(name) + ")";
    }

    /**
     * Boxed codec for TLExternalUserEmail
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLExternalUserEmail> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // CONSTRUCTOR is paired with the bare codec, whose nested class has already
            // initialized INSTANCE by the time it is read here.
            super(CONSTRUCTOR, BareCodec.INSTANCE);
        }

    }

    /**
     * Bare codec for TLExternalUserEmail
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLExternalUserEmail) value);
        }

        @Override
        public void encode(Writer w, Object value) {
            write(w, (TLExternalUserEmail) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Read TLExternalUserEmail
         * @param r reader
         * @return TLExternalUserEmail
         */
        public TLExternalUserEmail read(Reader r){
            // Java evaluates constructor arguments left to right, so the first string read becomes
            // id and the second becomes name, the same order write uses.
            return new TLExternalUserEmail(
                StringCodec.instance.readString(r),
                StringCodec.instance.readString(r)
            );
        }

        /**
         * Write TLExternalUserEmail
         * @param w writer
         * @param value value of TLExternalUserEmail
         */
        public void write(Writer w, TLExternalUserEmail value){
            // Space for both strings is requested up front. Swapping the two writes below would
            // still fit the space but would break read, which expects id first.
            ensureCapacity(w, computeSize(value));
            StringCodec.instance.writeString(w, value.id);
            StringCodec.instance.writeString(w, value.name);
        }

        /**
         * Compute size TLExternalUserEmail
         * @param value value of TLExternalUserEmail
         * @return TLExternalUserEmail size
         */
        public int computeSize(TLExternalUserEmail value){
            // Example: if StringCodec reports 8 for id and 12 for name, the bare size is 20.
            return StringCodec.instance.stringSize(value.id) + StringCodec.instance.stringSize(value.name);
        }
    }
}
