/*
 * Photo size record that holds its data bytes inline, next to a type string, a file location, a
 * width and a height. Its BareCodec reads and writes the five fields in one fixed order, and
 * computeSize adds up their encoded lengths. Its BoxedCodec pairs that bare codec with the integer
 * tag -162558892, the same key TLPhotoSize.BoxedCodec uses for this class. write and size use the
 * boxed flag to choose between the tagged and untagged forms.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLPhotoSizeCached extends TLPhotoSize {
    private String type;
    private TLFileLocation location;
    private Integer width;
    private Integer height;
    private Bytes bytes;

    /**
     * Leaves every field null; BareCodec.deserialize calls it and then assigns the private fields
     * directly.
     */
    public TLPhotoSizeCached() {
    }

    public TLPhotoSizeCached(String type, TLFileLocation location, Integer width, Integer height, Bytes bytes) {
        this.type = type;
        this.location = location;
        this.width = width;
        this.height = height;
        this.bytes = bytes;
    }

    @Override
    public final int bareSize() {
        // Returns the integer tag rather than a byte count, and it must match the value passed to
        // BoxedCodec and the key in TLPhotoSize's codec map.
        return -162558892;
    }

    @Override
    public final String getType() {
        return type;
    }

    public final TLFileLocation getLocation() {
        return location;
    }

    public final Integer getWidth() {
        return width;
    }

    public final Integer getHeight() {
        return height;
    }

    public final Bytes getBytes() {
        return bytes;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // With boxed true the output goes through BoxedCodec, which is built with the tag;
        // otherwise only the bare fields are written.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.serialize(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Calls toString on location, width, height and bytes, so those four must be non-null;
        // type goes to Formatters.formatString instead.
        return "TLPhotoSizeCached{" + hashCode() + "}[#f64f8c54](type: " + Formatters.formatString(type)
                + ", location: " + location.toString()
                + ", width: " + width.toString()
                + ", height: " + height.toString()
                + ", bytes: " + bytes.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPhotoSizeCached> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-162558892, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        public TLPhotoSizeCached deserialize(Reader reader) {
            TLPhotoSizeCached instance = new TLPhotoSizeCached();

                // Fields are read in the order serialize writes them: type, location, width,
                // height, bytes; changing one order without the other corrupts decoding.
                instance.type = StringCodec.instance.readString(reader);

                // location is read in its boxed form, which matches the boxed encode in serialize
                // and the boxed size in computeSize.
                instance.location = TLFileLocation.BoxedCodec.INSTANCE.decode(reader);

                instance.width = Int32Codec.INSTANCE.readInt32(reader);

                instance.height = Int32Codec.INSTANCE.readInt32(reader);

                instance.bytes = ByteStringCodec.INSTANCE.readBytes(reader);

            return instance;
        }

        public void serialize(Writer writer, TLPhotoSizeCached object) throws EncodingException {
            // The full computed length is reserved before any write, so computeSize must count
            // exactly what the five writes below emit.
            ensureCapacity(writer, computeSize(object));
            StringCodec.instance.writeString(writer, object.type);
            TLFileLocation.BoxedCodec.INSTANCE.encode(writer, object.location);
            Int32Codec.INSTANCE.encode(writer, object.width);
            Int32Codec.INSTANCE.encode(writer, object.height);
            ByteStringCodec.INSTANCE.encode(writer, object.bytes);
        }

        public int computeSize(TLPhotoSizeCached object) {
            int computedSize = 0;

                computedSize += StringCodec.instance.stringSize(object.type);
                computedSize += TLFileLocation.BoxedCodec.INSTANCE.size(object.location);
                computedSize += Int32Codec.INSTANCE.size(object.width);
                computedSize += Int32Codec.INSTANCE.size(object.height);
                computedSize += ByteStringCodec.INSTANCE.size(object.bytes);

            return computedSize;
        }

        @Override
        public int size(Object object) {
            return computeSize((TLPhotoSizeCached)object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            serialize(writer, (TLPhotoSizeCached)object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }
    }
}
