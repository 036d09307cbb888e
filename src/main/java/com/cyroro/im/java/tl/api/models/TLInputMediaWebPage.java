/*
 * Refers to a web page by one Long, webPageId, and converts it to and from the wire form with
 * Int64Codec. write and size choose between BoxedCodec, which carries the class constant, and
 * BareCodec's body-only writeBody and bodySize. The body is that single value.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaWebPage extends TLInputMedia {
    private Long webPageId;

    public TLInputMediaWebPage() {

    }

    public TLInputMediaWebPage(Long webPageId) {
        this.webPageId = webPageId;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec registers and toString prints in hex.
        return -12266889;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path goes through BoxedCodec, while the bare path writes only webPageId.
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
        StringBuilder sb = new StringBuilder("TLInputMediaWebPage");
        sb.append("{").append(hashCode()).append("}");
        // The negative constant prints as eight two's-complement hex digits.
        sb.append("[").append("#").append(Integer.toHexString(-12266889)).append("]");
        sb.append("(");
        // webPageId must be non-null because toString is called on it. For example, 42 prints as
        // "(webPageId: 42)".
        sb.append("webPageId: ")
                .append(webPageId.toString());
        sb.append(")");
        return sb.toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaWebPage> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs the constant with BareCodec.instance, which Java initializes first if needed.
            super(-12266889, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @SuppressWarnings("RedundantCast")
        @Override
        public int size(Object object) {
            // A wrong object type fails the cast with ClassCastException.
            return bodySize((TLInputMediaWebPage) object);
        }

        @SuppressWarnings("RedundantCast")
        @Override
        public void encode(Writer writer, Object object) {
            writeBody(writer, (TLInputMediaWebPage) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaWebPage readBody(Reader reader) {
            return new TLInputMediaWebPage(
                    Int64Codec.INSTANCE.readInt64(reader)
                    );
        }

        public void writeBody(Writer writer, TLInputMediaWebPage object) {
            // The body size goes to ensureCapacity before the single Int64 write.
            ensureCapacity(writer, bodySize(object));
            Int64Codec.INSTANCE.encode(writer, object.webPageId);
        }

        public int bodySize(TLInputMediaWebPage object) {
            return Int64Codec.INSTANCE.size(object.webPageId);
        }
    }
}
