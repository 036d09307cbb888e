/*
 * Holds an uploaded file reference, a caption string and a geo point, and converts them to and
 * from the Writer and Reader wire form. write and size choose a path: boxed goes through
 * BoxedCodec, which is built with the class constant, and bare goes straight to
 * BareCodec.writeBody and bodySize. BareCodec writes, reads and sizes the three fields in one
 * fixed order: file, caption, geoPoint. readBody, writeBody and bodySize must therefore change
 * together.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputMediaUploadedPhotoExt extends TLInputMedia {
    private TLInputFile file;
    private String caption;
    private TLInputGeoPoint geoPoint;

    public TLInputMediaUploadedPhotoExt() {

    }

    public TLInputMediaUploadedPhotoExt(TLInputFile file, String caption, TLInputGeoPoint geoPoint) {
        this.file = file;
        this.caption = caption;
        this.geoPoint = geoPoint;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec passes to its superclass and toString prints
        // in hex, so the three must stay equal.
        return -1876919357;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path goes through BoxedCodec and its constant, while the bare path writes only
        // the field body.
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
        StringBuilder sb = new StringBuilder("TLInputMediaUploadedPhotoExt");
        sb.append("{").append(hashCode()).append("}");
        // A negative constant like this one prints as eight two's-complement hex digits, with no
        // minus sign.
        sb.append("[").append("#").append(Integer.toHexString(-1876919357)).append("]");
        sb.append("(");
        // file and geoPoint must be non-null here because toString is called on them directly,
        // while caption goes through Formatters.formatString.
        sb.append("file: ")
                .append(file.toString())
                .append(", ");
        sb.append("caption: ")
                .append(Formatters.formatString(caption))
                .append(", ");
        sb.append("geoPoint: ")
                .append(geoPoint.toString());
        sb.append(")");
        return sb.toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaUploadedPhotoExt> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance here starts BareCodec's class initialization if needed,
            // so the bare codec exists before this one is built.
            super(-1876919357, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @SuppressWarnings("RedundantCast")
        @Override
        public int size(Object object) {
            // The cast is unchecked, so an object of any other type raises ClassCastException.
            return bodySize((TLInputMediaUploadedPhotoExt) object);
        }

        @SuppressWarnings("RedundantCast")
        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            writeBody(writer, (TLInputMediaUploadedPhotoExt) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaUploadedPhotoExt readBody(Reader reader) {
            // Java evaluates constructor arguments left to right, which is what makes the reads
            // follow writeBody's file, caption, geoPoint order.
            return new TLInputMediaUploadedPhotoExt(
                    TLInputFile.BoxedCodec.instance.decode(reader),
                    StringCodec.instance.readString(reader),
                    (TLInputGeoPoint) TLInputGeoPoint.BoxedCodec.instance.decode(reader)
                    );
        }

        public void writeBody(Writer writer, TLInputMediaUploadedPhotoExt object) throws EncodingException {
            // The full body size goes to the inherited ensureCapacity before any field is written,
            // so bodySize must count exactly the fields written below.
            ensureCapacity(writer, bodySize(object));
            TLInputFile.BoxedCodec.instance.encode(writer, object.file);
            StringCodec.instance.writeString(writer, object.caption);
            TLInputGeoPoint.BoxedCodec.instance.encode(writer, object.geoPoint);
        }

        public int bodySize(TLInputMediaUploadedPhotoExt object) {
            // Adds the boxed file size, the caption's string size and the boxed geoPoint size, one
            // term per field that writeBody writes.
            return TLInputFile.BoxedCodec.instance.size(object.file) +
                   StringCodec.instance.stringSize(object.caption) +
                   TLInputGeoPoint.BoxedCodec.instance.size(object.geoPoint);
        }
    }
}
