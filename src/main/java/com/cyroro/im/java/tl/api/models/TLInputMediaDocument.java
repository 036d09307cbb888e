/*
 * Refers to an existing document by two 64-bit values, an id and an access hash, and moves them
 * through Int64Codec. write and size choose between the boxed form, run by BoxedCodec with its
 * fixed constant, and the bare form, which is just the two values written by BareCodec. BareCodec
 * reads and writes the id first and the access hash second.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaDocument extends TLInputMedia {

    /**
     * These are boxed Longs, so they can be null, but toString calls toString on both directly and
     * so needs both set.
     */
    private Long documentId;
    private Long accessHash;

    public TLInputMediaDocument() {
    }

    public TLInputMediaDocument(
            Long documentId,
            Long accessHash
    ) {

        this.documentId = documentId;
        this.accessHash = accessHash;
    }

    @Override
    public final int bareSize() {
        // A fixed number shared with the BoxedCodec constructor, not a length computed from the
        // two values.
        return 477855181;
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
        // The document id is printed under the label id, after the fixed bracketed tag.
        return "TLInputMediaDocument{" +
                hashCode() +
                "}[#1c7b7dcd]" +
                "(" +
                "id: " + documentId.toString() +
                ", accessHash: " + accessHash.toString() +
                ')';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaDocument> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(477855181, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return bodySize((TLInputMediaDocument) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            writeBody(writer, (TLInputMediaDocument) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaDocument readBody(Reader reader) {

            // Arguments are evaluated left to right, so the first 64-bit value read becomes
            // documentId and the second accessHash, mirroring writeBody.
            return new TLInputMediaDocument(
                    Int64Codec.INSTANCE.readInt64(reader),
                    Int64Codec.INSTANCE.readInt64(reader)
            );
        }

        public void writeBody(Writer writer, TLInputMediaDocument model) {
            // Reserves room for both values before either is written.
            ensureCapacity(writer, bodySize(model));
            Int64Codec.INSTANCE.encode(writer, model.documentId);
            Int64Codec.INSTANCE.encode(writer, model.accessHash);
        }

        public int bodySize(TLInputMediaDocument model) {
            // The sum of the two Int64Codec sizes, matching the two encode calls in writeBody one
            // for one.
            return
                    Int64Codec.INSTANCE.size(model.documentId) +
                            Int64Codec.INSTANCE.size(model.accessHash);
        }
    }
}
