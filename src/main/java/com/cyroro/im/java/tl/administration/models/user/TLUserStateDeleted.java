/*
 * A user state variant holding one Integer, deletedAt. BareCodec reads and writes it with
 * Int32Codec and sizes the body from that single value. TLUserState.BoxedCodec maps this BareCodec
 * under the constant bareSize returns, so a decode through the base type can produce this class.
 */
package com.cyroro.im.java.tl.administration.models.user;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserStateDeleted extends TLUserState {

    /**
     * The only field; its Int32Codec encoding is the entire bare body.
     */
    private Integer deletedAt;

    public TLUserStateDeleted() {

    }

    /**
     * Keeps the value as given, with no range check.
     */
    public TLUserStateDeleted(Integer deletedAt) {
        this.deletedAt = deletedAt;
    }

    @Override
    public final int bareSize() {
        // Must match the key registered for this class in TLUserState's map and the value passed
        // to BoxedCodec's base class.
        return -1303962680;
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
        o.append("TLUserStateDeleted{")
                .append(hashCode())
                .append("}[")
                .append("#")
                .append(Integer.toHexString(bareSize()))
                .append("](")
                .append("deletedAt: ")
                .append(deletedAt.toString())
                .append(")");
        return o.toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserStateDeleted> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs this class's constant with BareCodec.instance for boxed encoding.
            super(-1303962680, BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLUserStateDeleted) o);
        }

        @Override
        public void encode(Writer w, Object o) {
            // Declares no EncodingException, since writeTo only calls Int32Codec.encode.
            writeTo(w, (TLUserStateDeleted) o);
        }

        @Override
        public Object decode(Reader r) {
            return readFrom(r);
        }

        public TLUserStateDeleted readFrom(Reader reader) {
            // Reads one int32 and nothing more, mirroring writeTo.
            return new TLUserStateDeleted(
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeTo(Writer writer, TLUserStateDeleted object) {
            // Reserves sizeOf's length, here a single Int32, before writing the field.
            ensureCapacity(writer, sizeOf(object));
            Int32Codec.INSTANCE.encode(writer, object.deletedAt);
        }

        public int sizeOf(TLUserStateDeleted object) {
            // Only deletedAt contributes, so the bare size is one Int32Codec size.
            return (Int32Codec.INSTANCE.size(object.deletedAt));
        }

    }

}
