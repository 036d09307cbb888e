/*
 * Holds media given by one URL string and moves it through StringCodec. write and size pick either
 * the boxed form, handled by BoxedCodec with its fixed constant and the bare codec, or the bare
 * form, which is only the string written by BareCodec. Because there is one field, the body that
 * readBody takes is exactly the single string that writeBody writes and bodySize measures.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputMediaGifExternal extends TLInputMedia {

    private String url;

    public TLInputMediaGifExternal() {
    }

    public TLInputMediaGifExternal(
            String url
    ) {

        this.url = url;
    }

    @Override
    public final int bareSize() {
        // Matches the constant given to the BoxedCodec constructor; it is not computed from the
        // URL.
        return -2116692781;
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
        // The URL goes through Formatters.formatString rather than being joined in raw.
        return "TLInputMediaGifExternal{" +
                hashCode() +
                "}[#81d5d4d3]" +
                "(" +
                "url: " + Formatters.formatString(url) +
                ')';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaGifExternal> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here initialises the BareCodec class first, so a non-null
            // bare codec reaches the base class.
            super(-2116692781, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return bodySize((TLInputMediaGifExternal) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            // No checked exception is declared, because the string write in writeBody declares
            // none.
            writeBody(writer, (TLInputMediaGifExternal) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaGifExternal readBody(Reader reader) {

            return new TLInputMediaGifExternal(
                    StringCodec.instance.readString(reader)
            );
        }

        public void writeBody(Writer writer, TLInputMediaGifExternal model) {
            // Requests room for the whole string before writing it.
            ensureCapacity(writer, bodySize(model));
            StringCodec.instance.writeString(writer, model.url);
        }

        public int bodySize(TLInputMediaGifExternal model) {
            // Measures the one string that writeBody writes, so size(false) equals the bytes the
            // bare form puts out.
            return
                    StringCodec.instance.stringSize(model.url);
        }
    }
}
