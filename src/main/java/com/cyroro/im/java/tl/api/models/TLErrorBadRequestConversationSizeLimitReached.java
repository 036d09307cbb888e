/*
 * Models a field-less bad-request error variant. The bare codec treats it as zero bytes and
 * decodes it without reading, and the boxed codec wraps the bare codec with SIGNATURE. write and
 * size forward by the boxed flag. SIGNATURE also keys this class in the map of
 * TLErrorBadRequest.BoxedCodec, so changing it here changes which id the family codec routes to
 * this class.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestConversationSizeLimitReached extends TLErrorBadRequest {
    /**
     * toString renders this as f8fc759b, since Integer.toHexString prints negative ints in
     * two's-complement form.
     */
    public static final int SIGNATURE = -117672549;

    @Override
    public final int bareSize() {
        return SIGNATURE;
    }

    /**
     * Here the simple name BoxedCodec binds to the nested class in this file, not to the family
     * codec in TLErrorBadRequest.
     */
    @Override
    public final void write(final Writer writer, final boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        // The bare branch gives 0, as sizeOf never looks at the instance.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestConversationSizeLimitReached" +
            "{" + hashCode() +
            "}[#" + Integer.toHexString(SIGNATURE) +
            ']';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestConversationSizeLimitReached> {
        public static final TLErrorBadRequestConversationSizeLimitReached.BoxedCodec INSTANCE = new TLErrorBadRequestConversationSizeLimitReached.BoxedCodec();

        public BoxedCodec() {
            super(SIGNATURE, TLErrorBadRequestConversationSizeLimitReached.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLErrorBadRequestConversationSizeLimitReached.BareCodec INSTANCE = new TLErrorBadRequestConversationSizeLimitReached.BareCodec();

        @Override
        public int size(final Object value) {
            return sizeOf((TLErrorBadRequestConversationSizeLimitReached) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            encode(writer, (TLErrorBadRequestConversationSizeLimitReached) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return decodeValue(reader);
        }

        /**
         * Builds a new instance without reading, because the bare form carries no bytes.
         */
        public TLErrorBadRequestConversationSizeLimitReached decodeValue(final Reader reader) {
            return new TLErrorBadRequestConversationSizeLimitReached();
        }

        public void encode(final Writer writer, final TLErrorBadRequestConversationSizeLimitReached value) {
            // Asks ensureCapacity for 0 bytes, the value from sizeOf, and writes nothing.
            ensureCapacity(writer, sizeOf(value));
        }

        public int sizeOf(final TLErrorBadRequestConversationSizeLimitReached value) {
            return 0;
        }
    }
}
