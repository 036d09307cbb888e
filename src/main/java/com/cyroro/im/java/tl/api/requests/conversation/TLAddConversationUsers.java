/*
 * Represents a request that adds a list of users to the conversation named by a peer, with an
 * integer fwdLimit, and turns it into bytes and back. The outer write and size methods choose
 * between two nested codecs. BoxedCodec is built from this class's constant and the shared
 * BareCodec. BareCodec handles only the three fields, in the fixed order peer, userIds, fwdLimit.
 * The reply is decoded with the TPLVoidz codec kept in responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLAddConversationUsers extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Reply codec for this call; its type has to stay in step with the TLCall<TPLVoidz> type
     * argument on the class.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    private List<TLInputUser> userIds;

    private Integer fwdLimit;

    /**
     * Leaves all three fields null. toString dereferences peer and fwdLimit, so it throws
     * NullPointerException on such an instance until they are set.
     */
    public TLAddConversationUsers() {
    }

    public TLAddConversationUsers(
            TLInputPeer peer,
            List<TLInputUser> userIds,
            Integer fwdLimit) {
        this.peer = peer;
        this.userIds = userIds;
        this.fwdLimit = fwdLimit;
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec passes to its superclass constructor; the two literals
        // must stay equal.
        return 331911513;
    }

    @Override
    public final void write(Writer stream, boolean mode) throws EncodingException {
        // true goes through the boxed codec; false writes the bare fields directly through
        // writeBody.
        if (mode) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            BareCodec.instance.writeBody(stream, this);
        }
    }

    @Override
    public final int size(boolean mode) {
        // Mirrors write: the size asked for must match the form that will be written, or the
        // caller reserves the wrong amount.
        return mode ? BoxedCodec.instance.size(this) : BareCodec.instance.measureBody(this);
    }

    @Override
    public String toString() {
        return "TLAddConversationUsers{" + this.hashCode() + "}[#13c89159]" + "(peer: " + peer.toString() + ", userIds: " + Formatters.formatVector(userIds) + ", fwdLimit: " + fwdLimit.toString() + ")";
    }

    /**
     * Tl boxed codec implementation.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAddConversationUsers> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(331911513, BareCodec.instance);
        }
    }

    /**
     * Tl codec implementation.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            // The casts in size, encode and decode throw ClassCastException if handed any other
            // type.
            return measureBody((TLAddConversationUsers) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            writeBody(writer, (TLAddConversationUsers) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAddConversationUsers readBody(Reader reader) {
            // Java evaluates constructor arguments left to right, so the stream is consumed as
            // boxed peer, user vector, then int32, matching the order in writeBody.
            return new TLAddConversationUsers(
                    (TLInputPeer) TLInputPeer.BoxedCodec.instance.readType(reader),
                    GenericCodec.inputUserVector.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader));
        }

        public void writeBody(Writer writer, TLAddConversationUsers instance) throws EncodingException {
            // Passes the measured body size to ensureCapacity before any field is written, so
            // measureBody must account for exactly the three fields written below.
            ensureCapacity(writer, measureBody(instance));
            TLInputPeer.BoxedCodec.instance.encode(writer, instance.peer);
            GenericCodec.inputUserVector.encode(writer, instance.userIds);
            Int32Codec.INSTANCE.encode(writer, instance.fwdLimit);
        }

        public int measureBody(TLAddConversationUsers instance) {
            return TLInputPeer.BoxedCodec.instance.size(instance.peer)
                    + GenericCodec.inputUserVector.size(instance.userIds)
                    + Int32Codec.INSTANCE.size(instance.fwdLimit);
        }
    }
}
