/*
 * The Jpeg variant of TLFileType, carrying no fields of its own. The bare body is zero bytes, so
 * only the id 941976930, held by its BoxedCodec and used as its key in TLFileType's map, separates
 * it from the other variants. The flag on write and size chooses between the boxed and bare
 * codecs.
 */
package com.cyroro.im.java.tl.api.models.storage;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLFileTypeJpeg extends TLFileType {


    public TLFileTypeJpeg() {

    }

    @Override
    public final int bareSize() {
        return 941976930;
    }

    /**
     * b true goes through BoxedCodec and its id; b false writes the bare body, which is empty.
     */
    @Override
    public final void write(Writer w, boolean b) throws EncodingException {
        if (b) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.write(w, this);
        }
    }

    @Override
    public final int size(boolean b) {
        return b ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLFileTypeJpeg{" + hashCode() + "}[#38256d62]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFileTypeJpeg> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Must equal the Jpeg key in TLFileType's map so that boxed values decode back to this
            // class.
            super(941976930, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {

        }

        @Override
        public int size(Object o) {
            return sizeOf((TLFileTypeJpeg) o);
        }

        @Override
        public void encode(Writer w, Object o) {
            write(w, (TLFileTypeJpeg) o);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Consumes nothing from r, since write put no bytes in the body.
         */
        public TLFileTypeJpeg read(Reader r) {
            return new TLFileTypeJpeg(

            );
        }

        public void write(Writer w, TLFileTypeJpeg o) {
            ensureCapacity(w, this.sizeOf(o));
        }

        /**
         * No fields, so the bare size is 0.
         */
        public int sizeOf(TLFileTypeJpeg o) {
            return 0;
        }
    }
}
