/*
 * Models a sender id that holds only a composite user id. Its bare body is that user id written
 * through TLCompositeUserId's boxed codec, with no other field. The outer boxed codec adds
 * 397784723, which TLSenderId's map uses to reach this bare codec, and write and size choose
 * between the two codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSenderIdUser extends TLSenderId {
    @Override
    public final int bareSize() {
        return 397784723;
    }

    /**
     * Null after the no-arg constructor and never set afterwards. Only the one-argument
     * constructor, which decode uses, fills it.
     */
    private TLCompositeUserId userId;

    public TLSenderIdUser() {
    }

    public TLSenderIdUser(TLCompositeUserId userId) {
        this.userId = userId;
    }

    public final TLCompositeUserId getUserId() {
        return this.userId;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSenderIdUser> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(397784723, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLSenderIdUser.BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLSenderIdUser) o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            encode(writer, (TLSenderIdUser) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLSenderIdUser decode(Reader reader) {
            // The cast narrows the boxed codec's result to TLCompositeUserId, so a decoded value
            // of any other type fails here with ClassCastException.
            return new TLSenderIdUser(
                    (TLCompositeUserId) TLCompositeUserId.BoxedCodec.INSTANCE.decode(reader));
        }

        public void encode(Writer writer, TLSenderIdUser value) throws EncodingException {
            ensureCapacity(writer, sizeOf(value));
            // This is the only write after ensureCapacity. sizeOf counts the same boxed value, so
            // the reserved size and the written size stay equal.
            TLCompositeUserId.BoxedCodec.INSTANCE.encode(writer, value.userId);
        }

        public int sizeOf(TLSenderIdUser value) {
            int _size = 0;
            _size += TLCompositeUserId.BoxedCodec.INSTANCE.size(value.userId);
            return _size;
        }
    }

    @Override
    public String toString() {
        // Throws NullPointerException while userId is null, since it calls userId.toString().
        return "TLSenderIdUser{" + hashCode() + "}[#17b5b693]" +
                '(' +
                "userId: " + this.userId.toString() +
                ')';
    }

}
