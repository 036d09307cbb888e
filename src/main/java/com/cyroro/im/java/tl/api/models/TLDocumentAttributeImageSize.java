/*
 * Represents an image-size attribute of two Integer fields, width then height, each encoded with
 * Int32Codec. The boxed codec prefixes constructor constant 188450652. The bare codec's read,
 * write and measure steps all follow the width-then-height order.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLDocumentAttributeImageSize extends TLDocumentAttribute {
    private Integer width;
    private Integer height;

    /**
     * Leaves width and height null. toString calls toString on both, so they must be set before
     * printing.
     */
    public TLDocumentAttributeImageSize() {
    }

    public TLDocumentAttributeImageSize(
            Integer width,
            Integer height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int bareSize() {
        // Returns the constructor constant shared with BoxedCodec and the parent registry, not the
        // encoded length.
        return 188450652;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.writeImageSize(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.measureImageSize(this);
    }

    @Override
    public String toString() {
        // Labels the fields w and h. For example, width 640 and height 480 print as "w: 640, h:
        // 480".
        return "TLDocumentAttributeImageSize{" + this.hashCode() + "}[#0b3b875c](" +
                "w: " + width.toString() +
                ", h: " + height.toString() +
                ")";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return measureImageSize((TLDocumentAttributeImageSize) obj);
        }

        @Override
        public void encode(Writer w, Object obj) {
            writeImageSize(w, (TLDocumentAttributeImageSize) obj);
        }

        @Override
        public Object decode(Reader r) {
            return readImageSize(r);
        }

        /**
         * The first argument is evaluated first, so the first int read becomes width and the
         * second becomes height. Swapping the arguments would swap the dimensions.
         */
        public TLDocumentAttributeImageSize readImageSize(Reader r) {
            return new TLDocumentAttributeImageSize(
                    Int32Codec.INSTANCE.readInt32(r),
                    Int32Codec.INSTANCE.readInt32(r)
            );
        }

        public void writeImageSize(Writer w, TLDocumentAttributeImageSize object) {
            // Reserves the measured space, then writes width before height to match readImageSize.
            super.ensureCapacity(w, measureImageSize(object));
            Int32Codec.INSTANCE.encode(w, object.width);
            Int32Codec.INSTANCE.encode(w, object.height);
        }

        /**
         * Sums two Int32Codec sizes, one for each dimension.
         */
        public int measureImageSize(TLDocumentAttributeImageSize object) {
            int sum = 0;
            sum += Int32Codec.INSTANCE.size(object.width);
            sum += Int32Codec.INSTANCE.size(object.height);
            return sum;
        }
    }

    /**
     * Ties constant 188450652 to the bare codec. The parent registry maps the same value to this
     * type.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDocumentAttributeImageSize> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(188450652, BareCodec.INSTANCE);
        }
    }
}
