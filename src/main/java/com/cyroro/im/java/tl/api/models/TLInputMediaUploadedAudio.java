/*
 * Holds a freshly uploaded audio file as three parts: a file reference, an integer duration and a
 * MIME type string. Each part goes through its own codec: TLInputFile's boxed codec, Int32Codec
 * and StringCodec. write and size pick either the boxed form, via BoxedCodec and its fixed
 * constant, or the bare body from BareCodec. readBody, writeBody and bodySize all handle the parts
 * in the same order: file, then duration, then MIME type.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputMediaUploadedAudio extends TLInputMedia {

    private TLInputFile file;
    /**
     * An Integer that can be null, but toString calls toString on it and on file directly, so
     * printing needs both set.
     */
    private Integer duration;
    private String mimeType;

    public TLInputMediaUploadedAudio() {
    }

    public TLInputMediaUploadedAudio(
            TLInputFile file,
            Integer duration,
            String mimeType
    ) {

        this.file = file;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    @Override
    public final int bareSize() {
        // Shared with the BoxedCodec constructor as a fixed number, not computed from the fields.
        return -1400112905;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    @Override
    public String toString() {
        return "TLInputMediaUploadedAudio{" +
                hashCode() +
                "}[#ac8bf8f7]" +
                "(" +
                "file: " + file.toString() +
                ", duration: " + duration.toString() +
                ", mimeType: " + Formatters.formatString(mimeType) +
                ')';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaUploadedAudio> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1400112905, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return bodySize((TLInputMediaUploadedAudio) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            // Declares EncodingException because encoding the nested file can throw it.
            writeBody(writer, (TLInputMediaUploadedAudio) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaUploadedAudio readBody(Reader reader) {

            // Arguments are evaluated left to right, so the nested file is read first, then the
            // 32-bit duration, then the MIME string, in writeBody's order.
            return new TLInputMediaUploadedAudio(
                    TLInputFile.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    StringCodec.instance.readString(reader)
            );
        }

        public void writeBody(Writer writer, TLInputMediaUploadedAudio model) throws EncodingException {
            // Reserves room for all three parts before the first is written.
            ensureCapacity(writer, bodySize(model));
            TLInputFile.BoxedCodec.instance.encode(writer, model.file);
            Int32Codec.INSTANCE.encode(writer, model.duration);
            StringCodec.instance.writeString(writer, model.mimeType);
        }

        public int bodySize(TLInputMediaUploadedAudio model) {
            // Sums the nested file size, the duration size and the string size, one term for each
            // write in writeBody.
            return
                    TLInputFile.BoxedCodec.instance.size(model.file) +
                            Int32Codec.INSTANCE.size(model.duration) +
                            StringCodec.instance.stringSize(model.mimeType);
        }
    }
}
