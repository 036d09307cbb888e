/*
 * Defines the fieldless user status variant kept under its own constructor id; since no data
 * follows the id, every bare path reads, writes and measures nothing. Callers choose through write
 * and size whether the id is included, in which case the boxed codec built with that id and
 * BareCodec.INSTANCE is used.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * "Last week" user status TL type (constructor #9306ea00).
 */
public final class TLUserStatusLastWeek extends TLUserStatus {


    /**
     * Empty constructor.
     */
    public TLUserStatusLastWeek() {
        super();
    }




    /**
     * Identifier of type that is used to encode it along with data
     * that constructor contains (if any).
     */
    @Override
    public final int bareSize() {
        // Returns the constructor id; the same negative literal appears in the BoxedCodec super
        // call and in TLUserStatus's codec map, and all three must be kept equal.
        return -1828263424;
    }

    @Override
    public final void write(Writer w, boolean writeId) throws EncodingException {
        if (writeId) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            // The bare path writes nothing, since encode only calls ensureCapacity with 0.
            BareCodec.INSTANCE.encode(w, this);
        }
    }

    @Override
    public final int size(boolean writeId) {
        return writeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLUserStatusLastWeek{" + hashCode() + "}"
                + "[#9306ea00]";
    }
    /**
     * Boxed type codec.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserStatusLastWeek> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            super(-1828263424, BareCodec.INSTANCE);
        }
    }
    /**
     * Bare type codec.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();


        @Override
        public int size(Object instance) {
            return computeSize(((TLUserStatusLastWeek) instance));
        }

        @Override
        public void encode(Writer w, Object instance) {
            // Any argument that is not a TLUserStatusLastWeek fails the cast with
            // ClassCastException.
            encode(w, ((TLUserStatusLastWeek) instance));
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        public TLUserStatusLastWeek read(Reader r) {

            return new TLUserStatusLastWeek(
            );
        }

        public void encode(Writer w, TLUserStatusLastWeek instance) {
            final int sizeOfInstance = computeSize(instance);
            // sizeOfInstance is always 0, so this call is the only work the bare encode does.
            ensureCapacity(w, sizeOfInstance);

        }

        public int computeSize(TLUserStatusLastWeek instance) {
            int sizeOfinstance = 0;
            return sizeOfinstance;
        }
    }
}
