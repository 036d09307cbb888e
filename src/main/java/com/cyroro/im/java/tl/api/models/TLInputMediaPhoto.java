/*
 * Wraps a reference to a photo as media. The nested value is read, written and measured through
 * the boxed codec of TLInputPhoto. write and size select either the boxed form of this wrapper,
 * run by BoxedCodec with its fixed constant, or the bare form, which holds only the nested photo
 * value. Reading happens only in BareCodec.readBody, which takes one boxed value from the reader.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaPhoto extends TLInputMedia {

    /**
     * toString calls toString on this field directly, so it needs a value.
     */
    private TLInputPhoto photo;

    public TLInputMediaPhoto() {
    }

    public TLInputMediaPhoto(
            TLInputPhoto photo
    ) {

        this.photo = photo;
    }

    @Override
    public final int bareSize() {
        // The same constant that the BoxedCodec constructor gets, kept fixed rather than derived
        // from the photo.
        return -472796324;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    @Override
    public String toString() {
        return "TLInputMediaPhoto{" +
                hashCode() +
                "}[#e3d1b35c]" +
                "(" +
                "id: " + photo.toString() +
                ')';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaPhoto> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-472796324, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return bodySize((TLInputMediaPhoto) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            // Declares EncodingException because the nested encode in writeBody can throw it.
            writeBody(writer, (TLInputMediaPhoto) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaPhoto readBody(Reader reader) {

            return new TLInputMediaPhoto(
                    (TLInputPhoto) TLInputPhoto.BoxedCodec.instance.decode(reader)
            );
        }

        public void writeBody(Writer writer, TLInputMediaPhoto model) throws EncodingException {
            // Reserves the full nested size before the single encode.
            ensureCapacity(writer, bodySize(model));
            TLInputPhoto.BoxedCodec.instance.encode(writer, model.photo);
        }

        public int bodySize(TLInputMediaPhoto model) {
            // Exactly the nested boxed size, with no extra bytes from this wrapper.
            return
                    TLInputPhoto.BoxedCodec.instance.size(model.photo);
        }
    }
}
