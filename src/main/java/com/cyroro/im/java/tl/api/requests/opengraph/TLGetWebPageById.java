/*
 * Builds and serializes a request that holds one 64-bit pageId and expects a TLWebPage reply,
 * decoded through responseCodec. BareCodec reads, writes and sizes that single field through
 * Int64Codec. BoxedCodec pairs BareCodec with the constant 0xEAD72E3B, and write and size choose
 * between the two codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.api.requests.opengraph;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPage;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetWebPageById extends TLTypeCommon
        implements TLOrganizationRequest, TLCall<TLWebPage> {

    /**
     * Decodes the reply to this call with TLWebPage's shared boxed codec.
     */
    public static final TLWebPage.BoxedCodec responseCodec = TLWebPage.BoxedCodec.INSTANCE;

    /**
     * The request's only field, sent as a 64-bit integer; toString labels it "id".
     */
    private Long pageId;

    /**
     * Leaves pageId null, and toString dereferences it, so it must be set before toString is
     * called.
     */
    public TLGetWebPageById() {
    }

    public TLGetWebPageById(
            final Long pageId) {

        this.pageId = pageId;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec passes to its base class and that toString
        // shows in hex.
        return 0xEAD72E3B;
    }

    @Override
    public final void write(
            final Writer writer,
            final boolean boxed) throws EncodingException {

        // Boxed writes go through BoxedCodec around BareCodec; bare writes call writeBody
        // directly.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        // Uses the same boxed/bare split as write.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Calls pageId.toString(), so a null pageId throws NullPointerException.
        return "TLGetWebPageById{"
                + hashCode()
                + "}" + "[#ead72e3b]"
                + "(id: " + pageId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetWebPageById> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // 0xEAD72E3B must match bareSize and the hex in toString.
            super(0xEAD72E3B, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(final Object value) {
            // Casts to TLGetWebPageById; any other type throws ClassCastException.
            return sizeOf((TLGetWebPageById) value);
        }

        @Override
        public void encode(
                final Writer writer,
                final Object value) {

            // Unlike the other codecs in this set, this encode declares no checked
            // EncodingException.
            writeBody(writer, (TLGetWebPageById) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return readBody(reader);
        }

        public TLGetWebPageById readBody(final Reader reader) {

            // Reads exactly one 64-bit value; nothing else makes up the body.
            return new TLGetWebPageById(
                    Int64Codec.INSTANCE.readInt64(reader));
        }

        public void writeBody(
                final Writer writer,
                final TLGetWebPageById value) {

            // Reserves the 64-bit body size before writing it.
            ensureCapacity(writer, sizeOf(value));

            Int64Codec.INSTANCE.encode(writer, value.pageId);
        }

        public int sizeOf(final TLGetWebPageById value) {

            // The body size is just the Int64Codec size of pageId.
            return Int64Codec.INSTANCE.size(value.pageId);
        }
    }
}
