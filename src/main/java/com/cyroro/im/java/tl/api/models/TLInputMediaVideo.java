/*
 * Refers to a stored video by two Long values, id and accessHash, and converts them to and from
 * the wire form with Int64Codec. write and size choose between BoxedCodec, which carries the class
 * constant, and BareCodec's writeBody and bodySize. The body is the two values in the order id,
 * then accessHash.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaVideo extends TLInputMedia {
    private Long id;
    private Long accessHash;

    public TLInputMediaVideo() {

    }

    public TLInputMediaVideo(Long id, Long accessHash) {
        this.id = id;
        this.accessHash = accessHash;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec registers and toString prints in hex.
        return 1176429168;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path goes through BoxedCodec, while the bare path writes only id and
        // accessHash.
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
        StringBuilder sb = new StringBuilder("TLInputMediaVideo");
        sb.append("{").append(hashCode()).append("}");
        sb.append("[").append("#").append(Integer.toHexString(1176429168)).append("]");
        sb.append("(");
        // Both fields must be non-null because toString is called on each. For example, id 5 and
        // accessHash 9 print as "(id: 5, accessHash: 9)".
        sb.append("id: ")
                .append(id.toString())
                .append(", ");
        sb.append("accessHash: ")
                .append(accessHash.toString());
        sb.append(")");
        return sb.toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaVideo> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs the constant with BareCodec.instance, which Java initializes first if needed.
            super(1176429168, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @SuppressWarnings("RedundantCast")
        @Override
        public int size(Object object) {
            // An object of another type fails the cast with ClassCastException.
            return bodySize((TLInputMediaVideo) object);
        }

        @SuppressWarnings("RedundantCast")
        @Override
        public void encode(Writer writer, Object object) {
            // This encode and writeBody declare no EncodingException, unlike the media types above
            // that write strings or nested files.
            writeBody(writer, (TLInputMediaVideo) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaVideo readBody(Reader reader) {
            // Both values use readInt64, so their order only holds because Java evaluates
            // arguments left to right, giving id first and accessHash second as writeBody writes
            // them.
            return new TLInputMediaVideo(
                    Int64Codec.INSTANCE.readInt64(reader),
                    Int64Codec.INSTANCE.readInt64(reader)
                    );
        }

        public void writeBody(Writer writer, TLInputMediaVideo object) {
            // The body size goes to ensureCapacity before the two writes.
            ensureCapacity(writer, bodySize(object));
            Int64Codec.INSTANCE.encode(writer, object.id);
            Int64Codec.INSTANCE.encode(writer, object.accessHash);
        }

        public int bodySize(TLInputMediaVideo object) {
            // Two Int64Codec sizes, one for each field that writeBody writes.
            return Int64Codec.INSTANCE.size(object.id) +
                   Int64Codec.INSTANCE.size(object.accessHash);
        }
    }
}
