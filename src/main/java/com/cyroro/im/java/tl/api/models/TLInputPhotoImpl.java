/*
 * Represents an existing photo by a Long id and a Long accessHash, with its TL encoding. The
 * BareCodec writes id and then accessHash as two Int64Codec values, and read takes them back in
 * the same order. The instance methods write and size either go through BoxedCodec, built from
 * -695804773 and the BareCodec, or use that two-field body alone.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * An existing photo, referenced by id and access hash
 *
 * @see TLInputPhoto
 * @see TLInputPhotoEmpty
 * @see TLInputPhotoUploaded
 */
public final class TLInputPhotoImpl extends TLInputPhoto {
    private Long id;

    /**
     * Written second, after id, with the same 64-bit codec.
     */
    private Long accessHash;

    public TLInputPhotoImpl() {
    }

    public TLInputPhotoImpl(final Long id, final Long accessHash) {
        this.id = id;
        this.accessHash = accessHash;
    }

    @Override
    public final int bareSize() {
        // Matches the key this BareCodec has in the TLInputPhoto registry.
        return -695804773;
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
        // Calls toString on both fields, so both need values before printing.
        return "TLInputPhotoImpl" + "{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "]" + "(id: " + id.toString() + ", accessHash: " + accessHash.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLInputPhotoImpl.BareCodec instance = new TLInputPhotoImpl.BareCodec();

        @Override
        public int size(final Object o) {
            return computeSize((TLInputPhotoImpl) o);
        }

        @Override
        public void encode(final Writer w, final Object o) {
            write(w, (TLInputPhotoImpl) o);
        }

        @Override
        public Object decode(final Reader r) {
            return read(r);
        }

        public TLInputPhotoImpl read(final Reader r) {
            // Both values come from readInt64, so only argument order tells them apart;
            // left-to-right evaluation makes the first one id and the second accessHash.
            return new TLInputPhotoImpl(Int64Codec.INSTANCE.readInt64(r), Int64Codec.INSTANCE.readInt64(r));
        }

        public void write(final Writer w, final TLInputPhotoImpl o) {
            // The size of both 64-bit fields is checked together before the first is written.
            ensureCapacity(w, computeSize(o));
            Int64Codec.INSTANCE.encode(w, o.id);
            Int64Codec.INSTANCE.encode(w, o.accessHash);
        }

        public int computeSize(final TLInputPhotoImpl o) {
            // Sum of the two Int64 sizes.
            return Int64Codec.INSTANCE.size(o.id) + Int64Codec.INSTANCE.size(o.accessHash);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputPhotoImpl> {
        public static final TLInputPhotoImpl.BoxedCodec instance = new TLInputPhotoImpl.BoxedCodec();

        public BoxedCodec() {
            super(-695804773, BareCodec.instance);
        }
    }
}
