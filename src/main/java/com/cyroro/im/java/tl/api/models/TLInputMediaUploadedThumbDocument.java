/*
 * Holds an uploaded file, a second file reference named thumb, a MIME type string and a list of
 * document attributes, and encodes and decodes them. write and size either go through BoxedCodec
 * with the class constant or call BareCodec's writeBody and bodySize directly. BareCodec handles
 * the fields in one order: file, thumb, mimeType, attributes. The attribute list goes through
 * GenericCodec.documentAttributeVector rather than a per-element loop here.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLInputMediaUploadedThumbDocument extends TLInputMedia {
    private TLInputFile file;
    private TLInputFile thumb;
    private String mimeType;
    private List<TLDocumentAttribute> attributes;

    public TLInputMediaUploadedThumbDocument() {

    }

    public TLInputMediaUploadedThumbDocument(TLInputFile file, TLInputFile thumb, String mimeType, List<TLDocumentAttribute> attributes) {
        this.file = file;
        this.thumb = thumb;
        this.mimeType = mimeType;
        this.attributes = attributes;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec registers and toString prints in hex.
        return -2045074850;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path goes through BoxedCodec, while the bare path writes the four fields with
        // nothing before them.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ?
                BoxedCodec.instance.size(this) :
                BareCodec.instance.bodySize(this);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TLInputMediaUploadedThumbDocument");
        sb.append("{").append(hashCode()).append("}");
        sb.append("[").append("#").append(Integer.toHexString(-2045074850)).append("]");
        sb.append("(");
        // file and thumb must be non-null because toString is called on them, while mimeType and
        // attributes go through Formatters helpers.
        sb.append("file: ")
                .append(file.toString())
                .append(", ");
        sb.append("thumb: ")
                .append(thumb.toString())
                .append(", ");
        sb.append("mimeType: ")
                .append(Formatters.formatString(mimeType))
                .append(", ");
        sb.append("attributes: ")
                .append(Formatters.formatVector(attributes));
        sb.append(")");
        return sb.toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaUploadedThumbDocument> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs the class constant with BareCodec.instance, which Java initializes first if
            // this is its first use.
            super(-2045074850, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @SuppressWarnings("RedundantCast")
        @Override
        public int size(Object object) {
            // A wrong object type fails the cast with ClassCastException.
            return bodySize((TLInputMediaUploadedThumbDocument) object);
        }

        @SuppressWarnings("RedundantCast")
        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            writeBody(writer, (TLInputMediaUploadedThumbDocument) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaUploadedThumbDocument readBody(Reader reader) {
            // file and thumb are both read with TLInputFile.BoxedCodec, so swapping their order
            // here or in writeBody would silently swap the two files. Left-to-right argument
            // evaluation keeps the reads in writeBody's order.
            return new TLInputMediaUploadedThumbDocument(
                    TLInputFile.BoxedCodec.instance.decode(reader),
                    TLInputFile.BoxedCodec.instance.decode(reader),
                    StringCodec.instance.readString(reader),
                    GenericCodec.documentAttributeVector.decode(reader)
                    );
        }

        public void writeBody(Writer writer, TLInputMediaUploadedThumbDocument object) throws EncodingException {
            // Reserves the computed body size through the inherited ensureCapacity before the four
            // writes, so bodySize must match them.
            ensureCapacity(writer, bodySize(object));
            TLInputFile.BoxedCodec.instance.encode(writer, object.file);
            TLInputFile.BoxedCodec.instance.encode(writer, object.thumb);
            StringCodec.instance.writeString(writer, object.mimeType);
            GenericCodec.documentAttributeVector.encode(writer, object.attributes);
        }

        public int bodySize(TLInputMediaUploadedThumbDocument object) {
            // Adds two boxed file sizes, the MIME string size and the attribute vector size,
            // mirroring writeBody term for term.
            return TLInputFile.BoxedCodec.instance.size(object.file) +
                   TLInputFile.BoxedCodec.instance.size(object.thumb) +
                   StringCodec.instance.stringSize(object.mimeType) +
                   GenericCodec.documentAttributeVector.size(object.attributes);
        }
    }
}
