/*
 * Request object holding a generic peer and a String title, with TPLVoidz as the reply type, which
 * serializes bare or boxed. The boxed flag given to write and size selects BoxedCodec, built from
 * CONSTRUCTOR and the shared BareCodec, or the bare codec alone. BareCodec.writeTo reserves the
 * computed size, then writes the peer and the title through StringCodec. readFrom reads them in
 * the same order.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLEditConversationTitle extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Id used by BoxedCodec and printed by toString as #147801ea; the two must match.
     */
    public static final int CONSTRUCTOR = 0x147801ea;
    /**
     * Codec for the TPLVoidz reply declared through TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;
    private TLInputPeer peer;
    private String title;

    /**
     * Fields start null; toString dereferences peer, so it throws until peer is set.
     */
    public TLEditConversationTitle() {
    }

    public TLEditConversationTitle(final TLInputPeer peer, final String title) {
        this.peer = peer;
        this.title = title;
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
        // The title is passed to Formatters.formatString, not concatenated raw like the peer.
        return "TLEditConversationTitle{"
                        + hashCode() +
                        "}[#147801ea]" +
                        "(peer: " + peer.toString() +
                        ", title: " + Formatters.formatString(title) +
                        ')';
    }

    /**
     * Handles the peer and the title only; BoxedCodec wraps this single instance.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLEditConversationTitle.BareCodec instance = new TLEditConversationTitle.BareCodec();

        /**
         * Casts from Object before delegating; other classes throw ClassCastException.
         */
        @Override
        public int size(Object value) {
            return sizeOf((TLEditConversationTitle) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeTo(writer, (TLEditConversationTitle) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        public TLEditConversationTitle readFrom(final Reader reader) {
            // readType plus the cast decodes the peer, and a different boxed type fails here; the
            // string is read second because arguments evaluate left to right.
            return new TLEditConversationTitle((TLInputPeer) TLInputPeer.BoxedCodec.instance.readType(reader), StringCodec.instance.readString(reader));
        }

        public void writeTo(final Writer writer, final TLEditConversationTitle value) throws EncodingException {
            // The reserved size depends on the title, so it is computed from this value on every
            // write, not held as a constant.
            ensureCapacity(writer, sizeOf(value));
            TLInputPeer.BoxedCodec.instance.encode(writer, value.peer);
            StringCodec.instance.writeString(writer, value.title);
        }

        public int sizeOf(final TLEditConversationTitle value) {
            // Peer size plus the size StringCodec reports for this title, so a longer title yields
            // a larger total.
            return TLInputPeer.BoxedCodec.instance.size(value.peer) +
                    StringCodec.instance.stringSize(value.title);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditConversationTitle> {
        public static final TLEditConversationTitle.BoxedCodec instance = new TLEditConversationTitle.BoxedCodec();

        public BoxedCodec() {
            // Connects CONSTRUCTOR to the peer-and-title layout.
            super(CONSTRUCTOR, BareCodec.instance);
        }
    }
}
