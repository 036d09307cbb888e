/*
 * Represents the user-difference variant with no fields, whose bare encoding is empty. Only the
 * boxed form, built from id -814040284 and this bare codec, distinguishes it on the wire. write
 * and size use the seal flag to choose between that boxed codec and the bare codec.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserDifferenceEmpty extends TLUserDifference {

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserDifferenceEmpty> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-814040284, TLUserDifferenceEmpty.BareCodec.instance);
        }

    }

    /**
     * Has no state, and every method ignores the object's contents because the type declares no
     * fields.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLUserDifferenceEmpty.BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSizeEmpty((TLUserDifferenceEmpty) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            writeEmpty(writer, (TLUserDifferenceEmpty) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readEmpty(reader);
        }

        /**
         * Consumes nothing from the reader and returns a new instance on each call, so decoded
         * instances are never shared.
         */
        public TLUserDifferenceEmpty readEmpty(Reader reader) {
            return new TLUserDifferenceEmpty();
        }

        /**
         * Passes the computed size of 0 to ensureCapacity and then writes nothing.
         */
        public void writeEmpty(Writer writer, TLUserDifferenceEmpty sourceEmpty) {
            ensureCapacity(writer, computeSizeEmpty(sourceEmpty));
        }

        public int computeSizeEmpty(TLUserDifferenceEmpty sourceEmpty) {
            return 0;
        }

    }

    @Override
    public final int bareSize() {
        return -814040284;
    }

    @Override
    public final void write(Writer writer, boolean seal) throws EncodingException {
        // With seal true the boxed codec handles the id and the empty bare part. With seal false
        // only the bare part is written, which emits no bytes.
        if (seal) {
            TLUserDifferenceEmpty.BoxedCodec.instance.encode(writer, this);
        } else {
            TLUserDifferenceEmpty.BareCodec.instance.writeEmpty(writer, this);
        }
    }

    @Override
    public final int size(boolean seal) {
        return seal ?
                TLUserDifferenceEmpty.BoxedCodec.instance.size(this) :
                TLUserDifferenceEmpty.BareCodec.instance.computeSizeEmpty(this);
    }

    /**
     * The hash code is the only thing that varies between instances, since none of them has
     * content.
     */
    @Override
    public String toString() {
        return "TLUserDifferenceEmpty{" + hashCode() + "}" +
                "[#cf7abb24]";
    }

}
