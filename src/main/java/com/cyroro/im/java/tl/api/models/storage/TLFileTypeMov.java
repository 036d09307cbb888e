/*
 * The Mov variant of TLFileType, a marker value without fields. Its bare encoding is empty, which
 * leaves the id -1417273203 as the only thing that identifies it. That id is held by its
 * BoxedCodec and is also its key in TLFileType's map. write and size pick boxed or bare handling
 * from their flag.
 */
package com.cyroro.im.java.tl.api.models.storage;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLFileTypeMov extends TLFileType {


    public TLFileTypeMov() {

    }

    @Override
    public final int bareSize() {
        return -1417273203;
    }

    /**
     * With b true, BoxedCodec supplies the id; with b false, nothing is written because the bare
     * body is empty.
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
        return "TLFileTypeMov{" + hashCode() + "}[#ab86208d]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFileTypeMov> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Kept equal to the Mov key in TLFileType's map so decoding by id arrives at this
            // class.
            super(-1417273203, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {

        }

        @Override
        public int size(Object o) {
            return sizeOf((TLFileTypeMov) o);
        }

        @Override
        public void encode(Writer w, Object o) {
            write(w, (TLFileTypeMov) o);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * r is left untouched; the empty body has nothing to read.
         */
        public TLFileTypeMov read(Reader r) {
            return new TLFileTypeMov(

            );
        }

        public void write(Writer w, TLFileTypeMov o) {
            ensureCapacity(w, this.sizeOf(o));
        }

        /**
         * Zero, matching the empty write above.
         */
        public int sizeOf(TLFileTypeMov o) {
            return 0;
        }
    }
}
