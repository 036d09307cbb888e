/*
 * Holds a GIF reference as a single string and encodes it as message media. write and size choose
 * between BoxedCodec, made from CONSTRUCTOR_ID and the bare codec, and BareCodec, which handles
 * just the string. BareCodec writes the url with StringCodec.writeString, reads it back with
 * readString, and sizes it with stringSize, so these three calls define the bare layout between
 * them.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLMessageMediaGif extends TLMessageMedia {

    /**
     * Tag given to BoxedCodec; toString's bracketed hex repeats it.
     */
    private static final int CONSTRUCTOR_ID = 0x4dda3b3a;
    private String url;

    public TLMessageMediaGif() {
    }

    public TLMessageMediaGif(String url) {
        this.url = url;
    }

    /**
     * Gives back the constructor ID constant, the same one BoxedCodec uses.
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    /**
     * A true flag goes through BoxedCodec with this type's tag; a false flag writes only the url
     * string.
     */
    @Override
    public final void write(Writer writer, boolean useBoxed) throws EncodingException {
        if (useBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.serialize(writer, this);
        }
    }

    /**
     * Measures with the same codec that write picks for the flag.
     */
    @Override
    public final int size(boolean useBoxed) {
        return useBoxed ? BoxedCodec.INSTANCE.size(this) :
                BareCodec.INSTANCE.computeSize(this);
    }

    /**
     * The url passes through Formatters.formatString, as string fields do in the other media types
     * here.
     */
    @Override
    public String toString() {
        return "TLMessageMediaGif" +
                "{" + hashCode() + "}" +
                "[#4dda3b3a]" +
                "(url: " + Formatters.formatString(url) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageMediaGif> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSize((TLMessageMediaGif) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            serialize(writer, (TLMessageMediaGif) object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }

        /**
         * A single readString consumes the whole bare body.
         */
        public TLMessageMediaGif deserialize(Reader reader) {
            return new TLMessageMediaGif(
                StringCodec.instance.readString(reader)
            );
        }

        /**
         * Reserves stringSize(url) on the writer, then writes the string.
         */
        public void serialize(Writer writer, TLMessageMediaGif object) {
            ensureCapacity(writer, computeSize(object));

            StringCodec.instance.writeString(writer, object.url);
        }

        /**
         * Only the string's encoded size, with no type tag included.
         */
        public int computeSize(TLMessageMediaGif object) {
            return StringCodec.instance.stringSize(object.url);
        }
    }
}
