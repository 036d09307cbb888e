/*
 * Holds a freshly uploaded photo as a single file reference, moved through the boxed codec of
 * TLInputFile. write and size choose either the boxed form of this wrapper, handled by BoxedCodec
 * with its fixed constant and the bare codec, or the bare form, which is only the nested file.
 * readBody, writeBody and bodySize each touch only that one nested value through the same codec,
 * so they stay in step.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaUploadedPhoto extends TLInputMedia {

    /**
     * toString calls toString on this field directly, so it needs a value.
     */
    private TLInputFile file;

    public TLInputMediaUploadedPhoto() {
    }

    public TLInputMediaUploadedPhoto(
            TLInputFile file
    ) {

        this.file = file;
    }

    @Override
    public final int bareSize() {
        // Matches the constant passed to the BoxedCodec constructor; it does not depend on the
        // file.
        return -1003474835;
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
        return "TLInputMediaUploadedPhoto{" +
                hashCode() +
                "}[#c430306d]" +
                "(" +
                "file: " + file.toString() +
                ')';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaUploadedPhoto> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here initialises the BareCodec class first, so the bare
            // codec passed in is not null.
            super(-1003474835, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return bodySize((TLInputMediaUploadedPhoto) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            // Declares EncodingException because the nested file encode can throw it.
            writeBody(writer, (TLInputMediaUploadedPhoto) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaUploadedPhoto readBody(Reader reader) {

            // The nested decode's result is passed straight to the constructor, with no cast in
            // this method.
            return new TLInputMediaUploadedPhoto(
                    TLInputFile.BoxedCodec.instance.decode(reader)
            );
        }

        public void writeBody(Writer writer, TLInputMediaUploadedPhoto model) throws EncodingException {
            // Reserves the full nested size before the one encode call.
            ensureCapacity(writer, bodySize(model));
            TLInputFile.BoxedCodec.instance.encode(writer, model.file);
        }

        public int bodySize(TLInputMediaUploadedPhoto model) {
            // Exactly the nested file's boxed size; this wrapper adds nothing of its own.
            return
                    TLInputFile.BoxedCodec.instance.size(model.file);
        }
    }
}
