/*
 * Wraps one photo as message media, delegating its bytes to TLPhoto's boxed codec, which is
 * reached through its static field named instance. write and size choose between this type's
 * BoxedCodec, built from CONSTRUCTOR_ID and the bare codec, and BareCodec, whose body is exactly
 * the boxed photo. deserialize casts the nested decode result to TLPhoto. serialize reserves the
 * nested size before encoding, and computeSize reports that same nested size, so the reserved
 * capacity matches the bytes written.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMessageMediaPhoto extends TLMessageMedia {

    /**
     * Tag supplied to BoxedCodec; the bracketed hex in toString repeats it.
     */
    private static final int CONSTRUCTOR_ID = 0x0ef954f4;
    private TLPhoto photo;

    public TLMessageMediaPhoto() {
    }

    public TLMessageMediaPhoto(TLPhoto photo) {
        this.photo = photo;
    }

    /**
     * Gives back the constructor ID constant that BoxedCodec is constructed with.
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    public final TLPhoto getPhoto() {
        return photo;
    }

    /**
     * A true flag writes this type's tag through BoxedCodec; a false flag writes only the boxed
     * photo.
     */
    @Override
    public final void write(Writer writer, boolean useBoxed) throws EncodingException {
        if (useBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.serialize(writer, this);
        }
    }

    /**
     * Each flag uses the same codec here as in write, so sizes agree with the output.
     */
    @Override
    public final int size(boolean useBoxed) {
        return useBoxed ? BoxedCodec.INSTANCE.size(this) :
                BareCodec.INSTANCE.computeSize(this);
    }

    /**
     * Delegates to the photo's own toString inside the type name and tag.
     */
    @Override
    public String toString() {
        return "TLMessageMediaPhoto" +
                "{" + hashCode() + "}" +
                "[#0ef954f4]" +
                "(photo: " + photo.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageMediaPhoto> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSize((TLMessageMediaPhoto) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            serialize(writer, (TLMessageMediaPhoto) object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }

        /**
         * The nested codec's decode result is cast to TLPhoto before construction.
         */
        public TLMessageMediaPhoto deserialize(Reader reader) {
            return new TLMessageMediaPhoto(
                (com.cyroro.im.java.tl.api.models.TLPhoto) com.cyroro.im.java.tl.api.models.TLPhoto.BoxedCodec.instance.decode(reader)
            );
        }

        /**
         * Capacity for the entire boxed photo is reserved before it is encoded.
         */
        public void serialize(Writer writer, TLMessageMediaPhoto object) throws EncodingException {
            ensureCapacity(writer, computeSize(object));

            com.cyroro.im.java.tl.api.models.TLPhoto.BoxedCodec.instance.encode(writer, object.photo);
        }

        /**
         * The bare size equals the boxed photo's size, since the photo is the only field.
         */
        public int computeSize(TLMessageMediaPhoto object) {
            return com.cyroro.im.java.tl.api.models.TLPhoto.BoxedCodec.instance.size(object.photo);
        }
    }
}
