/*
 * The Unknown variant of TLFileType, carrying no fields. Its bare encoding is empty, so it is
 * recognized on the wire only by the id 1212133071. Its BoxedCodec holds that id, and the same
 * number keys it in TLFileType's map. write and size go to the boxed or the bare codec depending
 * on their flag.
 */
package com.cyroro.im.java.tl.api.models.storage;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLFileTypeUnknown extends TLFileType {


    public TLFileTypeUnknown() {

    }

    @Override
    public final int bareSize() {
        return 1212133071;
    }

    /**
     * With b true, BoxedCodec contributes the id; with b false, only the bare body is written, and
     * it is empty.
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
        return "TLFileTypeUnknown{" + hashCode() + "}[#483faecf]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFileTypeUnknown> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Needs to equal the Unknown key in TLFileType's map for decoding by id to return this
            // class.
            super(1212133071, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {

        }

        @Override
        public int size(Object o) {
            return sizeOf((TLFileTypeUnknown) o);
        }

        @Override
        public void encode(Writer w, Object o) {
            write(w, (TLFileTypeUnknown) o);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * No bytes are read from r; a new instance stands for the empty body.
         */
        public TLFileTypeUnknown read(Reader r) {
            return new TLFileTypeUnknown(

            );
        }

        public void write(Writer w, TLFileTypeUnknown o) {
            ensureCapacity(w, this.sizeOf(o));
        }

        /**
         * No fields, so the bare size is 0.
         */
        public int sizeOf(TLFileTypeUnknown o) {
            return 0;
        }
    }
}
