/*
 * Photo size record that holds only a type string, with no location, dimensions or data. Its
 * BareCodec reads and writes that one string, and its BoxedCodec pairs the bare codec with the tag
 * 369009181, the same key TLPhotoSize.BoxedCodec uses for this class. The boxed flag in write and
 * size selects the tagged or untagged form.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLPhotoSizeEmpty extends TLPhotoSize {
    private String type;

    public TLPhotoSizeEmpty() {
    }

    public TLPhotoSizeEmpty(String type) {
        this.type = type;
    }

    @Override
    public final int bareSize() {
        // Returns the integer tag, not a length, and it must stay equal to the value passed to
        // BoxedCodec and to the key in TLPhotoSize's map.
        return 369009181;
    }

    @Override
    public final String getType() {
        return type;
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
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLPhotoSizeEmpty{" + hashCode() + "}[#15fea21d](type: " + Formatters.formatString(type) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPhotoSizeEmpty> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(369009181, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        public TLPhotoSizeEmpty deserialize(Reader reader) {
            // Relies on the no-argument constructor and then assigns type directly, which works
            // because the nested codec can reach the private field.
            TLPhotoSizeEmpty instance = new TLPhotoSizeEmpty();

                instance.type = StringCodec.instance.readString(reader);

            return instance;
        }

        public void serialize(Writer writer, TLPhotoSizeEmpty object) {
            // The encoded size is only the string's encoded length, so the reserved capacity
            // equals what writeString emits.
            ensureCapacity(writer, computeSize(object));
            StringCodec.instance.writeString(writer, object.type);
        }

        public int computeSize(TLPhotoSizeEmpty object) {
            int computedSize = 0;

                computedSize += StringCodec.instance.stringSize(object.type);

            return computedSize;
        }

        @Override
        public int size(Object object) {
            return computeSize((TLPhotoSizeEmpty)object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            serialize(writer, (TLPhotoSizeEmpty)object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }
    }
}
