/*
 * Holds the smallest TLUserUpdate variant, only an organization id and a sequence number, and
 * converts it to and from the wire format. write and size use either the nested BoxedCodec, built
 * from CLASS_ID around BareCodec.INSTANCE, or the bare codec alone. BareCodec reads and writes the
 * two ints in the same order, organizationId first and then seq.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateEmpty extends TLUserUpdate {

    public TLUserUpdateEmpty() {
    }

    /**
     * Stores both values as given. decode passes them in the order they were read.
     */
    public TLUserUpdateEmpty(Integer organizationId, Integer seq) {
        this.organizationId = organizationId;
        this.seq = seq;
    }

    /**
     * Used by BoxedCodec and printed in hex by toString, where -309086715 appears as ed93b605.
     */
    public static final int CLASS_ID = -309086715;

    /**
     * Null after the no-argument constructor, and toString dereferences it, as it also does seq.
     */
    private Integer organizationId;

    private Integer seq;

    @Override
    public final int bareSize() {
        return CLASS_ID;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer _writer, boolean boxed) throws EncodingException {
        // With boxed set, BoxedCodec.INSTANCE writes through the bare codec under CLASS_ID.
        // Otherwise only the two ints are written.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(_writer, this);
        } else {
            BareCodec.INSTANCE.encode(_writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // The bare size is the sum of the two int sizes. The boxed size comes from BoxedCodec and
        // must match what write emits.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(128);
        // The header reads, for example, TLUserUpdateEmpty{…}[#ed93b605], followed by both fields.
        sb.append(getClass().getSimpleName())
                .append("{").append(hashCode()).append("}")
                .append("[#").append(Integer.toHexString(CLASS_ID)).append("]");
        sb.append("(");

        sb.append("organizationId").append(": ").append(organizationId.toString()).append(", ");

        sb.append("seq").append(": ").append(seq.toString());

        sb.append(")");
        return sb.toString();
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLUserUpdateEmpty) o);
        }

        /**
         * Declares no EncodingException, because the typed encode uses only Int32Codec.
         */
        @Override
        public void encode(Writer writer, Object o) {
            // Any argument that is not a TLUserUpdateEmpty throws a ClassCastException.
            encode(writer, (TLUserUpdateEmpty) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * Arguments are evaluated left to right, so the first int read becomes organizationId and
         * the second becomes seq, matching encode.
         */
        public TLUserUpdateEmpty decode(Reader _reader) {
            return new TLUserUpdateEmpty(
                    Int32Codec.INSTANCE.readInt32(_reader),
                    Int32Codec.INSTANCE.readInt32(_reader)
            );
        }

        public void encode(Writer _writer, TLUserUpdateEmpty src) {
            // Reserves room for both ints before writing either one.
            ensureCapacity(_writer, sizeOf(src));
            Int32Codec.INSTANCE.encode(_writer, src.organizationId);
            Int32Codec.INSTANCE.encode(_writer, src.seq);
        }

        public int sizeOf(TLUserUpdateEmpty src) {
            // Adds up the encoded sizes of the two ints in encode's order.
            return Int32Codec.INSTANCE.size(src.organizationId) +
                    Int32Codec.INSTANCE.size(src.seq);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateEmpty> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Binds CLASS_ID to the shared bare codec.
            super(CLASS_ID, BareCodec.INSTANCE);
        }
    }
}
