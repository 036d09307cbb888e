/*
 * Models a stored file as three fields, a file type, an mtime integer and a byte string, and
 * serializes them in that fixed order. write and size use one of two codecs. BoxedCodec is built
 * with the id 1828542296, and BareCodec handles the fields alone. Decoding goes through
 * BareCodec.read, which uses TLFileType's discriminated codec to pick the concrete type subclass.
 */
package com.cyroro.im.java.tl.api.models.storage;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLFile extends TLTypeCommon implements TLModel {

    /**
     * Written boxed, so its own id lets the reader restore the right subclass.
     */
    private TLFileType type;
    private Integer mtime;
    private Bytes bytes;

    /**
     * Leaves every field null; toString dereferences all three, so set them before calling it.
     */
    public TLFile() {

    }

    public TLFile(TLFileType type, Integer mtime, Bytes bytes) {
        this.type = type;
        this.mtime = mtime;
        this.bytes = bytes;
    }

    /**
     * Returns the constant also given to BoxedCodec as its id.
     */
    @Override
    public final int bareSize() {
        return 1828542296;
    }

    public final Bytes getBytes() {
        return bytes;
    }

    /**
     * When b is true the whole value goes through BoxedCodec; when it is false only the three
     * fields are written.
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
        return "TLFile{" + hashCode() + "}[#6cfd5758](type: " + type.toString() + ", mtime: " + mtime.toString() + ", bytes: " + bytes.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFile> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1828542296, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {

        }

        @Override
        public int size(Object o) {
            return sizeOf((TLFile) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            write(w, (TLFile) o);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * The field order must match write: type, then the int32 mtime, then bytes.
         */
        public TLFile read(Reader r) {
            return new TLFile(
                    (TLFileType) TLFileType.BoxedCodec.instance.readType(r),
                    com.cyroro.im.java.tl.base.Int32Codec.INSTANCE.readInt32(r),
                    com.cyroro.im.java.tl.base.ByteStringCodec.INSTANCE.readBytes(r)
            );
        }

        public void write(Writer w, TLFile o) throws EncodingException {
            // Room for the full bare size is requested from w before any field is written.
            ensureCapacity(w, this.sizeOf(o));
            TLFileType.BoxedCodec.instance.encode(w, o.type);
            com.cyroro.im.java.tl.base.Int32Codec.INSTANCE.encode(w, o.mtime);
            com.cyroro.im.java.tl.base.ByteStringCodec.INSTANCE.encode(w, o.bytes);
        }

        /**
         * The type contributes its boxed size because it is written with its id; for the
         * field-less file types the bare part of that is 0.
         */
        public int sizeOf(TLFile o) {
            return TLFileType.BoxedCodec.instance.size(o.type) + com.cyroro.im.java.tl.base.Int32Codec.INSTANCE.size(o.mtime) + com.cyroro.im.java.tl.base.ByteStringCodec.INSTANCE.size(o.bytes);
        }
    }
}
