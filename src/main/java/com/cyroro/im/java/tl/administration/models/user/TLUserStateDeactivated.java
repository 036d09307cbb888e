/*
 * A user state variant whose only data is deactivatedAt, an Integer. BareCodec reads, writes and
 * sizes that single field with Int32Codec. The boxed forms go through this class's BoxedCodec or
 * through TLUserState.BoxedCodec. That map registers this BareCodec under the same constant
 * bareSize returns.
 */
package com.cyroro.im.java.tl.administration.models.user;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserStateDeactivated extends TLUserState {

    /**
     * The whole bare body is this one value's Int32Codec encoding.
     */
    private Integer deactivatedAt;

    public TLUserStateDeactivated() {

    }

    /**
     * Stores the value as given, with no range check.
     */
    public TLUserStateDeactivated(Integer deactivatedAt) {
        this.deactivatedAt = deactivatedAt;
    }

    @Override
    public final int bareSize() {
        // Must stay equal to the key under which TLUserState.BoxedCodec registers this BareCodec,
        // and to the value BoxedCodec passes to its base class.
        return -318335252;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeTo(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder o = new StringBuilder();
        o.append("TLUserStateDeactivated{")
                .append(hashCode())
                .append("}[")
                .append("#")
                .append(Integer.toHexString(bareSize()))
                .append("](")
                .append("deactivatedAt: ")
                .append(deactivatedAt.toString())
                .append(")");
        return o.toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserStateDeactivated> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Wraps BareCodec.instance with this class's constant for use when the type is written
            // boxed.
            super(-318335252, BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLUserStateDeactivated) o);
        }

        @Override
        public void encode(Writer w, Object o) {
            // Declares no EncodingException, unlike write above, because writeTo only calls
            // Int32Codec.encode.
            writeTo(w, (TLUserStateDeactivated) o);
        }

        @Override
        public Object decode(Reader r) {
            return readFrom(r);
        }

        public TLUserStateDeactivated readFrom(Reader reader) {
            // Reads exactly one int32 and wraps it; nothing else is consumed from the reader.
            return new TLUserStateDeactivated(
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeTo(Writer writer, TLUserStateDeactivated object) {
            // Reserves the Int32 size from sizeOf, then writes the single field.
            ensureCapacity(writer, sizeOf(object));
            Int32Codec.INSTANCE.encode(writer, object.deactivatedAt);
        }

        public int sizeOf(TLUserStateDeactivated object) {
            // Equal to Int32Codec's size for deactivatedAt, since that is the only field.
            return (Int32Codec.INSTANCE.size(object.deactivatedAt));
        }

    }

}
