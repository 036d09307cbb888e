/*
 * Represents a file-name attribute whose only field is a String. The string is read, written and
 * sized through StringCodec. The boxed codec prefixes constructor constant -1639203043, and the
 * bare codec handles the string alone. TLDocumentAttribute's registry maps that constant to this
 * bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLDocumentAttributeFilename extends TLDocumentAttribute {
    private String fileName;

    /**
     * Leaves fileName null. toString does not dereference it directly and passes it to
     * Formatters.formatString instead.
     */
    public TLDocumentAttributeFilename() {
    }

    public TLDocumentAttributeFilename(
            String fileName) {
        this.fileName = fileName;
    }

    @Override
    public final int bareSize() {
        // Returns the constructor constant shared with BoxedCodec, not the string's encoded
        // length.
        return -1639203043;
    }

    public final String getFileName() {
        return fileName;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        // boxed=true prepends the constructor id. boxed=false writes only the string, for when the
        // surrounding context already fixes the type.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.writeFilename(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.measureFilename(this);
    }

    @Override
    public String toString() {
        return "TLDocumentAttributeFilename{" + this.hashCode() + "}[#9e4bbf1d](" +
                "fileName: " + Formatters.formatString(fileName) +
                ")";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return measureFilename((TLDocumentAttributeFilename) obj);
        }

        @Override
        public void encode(Writer w, Object obj) {
            writeFilename(w, (TLDocumentAttributeFilename) obj);
        }

        @Override
        public Object decode(Reader r) {
            return readFilename(r);
        }

        /**
         * Reads one TL string as the file name. That string is the entire bare body.
         */
        public TLDocumentAttributeFilename readFilename(Reader r) {
            return new TLDocumentAttributeFilename(
                    StringCodec.instance.readString(r)
            );
        }

        public void writeFilename(Writer w, TLDocumentAttributeFilename object) {
            // Reserves exactly what measureFilename reports, so the string write fits in the
            // reserved space. Both depend on StringCodec's length rules.
            super.ensureCapacity(w, measureFilename(object));
            StringCodec.instance.writeString(w, object.fileName);
        }

        /**
         * Delegates entirely to StringCodec.stringSize. The result therefore varies with the file
         * name's length rather than being a fixed count.
         */
        public int measureFilename(TLDocumentAttributeFilename object) {
            int sum = 0;
            sum += StringCodec.instance.stringSize(object.fileName);
            return sum;
        }
    }

    /**
     * Ties constant -1639203043 to the bare codec, matching the parent registry's entry.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDocumentAttributeFilename> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1639203043, BareCodec.INSTANCE);
        }
    }
}
