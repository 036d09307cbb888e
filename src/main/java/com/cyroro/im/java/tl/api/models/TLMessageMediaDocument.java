/*
 * Wraps one document as message media and encodes it by delegating entirely to TLDocument's boxed
 * codec. write and size choose between this type's BoxedCodec, constructed from CONSTRUCTOR_ID and
 * the bare codec, and BareCodec, whose bytes are just the nested boxed document. Reading, writing
 * and sizing all go through TLDocument.BoxedCodec.INSTANCE, so even the bare form of this type
 * includes whatever that boxed codec writes for the document.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMessageMediaDocument extends TLMessageMedia {

    private static final int CONSTRUCTOR_ID = 0x26cca60b;
    private TLDocument document;

    public TLMessageMediaDocument() {
    }

    public TLMessageMediaDocument(TLDocument document) {
        this.document = document;
    }

    /**
     * Gives back the constructor ID constant, the value that is also handed to BoxedCodec.
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    public final TLDocument getDocument() {
        return document;
    }

    /**
     * A true flag goes through BoxedCodec with this type's ID; a false flag writes only the nested
     * boxed document.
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
     * Picks the same codec for each flag as write does, so the reported size matches what write
     * would produce.
     */
    @Override
    public final int size(boolean useBoxed) {
        return useBoxed ? BoxedCodec.INSTANCE.size(this) :
                BareCodec.INSTANCE.computeSize(this);
    }

    /**
     * Delegates to the document's own toString; the bracketed hex repeats CONSTRUCTOR_ID.
     */
    @Override
    public String toString() {
        return "TLMessageMediaDocument" +
                "{" + hashCode() + "}" +
                "[#26cca60b]" +
                "(document: " + document.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageMediaDocument> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSize((TLMessageMediaDocument) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            serialize(writer, (TLMessageMediaDocument) object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }

        /**
         * The result of the document codec's decode goes straight into the constructor, with no
         * cast.
         */
        public TLMessageMediaDocument deserialize(Reader reader) {
            return new TLMessageMediaDocument(
                TLDocument.BoxedCodec.INSTANCE.decode(reader)
            );
        }

        /**
         * Reserves capacity for the whole nested document before encoding it.
         */
        public void serialize(Writer writer, TLMessageMediaDocument object) throws EncodingException {
            ensureCapacity(writer, computeSize(object));

            TLDocument.BoxedCodec.INSTANCE.encode(writer, object.document);
        }

        /**
         * The bare size is exactly the boxed document's size, because the document is the only
         * content.
         */
        public int computeSize(TLMessageMediaDocument object) {
            return TLDocument.BoxedCodec.INSTANCE.size(object.document);
        }
    }
}
