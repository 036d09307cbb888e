/*
 * Models a conversation action that holds a photo and a version number, and moves it to and from
 * the TL wire form. The model's write and size choose the boxed or the bare nested codec. The bare
 * codec writes the photo through TLPhoto's boxed codec and then an int32 version. It reads them
 * back in that order and casts the decoded photo to TLPhoto. The boxed codec pairs this class's
 * constructor id with the bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Model from API
 * [#0e32847f]
 */
public final class TLMessageActionConversationEditPhoto extends TLMessageAction {

    /**
     * Always encoded boxed inside the body, so its own id travels with it.
     */
    private TLPhoto photo;
    private Integer version;

    public TLMessageActionConversationEditPhoto() {

    }

    public TLMessageActionConversationEditPhoto(TLPhoto photo, Integer version) {
        this.photo = photo;
        this.version = version;
    }

    /**
     * @return [#0e32847f] hash
     */
    @Override
    public final int bareSize() {
        // Constructor id rather than a length: hex 0e32847f is 238,191,743, below 2^31, so it
        // stays positive and matches the BoxedCodec id.
        return 238191743;
    }

    public final TLPhoto getPhoto() {
        return photo;
    }

    public final Integer getVersion() {
        return version;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeBody(this);
    }

    @Override
    public String toString() {
        // photo and version are both dereferenced, so printing needs both set.
        return "TLMessageActionConversationEditPhoto{" + this.hashCode() + "}[#0e32847f]" + "(photo: " + photo.toString() + ", version: " + version.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionConversationEditPhoto> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(238191743, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public void encode(Writer writer, Object modelObject) throws EncodingException {
            writeBody(writer, (TLMessageActionConversationEditPhoto) modelObject);
        }

        @Override
        public int size(Object modelObject) {
            return sizeBody((TLMessageActionConversationEditPhoto) modelObject);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLMessageActionConversationEditPhoto readBody(Reader reader) {
            return new TLMessageActionConversationEditPhoto(
                    ((TLPhoto) TLPhoto.BoxedCodec.instance.decode(reader)),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLMessageActionConversationEditPhoto model) throws EncodingException {
            ensureCapacity(writer, sizeBody(model));
            // Written with the boxed codec to match the boxed decode in readBody; a bare write
            // here would break that pairing.
            TLPhoto.BoxedCodec.instance.encode(writer, model.photo);

            Int32Codec.INSTANCE.encode(writer, model.version);
        }

        public int sizeBody(TLMessageActionConversationEditPhoto model) {
            int size = 0;

            // The photo's size is taken from its boxed codec, the same form that writeBody writes.
            size += TLPhoto.BoxedCodec.instance.size(model.photo);
            size += Int32Codec.INSTANCE.size(model.version);

            return size;
        }
    }

}
