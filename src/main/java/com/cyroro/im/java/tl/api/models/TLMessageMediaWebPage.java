/*
 * Attaches an opengraph web page preview to a message as media, encoding it through TLWebPage's
 * boxed codec via its INSTANCE field. write and size choose between BoxedCodec, constructed from
 * CONSTRUCTOR_ID and the bare codec, and BareCodec, whose bytes are only the boxed web page.
 * deserialize casts the nested decode result to the opengraph TLWebPage type. serialize reserves
 * the nested size before encoding it, and computeSize reports that same figure, so capacity and
 * output stay equal while all three use the same nested codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.models.opengraph.TLWebPage;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMessageMediaWebPage extends TLMessageMedia {

    /**
     * Tag given to BoxedCodec; toString's bracketed hex repeats it, so update both together.
     */
    private static final int CONSTRUCTOR_ID = 0xe8baec36;
    private TLWebPage webPage;

    public TLMessageMediaWebPage() {
    }

    public TLMessageMediaWebPage(TLWebPage webPage) {
        this.webPage = webPage;
    }

    /**
     * Gives back the constructor ID constant, the same value handed to BoxedCodec.
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    public final TLWebPage getWebPage() {
        return webPage;
    }

    /**
     * A true flag goes through BoxedCodec with this type's tag; a false flag writes only the boxed
     * web page.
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
     * Uses the same codec as write for each flag, so the reported size matches the output.
     */
    @Override
    public final int size(boolean useBoxed) {
        return useBoxed ? BoxedCodec.INSTANCE.size(this) :
                BareCodec.INSTANCE.computeSize(this);
    }

    /**
     * Delegates to the web page's own toString inside the type name and tag.
     */
    @Override
    public String toString() {
        return "TLMessageMediaWebPage" +
                "{" + hashCode() + "}" +
                "[#e8baec36]" +
                "(webPage: " + webPage.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageMediaWebPage> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSize((TLMessageMediaWebPage) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            serialize(writer, (TLMessageMediaWebPage) object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }

        /**
         * Casts the nested decode result to the opengraph TLWebPage before construction.
         */
        public TLMessageMediaWebPage deserialize(Reader reader) {
            return new TLMessageMediaWebPage(
                (com.cyroro.im.java.tl.api.models.opengraph.TLWebPage) com.cyroro.im.java.tl.api.models.opengraph.TLWebPage.BoxedCodec.INSTANCE.decode(reader)
            );
        }

        /**
         * Capacity for the whole boxed web page is reserved first, then the page is encoded.
         */
        public void serialize(Writer writer, TLMessageMediaWebPage object) throws EncodingException {
            ensureCapacity(writer, computeSize(object));

            com.cyroro.im.java.tl.api.models.opengraph.TLWebPage.BoxedCodec.INSTANCE.encode(writer, object.webPage);
        }

        /**
         * Nothing beyond the boxed web page's own size is counted.
         */
        public int computeSize(TLMessageMediaWebPage object) {
            return com.cyroro.im.java.tl.api.models.opengraph.TLWebPage.BoxedCodec.INSTANCE.size(object.webPage);
        }
    }
}
