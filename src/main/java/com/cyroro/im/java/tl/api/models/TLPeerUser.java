/*
 * Peer variant for a single user, holding one Integer user id. BareCodec reads, writes and sizes
 * the id with Int32Codec, and BoxedCodec pairs it with the discriminator 0xe18f6db2. The instance
 * methods write and size hand off to one codec or the other according to their boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLPeerUser extends TLPeer {
    /**
     * Left null by the no-arg constructor; BareCodec.read or the one-argument constructor set it.
     */
    private Integer userId;

    public TLPeerUser() {

    }

    public TLPeerUser(Integer userId) {
        this.userId = userId;
    }

    /**
     * Returns the discriminator 0xe18f6db2 (a negative int value) that BoxedCodec and TLPeer's map
     * also use for this variant.
     */
    @Override
    public final int bareSize() {
        return 0xe18f6db2;
    }

    public final Integer getUserId() {
        return userId;
    }


    /**
     * A true flag routes through BoxedCodec; a false flag writes only the bare user id.
     */
    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    /**
     * Pairs with write: the boxed size comes from BoxedCodec, and the bare size from computeSize.
     */
    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    @Override
    public String toString() {
        // Needs userId to be non-null, because it calls toString on the field directly; the hex
        // tag is fixed text.
        return "TLPeerUser{" + hashCode() + "}[#e18f6db2](" + "userId: " + userId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPeerUser> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xe18f6db2, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        /**
         * Fills a new instance from one int read through Int32Codec; read, write and computeSize
         * all cover the same single field.
         */
        public TLPeerUser read(Reader reader) {
            final TLPeerUser result = new TLPeerUser();

            final Integer userId = Int32Codec.INSTANCE.readInt32(reader);
            result.userId = userId;

            return result;
        }

        /**
         * Calls ensureCapacity with the full computed size before Int32Codec writes the id.
         */
        public void write(Writer writer, TLPeerUser value) {
            final int length = computeSize(value);
            ensureCapacity(writer, length);

            final Integer userId = value.userId;
            Int32Codec.INSTANCE.encode(writer, userId);
        }

        @Override
        public int size(Object value) {
            return computeSize((TLPeerUser) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        @Override
        public void encode(Writer writer, Object object) {
            write(writer, (TLPeerUser) object);
        }

        /**
         * Only one field contributes, so the bare size equals Int32Codec.size of userId.
         */
        public int computeSize(TLPeerUser value) {

            int size = 0;

            final Integer userId = value.userId;
            size += Int32Codec.INSTANCE.size(userId);

            return size;
        }
    }
}
