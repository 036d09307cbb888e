/*
 * Wraps exactly one account update as the compact variant of TLAccountUpdates and converts it to
 * and from bytes. The body is nothing but the inner update in its boxed form, so the inner
 * update's own discriminator decides which concrete update is decoded. BoxedCodec adds this
 * class's TYPE_ID, and write and size choose tagged or bare output by their flag.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAccountUpdatesShort extends TLAccountUpdates {
    public static final int TYPE_ID = -762874886;

    /**
     * Kept as the general TLAccountUpdate type, so it can hold any variant that TLAccountUpdate's
     * boxed codec can decode.
     */
    private TLAccountUpdate update;

    public TLAccountUpdatesShort() {
    }

    public TLAccountUpdatesShort(TLAccountUpdate update) {
        this.update = update;
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountUpdatesShort> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeBodySize((TLAccountUpdatesShort) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            encodeBody(writer, (TLAccountUpdatesShort) value);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        /**
         * Reads the single nested update through its boxed codec, which picks the concrete update
         * type from the bytes that follow.
         */
        public TLAccountUpdatesShort decodeBody(Reader reader) {
            return new TLAccountUpdatesShort(
                    TLAccountUpdate.BoxedCodec.instance.decode(reader)
            );
        }

        public void encodeBody(Writer writer, TLAccountUpdatesShort value) throws EncodingException {
            // Reserves room for the whole nested update before it is written.
            ensureCapacity(writer, computeBodySize(value));
            TLAccountUpdate.BoxedCodec.instance.encode(writer, value.update);
        }

        /**
         * The body is exactly one boxed update, so its size is that update's boxed size with
         * nothing added.
         */
        public int computeBodySize(TLAccountUpdatesShort value) {
            return TLAccountUpdate.BoxedCodec.instance.size(value.update);
        }
    }

    @Override
    public final int bareSize() {
        return TYPE_ID;
    }

    public final TLAccountUpdate getUpdate() {
        return update;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return (boxed
                ? BoxedCodec.instance.size(this)
                : BareCodec.INSTANCE.computeBodySize(this));
    }

    @Override
    public String toString() {
        return "TLAccountUpdatesShort{" + hashCode() + "}[#d28773fa]("
                + "update: "
                + update.toString()
                + ")";
    }
}
