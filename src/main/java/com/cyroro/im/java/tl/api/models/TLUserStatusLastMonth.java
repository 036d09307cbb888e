/*
 * Represents a user status variant with no payload: only its constructor id distinguishes it, and
 * the bare encoding is empty. The write and size methods route to the boxed codec when writeId is
 * true and to the bare codec otherwise; the boxed codec wraps BareCodec.INSTANCE with the same id
 * that bareSize returns.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * "Last month" user status TL type (constructor #e3b29530).
 */
public final class TLUserStatusLastMonth extends TLUserStatus {


    /**
     * Empty constructor.
     */
    public TLUserStatusLastMonth() {
        super();
    }




    /**
     * Identifier of type that is used to encode it along with data
     * that constructor contains (if any).
     */
    @Override
    public final int bareSize() {
        // Despite the method name this is the constructor id, not a size; it must equal the value
        // given to BoxedCodec's super call and the key used for this variant in TLUserStatus.
        return -474835664;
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
        // Bare size is always 0 here because computeSize never adds anything.
        return writeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLUserStatusLastMonth{" + hashCode() + "}"
                + "[#e3b29530]";
    }
    /**
     * Boxed type codec.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserStatusLastMonth> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            // Passing BareCodec.INSTANCE here makes the boxed and bare paths share one bare codec
            // instance.
            super(-474835664, BareCodec.INSTANCE);
        }
    }
    /**
     * Bare type codec.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();


        @Override
        public int size(Object instance) {
            return computeSize(((TLUserStatusLastMonth) instance));
        }

        @Override
        public void encode(Writer w, Object instance) {
            encode(w, ((TLUserStatusLastMonth) instance));
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        public TLUserStatusLastMonth read(Reader r) {

            // No input is read; each call yields a fresh instance.
            return new TLUserStatusLastMonth(
            );
        }

        public void encode(Writer w, TLUserStatusLastMonth instance) {
            final int sizeOfInstance = computeSize(instance);
            ensureCapacity(w, sizeOfInstance);

        }

        public int computeSize(TLUserStatusLastMonth instance) {
            int sizeOfinstance = 0;
            return sizeOfinstance;
        }
    }
}
