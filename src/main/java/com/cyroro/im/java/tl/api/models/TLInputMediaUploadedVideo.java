/*
 * Holds an uploaded file, duration, width, height and a MIME type, and encodes and decodes them.
 * write and size choose between BoxedCodec, which carries the class constant, and BareCodec's
 * body-only writeBody and bodySize. BareCodec reads, writes and sizes the five fields in one
 * order, with the three integers handled by Int32Codec between file and mimeType.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputMediaUploadedVideo extends TLInputMedia {
    private TLInputFile file;
    private Integer duration;
    private Integer width;
    private Integer height;
    private String mimeType;

    public TLInputMediaUploadedVideo() {

    }

    public TLInputMediaUploadedVideo(TLInputFile file, Integer duration, Integer width, Integer height, String mimeType) {
        this.file = file;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec passes to its superclass and toString prints
        // in hex.
        return -789315221;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path goes through BoxedCodec, while the bare path writes only the five fields.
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
        StringBuilder sb = new StringBuilder("TLInputMediaUploadedVideo");
        sb.append("{").append(hashCode()).append("}");
        sb.append("[").append("#").append(Integer.toHexString(-789315221)).append("]");
        sb.append("(");
        // file, duration, width and height must be non-null because toString is called on each of
        // them directly.
        sb.append("file: ")
                .append(file.toString())
                .append(", ");
        sb.append("duration: ")
                .append(duration.toString())
                .append(", ");
        // Width is printed under "w" and height under "h". For example, a 1280 by 720 video prints
        // as "w: 1280, h: 720".
        sb.append("w: ")
                .append(width.toString())
                .append(", ");
        sb.append("h: ")
                .append(height.toString())
                .append(", ");
        sb.append("mimeType: ")
                .append(Formatters.formatString(mimeType));
        sb.append(")");
        return sb.toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaUploadedVideo> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs the constant with BareCodec.instance, which Java initializes first if needed.
            super(-789315221, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @SuppressWarnings("RedundantCast")
        @Override
        public int size(Object object) {
            // A wrong object type fails the cast with ClassCastException.
            return bodySize((TLInputMediaUploadedVideo) object);
        }

        @SuppressWarnings("RedundantCast")
        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            writeBody(writer, (TLInputMediaUploadedVideo) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaUploadedVideo readBody(Reader reader) {
            // Left-to-right argument evaluation makes the three readInt32 calls fill duration,
            // width and height in that order, matching writeBody.
            return new TLInputMediaUploadedVideo(
                    TLInputFile.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    StringCodec.instance.readString(reader)
                    );
        }

        public void writeBody(Writer writer, TLInputMediaUploadedVideo object) throws EncodingException {
            // The body size goes to ensureCapacity before the writes, so bodySize and the writes
            // below must cover the same fields.
            ensureCapacity(writer, bodySize(object));
            TLInputFile.BoxedCodec.instance.encode(writer, object.file);
            Int32Codec.INSTANCE.encode(writer, object.duration);
            Int32Codec.INSTANCE.encode(writer, object.width);
            Int32Codec.INSTANCE.encode(writer, object.height);
            StringCodec.instance.writeString(writer, object.mimeType);
        }

        public int bodySize(TLInputMediaUploadedVideo object) {
            // Adds the boxed file size, three Int32Codec sizes and the MIME string size, one term
            // per written field.
            return TLInputFile.BoxedCodec.instance.size(object.file) +
                   Int32Codec.INSTANCE.size(object.duration) +
                   Int32Codec.INSTANCE.size(object.width) +
                   Int32Codec.INSTANCE.size(object.height) +
                   StringCodec.instance.stringSize(object.mimeType);
        }
    }
}
