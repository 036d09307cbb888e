/*
 * Builds and serializes a request that carries one URL string and expects a TLWebPage reply,
 * decoded through responseCodec. BareCodec reads, writes and sizes the string through StringCodec.
 * BoxedCodec pairs BareCodec with the constant 0x017414A1. The instance methods write and size
 * select one of the two codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.api.requests.opengraph;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPage;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLGetWebPageByUrl extends TLTypeCommon
        implements TLOrganizationRequest, TLCall<TLWebPage> {

    /**
     * Shared TLWebPage boxed codec that decodes the reply to this call.
     */
    public static final TLWebPage.BoxedCodec responseCodec = TLWebPage.BoxedCodec.INSTANCE;

    /**
     * The only field; the body holds nothing but this string.
     */
    private String url;

    /**
     * Leaves url null until it is assigned.
     */
    public TLGetWebPageByUrl() {
    }

    public TLGetWebPageByUrl(
            final String url) {

        this.url = url;
    }

    @Override
    public final int bareSize() {
        // Returns the constant that BoxedCodec passes to its base class and that toString prints
        // in hex.
        return 0x017414A1;
    }

    @Override
    public final void write(
            final Writer writer,
            final boolean boxed) throws EncodingException {

        // Boxed output goes through BoxedCodec wrapping BareCodec; bare output calls writeBody
        // directly.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        // Uses the same boxed/bare choice as write.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Passes url through Formatters.formatString rather than concatenating it raw; this is the
        // one toString in this set that does not call toString on its field.
        return "TLGetWebPageByUrl{"
                + hashCode()
                + "}" + "[#017414a1]"
                + "(url: " + Formatters.formatString(url) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetWebPageByUrl> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // 0x017414A1 must equal the value in bareSize and the hex in toString.
            super(0x017414A1, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(final Object value) {
            // Casts to TLGetWebPageByUrl; any other type throws ClassCastException.
            return sizeOf((TLGetWebPageByUrl) value);
        }

        @Override
        public void encode(
                final Writer writer,
                final Object value) {

            writeBody(writer, (TLGetWebPageByUrl) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return readBody(reader);
        }

        public TLGetWebPageByUrl readBody(final Reader reader) {

            // Reads a single string with StringCodec, matching the single writeString in
            // writeBody.
            return new TLGetWebPageByUrl(
                    StringCodec.instance.readString(reader));
        }

        public void writeBody(
                final Writer writer,
                final TLGetWebPageByUrl value) {

            // Reserves the StringCodec size of url before the string is written.
            ensureCapacity(writer, sizeOf(value));

            StringCodec.instance.writeString(writer, value.url);
        }

        public int sizeOf(final TLGetWebPageByUrl value) {

            // Whatever encoding StringCodec applies is counted by stringSize, so this stays
            // consistent with writeString.
            return StringCodec.instance.stringSize(value.url);
        }
    }
}
