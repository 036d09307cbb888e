/*
 * Represents an audio attribute holding a single Integer duration. It encodes that duration
 * through Int32Codec. write and size choose the bare codec, which covers only the duration, or the
 * boxed codec, which prefixes constructor constant -570117592.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLDocumentAttributeAudio extends TLDocumentAttribute {
    private Integer duration;

    /**
     * Leaves duration null. toString then throws NullPointerException because it calls
     * duration.toString().
     */
    public TLDocumentAttributeAudio() {
    }

    public TLDocumentAttributeAudio(
            Integer duration) {
        this.duration = duration;
    }

    @Override
    public final int bareSize() {
        // Returns the constructor constant shared with BoxedCodec and the parent registry, not the
        // encoded length.
        return -570117592;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.writeAudio(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.measureAudio(this);
    }

    @Override
    public String toString() {
        return "TLDocumentAttributeAudio{" + this.hashCode() + "}[#de04b228](" +
                "duration: " + duration.toString() +
                ")";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return measureAudio((TLDocumentAttributeAudio) obj);
        }

        @Override
        public void encode(Writer w, Object obj) {
            writeAudio(w, (TLDocumentAttributeAudio) obj);
        }

        @Override
        public Object decode(Reader r) {
            return readAudio(r);
        }

        /**
         * Reads one 32-bit integer as the duration. This is the whole bare body.
         */
        public TLDocumentAttributeAudio readAudio(Reader r) {
            return new TLDocumentAttributeAudio(
                    Int32Codec.INSTANCE.readInt32(r)
            );
        }

        public void writeAudio(Writer w, TLDocumentAttributeAudio object) {
            // Reserves the measured size, then writes the single duration value. The read, write
            // and measure steps must stay in step.
            super.ensureCapacity(w, measureAudio(object));
            Int32Codec.INSTANCE.encode(w, object.duration);
        }

        /**
         * The sum is simply the Int32Codec size of duration, since it is the only field.
         */
        public int measureAudio(TLDocumentAttributeAudio object) {
            int sum = 0;
            sum += Int32Codec.INSTANCE.size(object.duration);
            return sum;
        }
    }

    /**
     * Ties constant -570117592 to the bare codec. TLDocumentAttribute's registry maps the same
     * value to this type.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDocumentAttributeAudio> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-570117592, BareCodec.INSTANCE);
        }
    }
}
