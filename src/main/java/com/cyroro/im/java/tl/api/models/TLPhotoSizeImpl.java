/*
 * Photo size record holding a type string, a file location, a width, a height and an integer size.
 * It has the same first four fields as TLPhotoSizeCached, with an Int32 size in place of the byte
 * data. Its BareCodec reads and writes the five fields in one fixed order, and its BoxedCodec tags
 * them with 607571211, the key TLPhotoSize.BoxedCodec maps to this class. write and size switch
 * between the tagged and untagged forms on the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLPhotoSizeImpl extends TLPhotoSize {
    private String type;
    private TLFileLocation location;
    private Integer width;
    private Integer height;
    /**
     * This is a plain Int32 field on the wire and is separate from the size(boolean) method, which
     * returns this record's encoded length.
     */
    private Integer size;

    public TLPhotoSizeImpl() {
    }

    public TLPhotoSizeImpl(String type, TLFileLocation location, Integer width, Integer height, Integer size) {
        this.type = type;
        this.location = location;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    @Override
    public final int bareSize() {
        // Returns the integer tag, not a byte count, and it must equal the tag given to BoxedCodec
        // and the key in TLPhotoSize's map.
        return 607571211;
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

    public final Integer getSize() {
        return size;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.serialize(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // The boxed length comes from BoxedCodec, which is built with the tag; the unboxed length
        // is computeSize alone.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Calls toString on location, width, height and size, so all four must be non-null before
        // this is used.
        return "TLPhotoSizeImpl{" + hashCode() + "}[#2436cd0b](type: " + Formatters.formatString(type)
                + ", location: " + location.toString()
                + ", width: " + width.toString()
                + ", height: " + height.toString()
                + ", size: " + size.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPhotoSizeImpl> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(607571211, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        public TLPhotoSizeImpl deserialize(Reader reader) {
            TLPhotoSizeImpl instance = new TLPhotoSizeImpl();

                // The read order type, location, width, height, size must match the write order in
                // serialize and the terms in computeSize.
                instance.type = StringCodec.instance.readString(reader);

                instance.location = TLFileLocation.BoxedCodec.INSTANCE.decode(reader);

                instance.width = Int32Codec.INSTANCE.readInt32(reader);

                instance.height = Int32Codec.INSTANCE.readInt32(reader);

                instance.size = Int32Codec.INSTANCE.readInt32(reader);

            return instance;
        }

        public void serialize(Writer writer, TLPhotoSizeImpl object) throws EncodingException {
            // Capacity for the whole record is reserved first, so the sum in computeSize must
            // cover each of the five writes below.
            ensureCapacity(writer, computeSize(object));
            StringCodec.instance.writeString(writer, object.type);
            TLFileLocation.BoxedCodec.INSTANCE.encode(writer, object.location);
            Int32Codec.INSTANCE.encode(writer, object.width);
            Int32Codec.INSTANCE.encode(writer, object.height);
            Int32Codec.INSTANCE.encode(writer, object.size);
        }

        public int computeSize(TLPhotoSizeImpl object) {
            int computedSize = 0;

                computedSize += StringCodec.instance.stringSize(object.type);
                computedSize += TLFileLocation.BoxedCodec.INSTANCE.size(object.location);
                computedSize += Int32Codec.INSTANCE.size(object.width);
                computedSize += Int32Codec.INSTANCE.size(object.height);
                // Each Int32 field adds Int32Codec's size for it; together with type and the boxed
                // location, this gives the bare length.
                computedSize += Int32Codec.INSTANCE.size(object.size);

            return computedSize;
        }

        @Override
        public int size(Object object) {
            return computeSize((TLPhotoSizeImpl)object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            serialize(writer, (TLPhotoSizeImpl)object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }
    }
}
