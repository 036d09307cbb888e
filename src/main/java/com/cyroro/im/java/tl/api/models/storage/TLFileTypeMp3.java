/*
 * The Mp3 variant of TLFileType, holding no data. Because the bare body is empty, the id
 * -550147791 alone tells it apart. Its BoxedCodec carries that id, and TLFileType's map uses the
 * same number as its key. write and size send the value to the boxed or bare codec according to
 * their flag.
 */
package com.cyroro.im.java.tl.api.models.storage;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLFileTypeMp3 extends TLFileType {


    public TLFileTypeMp3() {

    }

    @Override
    public final int bareSize() {
        return -550147791;
    }

    /**
     * b true encodes through BoxedCodec with the id; b false emits the bare body, which is zero
     * bytes.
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
        return "TLFileTypeMp3{" + hashCode() + "}[#df356931]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFileTypeMp3> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Must stay equal to the Mp3 key in TLFileType's map, otherwise boxed values will not
            // decode to this class.
            super(-550147791, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {

        }

        @Override
        public int size(Object o) {
            return sizeOf((TLFileTypeMp3) o);
        }

        @Override
        public void encode(Writer w, Object o) {
            write(w, (TLFileTypeMp3) o);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Returns a new instance without reading from r, as the body is empty.
         */
        public TLFileTypeMp3 read(Reader r) {
            return new TLFileTypeMp3(

            );
        }

        public void write(Writer w, TLFileTypeMp3 o) {
            ensureCapacity(w, this.sizeOf(o));
        }

        /**
         * No fields, hence 0.
         */
        public int sizeOf(TLFileTypeMp3 o) {
            return 0;
        }
    }
}
