/*
 * Represents an account update that carries an organization id, a photo and a sequence number, and
 * encodes and decodes it. The bare body is organizationId as a 32-bit integer, then the photo
 * through TLPhoto's own boxed codec, then seq as a 32-bit integer. Callers choose the boxed or
 * bare form by passing the same flag to write and size. BoxedCodec puts this type's constant in
 * front of the body that BareCodec produces. The field order is shared by readBody, writeBody and
 * sizeOfBody, and all three must change together.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAccountUpdateOrganizationPhoto extends TLAccountUpdate {
    private Integer organizationId;

    /**
     * Always handled in boxed form through TLPhoto.BoxedCodec.instance.
     */
    private TLPhoto photo;

    private Integer seq;

    /**
     * All fields stay null, and toString and the codecs dereference them, so use the
     * three-argument constructor.
     */
    public TLAccountUpdateOrganizationPhoto() {
    }

    public TLAccountUpdateOrganizationPhoto(Integer organizationId, TLPhoto photo, Integer seq) {
        this.organizationId = organizationId;
        this.photo = photo;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        // Equal to the constant given to BoxedCodec's base constructor; both must move together.
        return -1875587430;
    }

    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final TLPhoto getPhoto() {
        return photo;
    }

    @Override
    public final Integer getSeq() {
        return seq;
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
        // Uses the same branch as write, so the size always matches that output.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // Calls toString on all three fields, so none may be null.
        return "TLAccountUpdateOrganizationPhoto{" + hashCode() + "}[#9034ce9a]" +
                "(organizationId: " + organizationId.toString() +
                ", photo: " + photo.toString() +
                ", seq: " + seq.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountUpdateOrganizationPhoto> {
        public final static BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            // Binds the boxed form to BareCodec.INSTANCE for the body.
            super(-1875587430, TLAccountUpdateOrganizationPhoto.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOfBody((TLAccountUpdateOrganizationPhoto) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLAccountUpdateOrganizationPhoto) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAccountUpdateOrganizationPhoto readBody(Reader reader) {
            // Arguments are evaluated left to right, which gives the read order id, photo, seq.
            // The decoded photo is cast, and an object of another type throws ClassCastException.
            return new TLAccountUpdateOrganizationPhoto(
                    Int32Codec.INSTANCE.readInt32(reader),
                    (TLPhoto) TLPhoto.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLAccountUpdateOrganizationPhoto instance) throws EncodingException {
            // Reserves the full body size first, including the boxed photo, so sizeOfBody must
            // stay complete.
            ensureCapacity(writer, sizeOfBody(instance));

            Int32Codec.INSTANCE.encode(writer, instance.organizationId);
            TLPhoto.BoxedCodec.instance.encode(writer, instance.photo);
            Int32Codec.INSTANCE.encode(writer, instance.seq);
        }

        public int sizeOfBody(TLAccountUpdateOrganizationPhoto instance) {
            // Sums the id size, the boxed photo size and the seq size, matching writeBody part for
            // part.
            return Int32Codec.INSTANCE.size(instance.organizationId) + TLPhoto.BoxedCodec.instance.size(instance.photo) + Int32Codec.INSTANCE.size(instance.seq);
        }
    }
}
