/*
 * Field-less TL object with an empty bare form: read takes no input and write reserves zero bytes.
 * Its nested BoxedCodec ties the constructor id to the bare codec. The write and size methods pick
 * either codec through their withCode flag, which lets the abstract parent's map decode this type
 * by its id.
 */
package com.cyroro.im.java.tl.api.models.storage;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUploadTypeDocument extends TLUploadType {
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUploadTypeDocument> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1413897113, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public BareCodec() {}

        /**
         * No fields exist, so the reader is left untouched and a new instance is returned.
         */
        public TLUploadTypeDocument read(Reader r) {
            TLUploadTypeDocument obj = new TLUploadTypeDocument(

            );
            return obj;
        }

        public void write(Writer w, TLUploadTypeDocument obj) {
            // Size is 0 for this type, so only a zero-byte reservation happens and nothing is
            // written.
            ensureCapacity(w, byteSize(obj));
        }

        public int byteSize(TLUploadTypeDocument obj) {
            int Size = 0;
            return Size;
        }

        @Override
        public int size(Object obj) {
            return byteSize((TLUploadTypeDocument)obj);
        }

        @Override
        public void encode(Writer w, Object obj) {
            write(w, (TLUploadTypeDocument)obj);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }
    }

    public TLUploadTypeDocument() {}

    // Constructor id, also used by the boxed codec
    @Override
    public final int bareSize() {
        return 1413897113;
    }

    @Override
    public final void write(Writer w, boolean withCode) throws EncodingException {
        // True selects the boxed codec, which was constructed with this type's id. False selects
        // the bare codec, whose output is empty.
        if (withCode) {
            BoxedCodec.instance.encode(w, this);
        } else
            BareCodec.instance.write(w, this);
    }

    @Override
    public final int size(boolean withCode) {
        // The bare size is always 0, and the boxed size comes from the base BoxedCodec set up with
        // this type's id.
        return withCode ? BoxedCodec.instance.size(this) : BareCodec.instance.byteSize(this);
    }

    @Override
    public String toString() {
        // The hash code gives each instance distinct text, and the bracketed tag is a constant
        // string.
        return "TLUploadTypeDocument" + "{" + hashCode() + "}[#54465b99]";
    }
}
