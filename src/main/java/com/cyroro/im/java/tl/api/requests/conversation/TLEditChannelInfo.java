/*
 * Encodes a request that changes the title and about text of a channel given by a
 * TLInputPeerChannel, in boxed or bare form. write and size route to BoxedCodec, built from this
 * class's constant and the shared BareCodec, or straight to BareCodec for the body. The body holds
 * the boxed channel peer and then two strings, and readBody, writeBody and measureBody all use
 * that order. A TLEditChannelInfoResponse is expected back, decoded by responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeerChannel;
import com.cyroro.im.java.tl.api.models.conversation.TLEditChannelInfoResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLEditChannelInfo extends TLTypeCommon implements TLConversationRequest, TLCall<TLEditChannelInfoResponse> {
    /**
     * Codec for the response, whose type matches the TLCall<TLEditChannelInfoResponse> type
     * argument.
     */
    public static final TLEditChannelInfoResponse.BoxedCodec responseCodec = TLEditChannelInfoResponse.BoxedCodec.INSTANCE;

    private TLInputPeerChannel peer;

    private String title;

    private String about;

    /**
     * Leaves all fields null; toString dereferences peer, so it throws NullPointerException until
     * peer is set.
     */
    public TLEditChannelInfo() {
    }

    public TLEditChannelInfo(
            TLInputPeerChannel peer,
            String title,
            String about) {
        this.peer = peer;
        this.title = title;
        this.about = about;
    }

    @Override
    public final int bareSize() {
        // Identical to the literal in the BoxedCodec constructor below; both must change together.
        return 1943540419;
    }

    @Override
    public final void write(Writer stream, boolean mode) throws EncodingException {
        // true writes through the boxed codec; false writes only the peer and the two strings.
        if (mode) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            BareCodec.instance.writeBody(stream, this);
        }
    }

    @Override
    public final int size(boolean mode) {
        return mode ? BoxedCodec.instance.size(this) : BareCodec.instance.measureBody(this);
    }

    @Override
    public String toString() {
        // Only peer is dereferenced directly; title and about pass through
        // Formatters.formatString.
        return "TLEditChannelInfo{" + this.hashCode() + "}[#73d812c3]" + "(peer: " + peer.toString() + ", title: " + Formatters.formatString(title) + ", about: " + Formatters.formatString(about) + ")";
    }

    /**
     * Tl boxed codec implementation.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditChannelInfo> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1943540419, BareCodec.instance);
        }
    }

    /**
     * Tl codec implementation.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return measureBody((TLEditChannelInfo) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            writeBody(writer, (TLEditChannelInfo) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLEditChannelInfo readBody(Reader reader) {
            // The peer is decoded with TLInputPeerChannel's boxed codec, with no cast, then title
            // and about follow in left-to-right argument order, as in writeBody.
            return new TLEditChannelInfo(
                    TLInputPeerChannel.BoxedCodec.instance.decode(reader),
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader));
        }

        public void writeBody(Writer writer, TLEditChannelInfo instance) throws EncodingException {
            // Requests capacity for the whole body before the peer and the strings are written.
            ensureCapacity(writer, measureBody(instance));
            TLInputPeerChannel.BoxedCodec.instance.encode(writer, instance.peer);
            StringCodec.instance.writeString(writer, instance.title);
            StringCodec.instance.writeString(writer, instance.about);
        }

        public int measureBody(TLEditChannelInfo instance) {
            // Adds the boxed peer size to the two string sizes. For example, a peer of p bytes
            // with strings of s1 and s2 bytes gives p + s1 + s2.
            return TLInputPeerChannel.BoxedCodec.instance.size(instance.peer)
                    + StringCodec.instance.stringSize(instance.title)
                    + StringCodec.instance.stringSize(instance.about);
        }
    }
}
