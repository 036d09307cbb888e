/*
 * Models the offline user status, whose single payload is the integer wasOnline. BareCodec writes,
 * reads and measures that one int32 field, while write and size take the boxed codec, built from
 * the same constructor id, when writeId is true. The read, encode and computeSize methods must
 * keep the same field order and set.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Offline user status TL type (constructor #4e400198).
 */
public final class TLUserStatusOffline extends TLUserStatus {
    /**
     * Left null by the empty constructor; only the main constructor, also used by BareCodec.read,
     * sets it.
     */
    private Integer wasOnline;


    /**
     * Empty constructor.
     */
    public TLUserStatusOffline() {
        super();
    }

    /**
     * Main constructor.
     */
    public TLUserStatusOffline(Integer wasOnline) {
        super();
        this.wasOnline = wasOnline;
    }


    /**
     * Identifier of type that is used to encode it along with data
     * that constructor contains (if any).
     */
    @Override
    public final int bareSize() {
        // Constructor id, not a byte count; matches the BoxedCodec super argument and this
        // variant's key in TLUserStatus.
        return 1312817560;
    }

    public final Integer getWasOnline() {
        return wasOnline;
    }

    @Override
    public final void write(Writer w, boolean writeId) throws EncodingException {
        if (writeId) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.encode(w, this);
        }
    }

    @Override
    public final int size(boolean writeId) {
        return writeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Calls wasOnline.toString(), so it needs wasOnline to be set, as it is after the main
        // constructor or read.
        return "TLUserStatusOffline{" + hashCode() + "}"
                + "[#4e400198]" + "("
                + "wasOnline: " + wasOnline.toString()
                + ")";
    }
    /**
     * Boxed type codec.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserStatusOffline> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            super(1312817560, BareCodec.INSTANCE);
        }
    }
    /**
     * Bare type codec.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();


        @Override
        public int size(Object instance) {
            return computeSize(((TLUserStatusOffline) instance));
        }

        @Override
        public void encode(Writer w, Object instance) {
            encode(w, ((TLUserStatusOffline) instance));
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Reads the 'wasOnline' param with the int32 codec.
         */
        public TLUserStatusOffline read(Reader r) {
            // The single int32 is the whole bare body, read in the same position encode writes it.
            final Integer wasOnline = Int32Codec.INSTANCE.readInt32(r);

            return new TLUserStatusOffline(
                    wasOnline
            );
        }

        public void encode(Writer w, TLUserStatusOffline instance) {
            final int sizeOfInstance = computeSize(instance);
            // ensureCapacity gets the total from computeSize before the field is written, so both
            // must list the same fields.
            ensureCapacity(w, sizeOfInstance);

            // 'wasOnline' param that is encoded using int32 codec
            Int32Codec.INSTANCE.encode(w, instance.wasOnline);
        }

        /**
         * Bare size is just Int32Codec's size for wasOnline; the size for size(true) comes from
         * BoxedCodec instead.
         */
        public int computeSize(TLUserStatusOffline instance) {
            int sizeOfinstance = 0;
            // 'wasOnline' param that is encoded using int32 codec
            sizeOfinstance += Int32Codec.INSTANCE.size(instance.wasOnline);

            return sizeOfinstance;
        }
    }
}
