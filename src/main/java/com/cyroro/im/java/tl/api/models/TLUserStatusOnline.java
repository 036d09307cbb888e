/*
 * Holds an online user status made of a single Integer expires value and converts it to and from
 * the wire form. write and size choose between the BoxedCodec and BareCodec singletons. The boxed
 * codec is built from the constant 424470852 and the bare codec. The bare codec handles only the
 * field itself, which is one 32-bit integer read and written through Int32Codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserStatusOnline extends TLUserStatus {
    /**
     * The no-argument constructor leaves this null. toString then throws NullPointerException
     * because it calls expires.toString() directly.
     */
    private Integer expires;

    public TLUserStatusOnline() {
    }

    public TLUserStatusOnline(Integer _expires) {
        expires = _expires;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec passes to its base constructor, not a length
        // computed from the field.
        return 424470852;
    }

    public final Integer getExpires() {
        return expires;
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
        return boxed ? BoxedCodec.boxed.size(this) : BareCodec.bare.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLUserStatusOnline" +
                "{" + hashCode() + "}" +
                "[#194ce944]" +
                "(" +
                ("expires: " + expires.toString()) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserStatusOnline> {
        public static final TLUserStatusOnline.BoxedCodec boxed = new TLUserStatusOnline.BoxedCodec();

        public BoxedCodec() {
            super(424470852, TLUserStatusOnline.BareCodec.bare);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserStatusOnline.BareCodec bare = new TLUserStatusOnline.BareCodec();

        @Override
        public final int size(Object value) {
            return computeSize((TLUserStatusOnline) value);
        }

        @Override
        public final void encode(Writer writer, Object value) {
            encode(writer, (TLUserStatusOnline) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return read(reader);
        }

        public final TLUserStatusOnline read(Reader reader) {
            // Reads exactly one Int32, which is the single value encode writes, so decoding stays
            // aligned with encoding.
            return new TLUserStatusOnline(Int32Codec.INSTANCE.readInt32(reader));
        }

        public final void encode(Writer writer, TLUserStatusOnline value) {
            // computeSize runs before anything is written, so ensureCapacity receives the full
            // bare length, here the Int32Codec size of expires.
            ensureCapacity(writer, computeSize(value));
            Int32Codec.INSTANCE.encode(writer, value.expires);
        }

        public final int computeSize(TLUserStatusOnline value) {
            return Int32Codec.INSTANCE.size(value.expires);
        }
    }
}
