/*
 * Holds one search result made of three strings, an id and two URLs, and serializes it as those
 * strings in a fixed order. The bare codec writes gifId, thumbUrl and originalUrl, then reads them
 * back in the same order into the three-argument constructor. bodySize adds the three string
 * sizes, so the capacity requested before writing covers exactly the fields written. write and
 * size choose the boxed codec, built from BOXED_CTOR_ID around the bare codec, or the bare body
 * alone.
 */
package com.cyroro.im.java.tl.api.models.gif;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLFoundGif extends TLTypeCommon implements TLModel {

    /**
     * The three string fields are set only by the three-argument constructor; the no-argument
     * constructor leaves all of them null.
     */
    private String gifId;

    private String thumbUrl;

    private String originalUrl;

    public TLFoundGif() {
    }

    public TLFoundGif(String gifId, String thumbUrl, String originalUrl) {

        this.gifId = gifId;

        this.thumbUrl = thumbUrl;

        this.originalUrl = originalUrl;
    }

    @Override
    public final int bareSize() {
        return BOXED_CTOR_ID;
    }

    @Override
    public final void write(Writer dest, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(dest, this);
        } else {
            BareCodec.instance.writeBody(dest, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed
                ? BoxedCodec.instance.size(this)
                : BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        // gifId is shown under the label "id". The other two fields keep their own names, each
        // passed through Formatters.formatString.
        return "TLFoundGif{" + hashCode() + "}[#b5ecd5be]"
                + "(" + "id: " + Formatters.formatString(gifId)
                + ", " + "thumbUrl: " + Formatters.formatString(thumbUrl)
                + ", " + "originalUrl: " + Formatters.formatString(originalUrl) + ")";
    }



    /**
     * {@code TLFoundGif} BoxedCodec
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFoundGif> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TLFoundGif.BOXED_CTOR_ID, TLFoundGif.BareCodec.instance);
        }
    }

    /**
     * {@code TLFoundGif} BareCodec
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {

        }

        /**
         * Java evaluates arguments left to right, so the three reads fill gifId, thumbUrl and
         * originalUrl in the order writeBody emits them. Reordering either side would silently
         * swap fields.
         */
        public TLFoundGif readBody(Reader reader) {
            return new TLFoundGif(
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader)
            );
        }

        public void writeBody(Writer writer, TLFoundGif value) {
            // The amount requested comes from bodySize, which must sum the same three strings
            // written below.
            ensureCapacity(writer, bodySize(value));
            StringCodec.instance.writeString(writer, value.gifId);
            StringCodec.instance.writeString(writer, value.thumbUrl);
            StringCodec.instance.writeString(writer, value.originalUrl);
        }

        /**
         * Each field's size comes from the same StringCodec that writes and reads it, so the sum
         * matches the bytes writeBody produces.
         */
        public int bodySize(TLFoundGif value) {
            return StringCodec.instance.stringSize(value.gifId)
                    + StringCodec.instance.stringSize(value.thumbUrl)
                    + StringCodec.instance.stringSize(value.originalUrl);
        }

        @Override
        public int size(Object value) {
            return bodySize((TLFoundGif) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLFoundGif) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    public static final int BOXED_CTOR_ID = -1242769986;
}
