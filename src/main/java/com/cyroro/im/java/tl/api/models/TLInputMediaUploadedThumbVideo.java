/*
 * Holds an uploaded video file, a thumb file, three integers for duration, width and height, and a
 * MIME type, and converts them to and from the wire form. write and size pick the boxed path
 * through BoxedCodec or the bare path through BareCodec.writeBody and bodySize. BareCodec uses one
 * fixed field order, and readBody, writeBody and bodySize must all follow it. The three integers
 * are written back to back with Int32Codec, so a change in their order goes unnoticed by the
 * codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputMediaUploadedThumbVideo extends TLInputMedia {
    private TLInputFile file;
    private TLInputFile thumb;
    private Integer duration;
    private Integer width;
    private Integer height;
    private String mimeType;

    public TLInputMediaUploadedThumbVideo() {

    }

    public TLInputMediaUploadedThumbVideo(TLInputFile file, TLInputFile thumb, Integer duration, Integer width, Integer height, String mimeType) {
        this.file = file;
        this.thumb = thumb;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec registers and toString prints in hex.
        return -1064094142;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path goes through BoxedCodec, while the bare path emits only the six fields.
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
        StringBuilder sb = new StringBuilder("TLInputMediaUploadedThumbVideo");
        sb.append("{").append(hashCode()).append("}");
        sb.append("[").append("#").append(Integer.toHexString(-1064094142)).append("]");
        sb.append("(");
        // Every field except mimeType has toString called on it directly, so those five must be
        // non-null.
        sb.append("file: ")
                .append(file.toString())
                .append(", ");
        sb.append("thumb: ")
                .append(thumb.toString())
                .append(", ");
        sb.append("duration: ")
                .append(duration.toString())
                .append(", ");
        // The label printed for width is "w" and for height is "h". For example, width 640 and
        // height 360 show as "w: 640, h: 360".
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

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaUploadedThumbVideo> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs the constant with BareCodec.instance, which Java initializes first if needed.
            super(-1064094142, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @SuppressWarnings("RedundantCast")
        @Override
        public int size(Object object) {
            // An object of another type fails the cast with ClassCastException.
            return bodySize((TLInputMediaUploadedThumbVideo) object);
        }

        @SuppressWarnings("RedundantCast")
        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            writeBody(writer, (TLInputMediaUploadedThumbVideo) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaUploadedThumbVideo readBody(Reader reader) {
            // The three readInt32 calls fill duration, width and height in that order, because
            // Java evaluates arguments left to right. This must match the Int32Codec.encode order
            // in writeBody.
            return new TLInputMediaUploadedThumbVideo(
                    TLInputFile.BoxedCodec.instance.decode(reader),
                    TLInputFile.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    StringCodec.instance.readString(reader)
                    );
        }

        public void writeBody(Writer writer, TLInputMediaUploadedThumbVideo object) throws EncodingException {
            // Passes the full body size to ensureCapacity before writing, so bodySize must cover
            // all six fields.
            ensureCapacity(writer, bodySize(object));
            TLInputFile.BoxedCodec.instance.encode(writer, object.file);
            TLInputFile.BoxedCodec.instance.encode(writer, object.thumb);
            Int32Codec.INSTANCE.encode(writer, object.duration);
            Int32Codec.INSTANCE.encode(writer, object.width);
            Int32Codec.INSTANCE.encode(writer, object.height);
            StringCodec.instance.writeString(writer, object.mimeType);
        }

        public int bodySize(TLInputMediaUploadedThumbVideo object) {
            // Adds two boxed file sizes, three Int32Codec sizes and the MIME string size, in the
            // same order as writeBody.
            return TLInputFile.BoxedCodec.instance.size(object.file) +
                   TLInputFile.BoxedCodec.instance.size(object.thumb) +
                   Int32Codec.INSTANCE.size(object.duration) +
                   Int32Codec.INSTANCE.size(object.width) +
                   Int32Codec.INSTANCE.size(object.height) +
                   StringCodec.instance.stringSize(object.mimeType);
        }
    }
}
