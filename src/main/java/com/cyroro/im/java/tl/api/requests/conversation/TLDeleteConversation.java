/*
 * Represents a request to delete a conversation given by a peer, up to an integer maxId, with a
 * force flag, and serializes it in boxed or bare form. write and size call either the nested
 * BoxedCodec, which wraps this class's constant around the shared BareCodec, or BareCodec
 * directly. The body is laid out as boxed peer, int32, boolean, and readBody, writeBody and
 * measureBody must all follow that order. The call's reply is decoded with the TPLVoidz codec held
 * in responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLDeleteConversation extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Reply codec; its type stays in line with the TLCall<TPLVoidz> type argument.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    private Integer maxId;

    private Boolean force;

    /**
     * Leaves peer, maxId and force null. toString dereferences all three, so it throws
     * NullPointerException until they are set.
     */
    public TLDeleteConversation() {
    }

    public TLDeleteConversation(
            TLInputPeer peer,
            Integer maxId,
            Boolean force) {
        this.peer = peer;
        this.maxId = maxId;
        this.force = force;
    }

    @Override
    public final int bareSize() {
        // Shares its value with the BoxedCodec constructor's superclass argument; the two must
        // match.
        return 684928439;
    }

    @Override
    public final void write(Writer stream, boolean mode) throws EncodingException {
        // A true mode writes the boxed form; false writes only the three fields through writeBody.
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
        return "TLDeleteConversation{" + this.hashCode() + "}[#28d32db7]" + "(peer: " + peer.toString() + ", maxId: " + maxId.toString() + ", force: " + force.toString() + ")";
    }

    /**
     * Tl boxed codec implementation.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDeleteConversation> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(684928439, BareCodec.instance);
        }
    }

    /**
     * Tl codec implementation.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            // The casts in size, encode and decode throw ClassCastException for any other type.
            return measureBody((TLDeleteConversation) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            writeBody(writer, (TLDeleteConversation) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLDeleteConversation readBody(Reader reader) {
            // Constructor arguments evaluate left to right, so the reader yields peer, then maxId,
            // then force, the same order writeBody uses.
            return new TLDeleteConversation(
                    (TLInputPeer) TLInputPeer.BoxedCodec.instance.readType(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader));
        }

        public void writeBody(Writer writer, TLDeleteConversation instance) throws EncodingException {
            // Requests room for the full measured body before writing peer, maxId and force.
            ensureCapacity(writer, measureBody(instance));
            TLInputPeer.BoxedCodec.instance.encode(writer, instance.peer);
            Int32Codec.INSTANCE.encode(writer, instance.maxId);
            BooleanCodec.INSTANCE.encode(writer, instance.force);
        }

        public int measureBody(TLDeleteConversation instance) {
            // Sums the three parts in write order; for example, a peer of p bytes plus the int and
            // boolean sizes i and b gives p + i + b.
            return TLInputPeer.BoxedCodec.instance.size(instance.peer)
                    + Int32Codec.INSTANCE.size(instance.maxId)
                    + BooleanCodec.INSTANCE.size(instance.force);
        }
    }
}
