/*
 * Holds a video's identifiers, caption, mimeType, numeric metadata and a TLPhotoSize thumbnail,
 * and converts the record to and from the wire format. write and size dispatch to the singleton
 * BoxedCodec and BareCodec. The boxed codec wraps the bare one together with the constant
 * 24418536. BareCodec.read, encode and computeSize must walk the fields in one shared order: two
 * Int64s, an Int32, a string, an Int32, a string, an Int32, a boxed TLPhotoSize, then three
 * Int32s.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLVideo extends TLTypeCommon implements TLModel {
    private Long videoId;
    private Long accessHash;
    private Integer date;
    private String caption;
    private Integer duration;
    private String mimeType;
    /**
     * This field is separate from the size(boolean) method, which returns the encoded length. It
     * is read and written as an Int32 like the other integers.
     */
    private Integer size;
    private TLPhotoSize thumb;
    private Integer dcId;
    /**
     * width and height are labelled "w" and "h" in toString.
     */
    private Integer width;
    private Integer height;

    public TLVideo() {
    }

    /**
     * The parameter order is the wire order, because BareCodec.read feeds its decoded values
     * directly into this constructor.
     */
    public TLVideo(Long _videoId, Long _accessHash, Integer _date, String _caption, Integer _duration, String _mimeType, Integer _size, TLPhotoSize _thumb, Integer _dcId, Integer _width, Integer _height) {
        videoId = _videoId;
        accessHash = _accessHash;
        date = _date;
        caption = _caption;
        duration = _duration;
        mimeType = _mimeType;
        size = _size;
        thumb = _thumb;
        dcId = _dcId;
        width = _width;
        height = _height;
    }

    @Override
    public final int bareSize() {
        return 24418536;
    }

    public final Long getVideoId() {
        return videoId;
    }

    public final Long getAccessHash() {
        return accessHash;
    }

    public final Integer getDate() {
        return date;
    }

    public final String getCaption() {
        return caption;
    }

    public final Integer getDuration() {
        return duration;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final Integer getSize() {
        return size;
    }

    public final TLPhotoSize getThumb() {
        return thumb;
    }

    public final Integer getDcId() {
        return dcId;
    }

    public final Integer getWidth() {
        return width;
    }

    public final Integer getHeight() {
        return height;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.boxed.encode(writer, this);
        } else {
            BareCodec.bare.encode(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        // With boxed set to true this defers to the base BoxedCodec, which is built with 24418536
        // and the bare codec. With false it returns only the summed field sizes from computeSize.
        return boxed ? BoxedCodec.boxed.size(this) : BareCodec.bare.computeSize(this);
    }

    @Override
    public String toString() {
        // Calls toString on every non-string field, so any null among them, as after the
        // no-argument constructor, throws NullPointerException. The two strings go through
        // Formatters.formatString instead.
        return "TLVideo" + "{" + this.hashCode() + "}" + "[#017498e8]" + "(" + "id: " + this.videoId.toString() + ", accessHash: " + this.accessHash.toString() + ", date: " + this.date.toString() + ", caption: " + Formatters.formatString(this.caption) + ", duration: " + this.duration.toString() + ", mimeType: " + Formatters.formatString(this.mimeType) + ", size: " + this.size.toString() + ", thumb: " + this.thumb.toString() + ", dcId: " + this.dcId.toString() + ", w: " + this.width.toString() + ", h: " + this.height.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLVideo> {
        public static final BoxedCodec boxed = new BoxedCodec();

        public BoxedCodec() {
            super(24418536, TLVideo.BareCodec.bare);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec bare = new BareCodec();

        public BareCodec() {
        }

        @Override
        public final int size(Object value) {
            return this.computeSize((TLVideo)value);
        }

        @Override
        public final void encode(Writer writer, Object value) throws EncodingException {
            this.encode(writer, (TLVideo)value);
        }

        @Override
        public final Object decode(Reader reader) {
            return this.read(reader);
        }

        public final TLVideo read(Reader reader) {
            // Arguments are evaluated left to right, so the eleven reads occur in constructor
            // order. The thumbnail is decoded through TLPhotoSize's boxed codec and then cast to
            // TLPhotoSize.
            return new TLVideo(Int64Codec.INSTANCE.readInt64(reader), Int64Codec.INSTANCE.readInt64(reader), Int32Codec.INSTANCE.readInt32(reader), StringCodec.instance.readString(reader), Int32Codec.INSTANCE.readInt32(reader), StringCodec.instance.readString(reader), Int32Codec.INSTANCE.readInt32(reader), (TLPhotoSize)TLPhotoSize.BoxedCodec.INSTANCE.decode(reader), Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader));
        }

        public final void encode(Writer writer, TLVideo value) throws EncodingException {
            // The full bare length is computed before the first write, so ensureCapacity is called
            // once with the total.
            this.ensureCapacity(writer, this.computeSize(value));
            Int64Codec.INSTANCE.encode(writer, value.videoId);
            Int64Codec.INSTANCE.encode(writer, value.accessHash);
            Int32Codec.INSTANCE.encode(writer, value.date);
            StringCodec.instance.writeString(writer, value.caption);
            Int32Codec.INSTANCE.encode(writer, value.duration);
            StringCodec.instance.writeString(writer, value.mimeType);
            Int32Codec.INSTANCE.encode(writer, value.size);
            // The thumbnail is written boxed, which matches read and computeSize. Switching only
            // one of the three would misalign every field after it.
            TLPhotoSize.BoxedCodec.INSTANCE.encode(writer, value.thumb);
            Int32Codec.INSTANCE.encode(writer, value.dcId);
            Int32Codec.INSTANCE.encode(writer, value.width);
            Int32Codec.INSTANCE.encode(writer, value.height);
        }

        public final int computeSize(TLVideo value) {
            // Adds the sizes reported by the same codecs encode uses, in the same order. The
            // result equals the number of bytes encode writes only while these two methods stay in
            // step.
            int size = 0;
            size += Int64Codec.INSTANCE.size(value.videoId);
            size += Int64Codec.INSTANCE.size(value.accessHash);
            size += Int32Codec.INSTANCE.size(value.date);
            size += StringCodec.instance.stringSize(value.caption);
            size += Int32Codec.INSTANCE.size(value.duration);
            size += StringCodec.instance.stringSize(value.mimeType);
            size += Int32Codec.INSTANCE.size(value.size);
            size += TLPhotoSize.BoxedCodec.INSTANCE.size(value.thumb);
            size += Int32Codec.INSTANCE.size(value.dcId);
            size += Int32Codec.INSTANCE.size(value.width);
            size += Int32Codec.INSTANCE.size(value.height);
            return size;
        }
    }
}
