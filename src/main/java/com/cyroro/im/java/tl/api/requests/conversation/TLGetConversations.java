/*
 * Request object with two Integer values and no peer, with TLConversations as its reply type; it
 * implements TLOrganizationRequest, not TLConversationRequest. write and size choose between
 * BoxedCodec, built from CONSTRUCTOR and the shared BareCodec, and BareCodec alone.
 * BareCodec.writeTo reserves room, then writes maxMessageDate and then preferredLimit as 32-bit
 * values. readFrom reads them in that order.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.conversation.TLConversations;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetConversations extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLConversations> {
    /**
     * Id given to the base BoxedCodec and printed as #9be2529b in toString.
     */
    public static final int CONSTRUCTOR = 0x9be2529b;
    /**
     * Reply codec for TLConversations, reached through INSTANCE.
     */
    public static final TLConversations.BoxedCodec responseCodec = TLConversations.BoxedCodec.INSTANCE;
    private Integer maxMessageDate;
    /**
     * Both counters are boxed Integers; toString calls toString on each, so a null field makes it
     * throw.
     */
    private Integer preferredLimit;

    public TLGetConversations() {
    }

    public TLGetConversations(final Integer maxMessageDate, final Integer preferredLimit) {
        this.maxMessageDate = maxMessageDate;
        this.preferredLimit = preferredLimit;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR;
    }

    @Override
    public final void write(final Writer writer, final boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(writer, this);
        }
        else {
            BareCodec.instance.writeTo(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLGetConversations{"
                        + hashCode() +
                        "}[#9be2529b]" +
                        "(maxMessageDate: " + maxMessageDate.toString() +
                        ", preferredLimit: " + preferredLimit.toString() +
                        ')';
    }

    /**
     * Encodes the two integers with no id in front; BoxedCodec wraps this instance.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLGetConversations.BareCodec instance = new TLGetConversations.BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLGetConversations) value);
        }

        /**
         * Unlike the other requests, encode and writeTo declare no EncodingException here.
         */
        @Override
        public void encode(Writer writer, Object value) {
            writeTo(writer, (TLGetConversations) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        public TLGetConversations readFrom(final Reader reader) {
            // Both values come from the same codec, so only argument order tells them apart:
            // left-to-right evaluation makes the first read maxMessageDate, as writeTo writes it.
            return new TLGetConversations(Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader));
        }

        public void writeTo(final Writer writer, final TLGetConversations value) {
            // Reserve first and then write both integers; sizeOf and the writes must list the same
            // fields.
            ensureCapacity(writer, sizeOf(value));
            Int32Codec.INSTANCE.encode(writer, value.maxMessageDate);
            Int32Codec.INSTANCE.encode(writer, value.preferredLimit);
        }

        public int sizeOf(final TLGetConversations value) {
            // Two 32-bit values, so the bare size is 4 + 4 = 8 bytes.
            return Int32Codec.INSTANCE.size(value.maxMessageDate) +
                    Int32Codec.INSTANCE.size(value.preferredLimit);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetConversations> {
        public static final TLGetConversations.BoxedCodec instance = new TLGetConversations.BoxedCodec();

        public BoxedCodec() {
            // Binds CONSTRUCTOR to the two-integer layout.
            super(CONSTRUCTOR, BareCodec.instance);
        }
    }
}
