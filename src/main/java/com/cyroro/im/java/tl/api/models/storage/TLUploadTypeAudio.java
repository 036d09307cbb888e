/*
 * Field-less TL object whose bare encoding is empty: reading consumes nothing and writing reserves
 * zero bytes. Its nested BoxedCodec pairs the constructor id with the bare codec. The write and
 * size methods choose between the two codecs by their withCode flag.
 */
package com.cyroro.im.java.tl.api.models.storage;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUploadTypeAudio extends TLUploadType {
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUploadTypeAudio> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(376859806, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public BareCodec() {}

        /**
         * Builds a fresh instance without reading anything, since there are no fields to decode.
         */
        public TLUploadTypeAudio read(Reader r) {
            TLUploadTypeAudio obj = new TLUploadTypeAudio(

            );
            return obj;
        }

        public void write(Writer w, TLUploadTypeAudio obj) {
            // byteSize is always 0 here, so this reserves nothing and no bytes follow.
            ensureCapacity(w, byteSize(obj));
        }

        public int byteSize(TLUploadTypeAudio obj) {
            int Size = 0;
            return Size;
        }

        @Override
        public int size(Object obj) {
            return byteSize((TLUploadTypeAudio)obj);
        }

        @Override
        public void encode(Writer w, Object obj) {
            write(w, (TLUploadTypeAudio)obj);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }
    }

    public TLUploadTypeAudio() {}

    // Constructor id, also used by the boxed codec
    @Override
    public final int bareSize() {
        return 376859806;
    }

    @Override
    public final void write(Writer w, boolean withCode) throws EncodingException {
        // With withCode true the call goes through the boxed codec, which was built with the
        // constructor id. With false it writes the bare form, which is empty.
        if (withCode) {
            BoxedCodec.instance.encode(w, this);
        } else
            BareCodec.instance.write(w, this);
    }

    @Override
    public final int size(boolean withCode) {
        // The bare size is always 0, and the boxed size is whatever the base BoxedCodec reports
        // for this type.
        return withCode ? BoxedCodec.instance.size(this) : BareCodec.instance.byteSize(this);
    }

    @Override
    public String toString() {
        // The hash code tells instances apart in the text; the bracketed tag is a fixed string.
        return "TLUploadTypeAudio" + "{" + hashCode() + "}[#16766c9e]";
    }
}
