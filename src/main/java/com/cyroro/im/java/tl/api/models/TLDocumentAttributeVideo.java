/*
 * Represents a video attribute made of three Integer fields, duration, width and height, each
 * encoded with Int32Codec. The boxed codec writes constructor constant -895908962 before the
 * fields. The bare codec's read, write and measure methods share the order duration, width,
 * height, and that order is the layout.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLDocumentAttributeVideo extends TLDocumentAttribute {
    private Integer duration;
    private Integer width;
    private Integer height;

    /**
     * Leaves all three fields null. toString calls toString on each, so it fails until they are
     * set.
     */
    public TLDocumentAttributeVideo() {
    }

    public TLDocumentAttributeVideo(
            Integer duration,
            Integer width,
            Integer height) {
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    @Override
    public final int bareSize() {
        // Returns the constructor constant shared with BoxedCodec, not the length that
        // measureVideo computes.
        return -895908962;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.writeVideo(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.measureVideo(this);
    }

    @Override
    public String toString() {
        // Prints duration first, then w and h. For example, duration 30, width 1280 and height 720
        // give "duration: 30, w: 1280, h: 720".
        return "TLDocumentAttributeVideo{" + this.hashCode() + "}[#ca99839e](" +
                "duration: " + duration.toString() +
                ", w: " + width.toString() +
                ", h: " + height.toString() +
                ")";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return measureVideo((TLDocumentAttributeVideo) obj);
        }

        @Override
        public void encode(Writer w, Object obj) {
            writeVideo(w, (TLDocumentAttributeVideo) obj);
        }

        @Override
        public Object decode(Reader r) {
            return readVideo(r);
        }

        /**
         * The arguments are evaluated left to right, so the three ints read become duration, width
         * and height in that order. Any reordering here must be repeated in writeVideo and
         * measureVideo.
         */
        public TLDocumentAttributeVideo readVideo(Reader r) {
            return new TLDocumentAttributeVideo(
                    Int32Codec.INSTANCE.readInt32(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    Int32Codec.INSTANCE.readInt32(r)
            );
        }

        public void writeVideo(Writer w, TLDocumentAttributeVideo object) {
            // Reserves the measured size first, then writes the three ints in the order readVideo
            // expects.
            super.ensureCapacity(w, measureVideo(object));
            Int32Codec.INSTANCE.encode(w, object.duration);
            Int32Codec.INSTANCE.encode(w, object.width);
            Int32Codec.INSTANCE.encode(w, object.height);
        }

        /**
         * Sums three Int32Codec sizes, in the same order as the writes.
         */
        public int measureVideo(TLDocumentAttributeVideo object) {
            int sum = 0;
            sum += Int32Codec.INSTANCE.size(object.duration);
            sum += Int32Codec.INSTANCE.size(object.width);
            sum += Int32Codec.INSTANCE.size(object.height);
            return sum;
        }
    }

    /**
     * Ties constant -895908962 to the bare codec. TLDocumentAttribute's registry maps the same
     * value to this type.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDocumentAttributeVideo> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-895908962, BareCodec.INSTANCE);
        }
    }
}
