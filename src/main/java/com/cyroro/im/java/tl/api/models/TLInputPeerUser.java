/*
 * Represents a user peer as an Integer userId plus a Long accessHash and encodes it in TL form.
 * The BareCodec writes userId through Int32Codec and then accessHash through Int64Codec. Its read
 * method takes them back in that same order, so write and read must change together. The instance
 * methods write and size either take the boxed path, where BoxedCodec wraps the BareCodec with the
 * constant 1709034333, or use the bare body alone.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * A user
 *
 * @see TLInputPeer
 * @see TLInputPeerEmail
 * @see TLInputPeerChat
 */
public final class TLInputPeerUser extends TLInputPeer {
    private Integer userId;

    /**
     * Sent right after userId; its Int64 size is added to the Int32 size in computeSize.
     */
    private Long accessHash;

    public TLInputPeerUser() {
    }

    public TLInputPeerUser(final Integer userId, final Long accessHash) {
        this.userId = userId;
        this.accessHash = accessHash;
    }

    @Override
    public final int bareSize() {
        return 1709034333;
    }

    @Override
    public final void write(final Writer w, final boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.write(w, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // Calls toString on both fields, so both need values before an instance can be printed.
        return "TLInputPeerUser" + "{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "]" + "(userId: " + userId.toString() + ", accessHash: " + accessHash.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLInputPeerUser.BareCodec instance = new TLInputPeerUser.BareCodec();

        @Override
        public int size(final Object o) {
            return computeSize((TLInputPeerUser) o);
        }

        @Override
        public void encode(final Writer w, final Object o) {
            write(w, (TLInputPeerUser) o);
        }

        @Override
        public Object decode(final Reader r) {
            return read(r);
        }

        public TLInputPeerUser read(final Reader r) {
            // Java evaluates constructor arguments left to right, so the 32-bit id is read before
            // the 64-bit hash, matching the order in write.
            return new TLInputPeerUser(Int32Codec.INSTANCE.readInt32(r), Int64Codec.INSTANCE.readInt64(r));
        }

        public void write(final Writer w, final TLInputPeerUser o) {
            ensureCapacity(w, computeSize(o));
            Int32Codec.INSTANCE.encode(w, o.userId);
            Int64Codec.INSTANCE.encode(w, o.accessHash);
        }

        public int computeSize(final TLInputPeerUser o) {
            // Bare size is the sum of the two field sizes only; the boxed size is obtained
            // separately through BoxedCodec.size.
            return Int32Codec.INSTANCE.size(o.userId) + Int64Codec.INSTANCE.size(o.accessHash);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputPeerUser> {
        public static final TLInputPeerUser.BoxedCodec instance = new TLInputPeerUser.BoxedCodec();

        public BoxedCodec() {
            super(1709034333, BareCodec.instance);
        }
    }
}
