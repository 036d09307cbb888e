/*
 * Holds a newly uploaded document as a file reference, a MIME type string and a list of
 * attributes. These are handled in that fixed order in readBody, writeBody and bodySize: the file
 * through TLInputFile's boxed codec, the MIME type through StringCodec, and the list last. write
 * and size choose either the boxed form, via BoxedCodec and its fixed constant, or the bare body
 * from BareCodec. Moving one part in any of the three methods breaks the match between the bytes
 * written and the bytes read.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * Freshly uploaded document with its MIME type and a list of document attributes. The list goes
 * through GenericCodec.documentAttributeVector in read, write and size alike.
 */
public final class TLInputMediaUploadedDocument extends TLInputMedia {

    /**
     * toString calls toString on this field directly, so printing needs it set.
     */
    private TLInputFile file;
    private String mimeType;
    /**
     * The list is stored as passed to the constructor; formatting goes through
     * Formatters.formatVector.
     */
    private List<TLDocumentAttribute> attributes;

    public TLInputMediaUploadedDocument() {
    }

    public TLInputMediaUploadedDocument(
            TLInputFile file,
            String mimeType,
            List<TLDocumentAttribute> attributes
    ) {

        this.file = file;
        this.mimeType = mimeType;
        this.attributes = attributes;
    }

    @Override
    public final int bareSize() {
        // The same constant that the BoxedCodec constructor receives, not a length derived from
        // the fields.
        return -958175149;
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
        return "TLInputMediaUploadedDocument{" +
                hashCode() +
                "}[#c6e36853]" +
                "(" +
                "file: " + file.toString() +
                ", mimeType: " + Formatters.formatString(mimeType) +
                ", attributes: " + Formatters.formatVector(attributes) +
                ')';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaUploadedDocument> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here initialises that class first, so the base class gets
            // a non-null bare codec.
            super(-958175149, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return bodySize((TLInputMediaUploadedDocument) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            // Declares EncodingException because the nested file and list encodes can throw it.
            writeBody(writer, (TLInputMediaUploadedDocument) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaUploadedDocument readBody(Reader reader) {

            // Arguments are read left to right, so the file comes off the stream first, then the
            // MIME string, then the attribute list.
            return new TLInputMediaUploadedDocument(
                    TLInputFile.BoxedCodec.instance.decode(reader),
                    StringCodec.instance.readString(reader),
                    GenericCodec.documentAttributeVector.decode(reader)
            );
        }

        public void writeBody(Writer writer, TLInputMediaUploadedDocument model) throws EncodingException {
            // Requests room for the file, the string and the whole list before anything is
            // written.
            ensureCapacity(writer, bodySize(model));
            TLInputFile.BoxedCodec.instance.encode(writer, model.file);
            StringCodec.instance.writeString(writer, model.mimeType);
            GenericCodec.documentAttributeVector.encode(writer, model.attributes);
        }

        public int bodySize(TLInputMediaUploadedDocument model) {
            // One term per part written in writeBody, in the same order, so size(false) matches
            // the bare bytes.
            return
                    TLInputFile.BoxedCodec.instance.size(model.file) +
                            StringCodec.instance.stringSize(model.mimeType) +
                            GenericCodec.documentAttributeVector.size(model.attributes);
        }
    }
}
