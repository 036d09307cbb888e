/*
 * Models a request to remove a list of users from the conversation given by a peer, and converts
 * it to bytes and back. The outer write and size methods delegate to BoxedCodec, which is
 * constructed from this class's constant and the shared BareCodec, or directly to BareCodec for
 * the two fields. Fields travel as boxed peer followed by the user vector, and readBody, writeBody
 * and measureBody keep that order. The reply is read through responseCodec, the TPLVoidz codec.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLDeleteConversationUsers extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Reply codec, whose type must match the TLCall<TPLVoidz> type argument.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputPeer peer;

    private List<TLInputUser> userIds;

    /**
     * Leaves both fields null; toString dereferences peer, so it throws NullPointerException on
     * such an instance.
     */
    public TLDeleteConversationUsers() {
    }

    public TLDeleteConversationUsers(
            TLInputPeer peer,
            List<TLInputUser> userIds) {
        this.peer = peer;
        this.userIds = userIds;
    }

    @Override
    public final int bareSize() {
        // Same literal as the one passed to the superclass in BoxedCodec's constructor; keep the
        // two identical.
        return 1569266463;
    }

    @Override
    public final void write(Writer stream, boolean mode) throws EncodingException {
        // true sends the object through BoxedCodec; false writes the peer and user vector alone.
        if (mode) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            BareCodec.instance.writeBody(stream, this);
        }
    }

    @Override
    public final int size(boolean mode) {
        // Must use the same mode as the matching write call so the reported size fits what is
        // written.
        return mode ? BoxedCodec.instance.size(this) : BareCodec.instance.measureBody(this);
    }

    @Override
    public String toString() {
        return "TLDeleteConversationUsers{" + this.hashCode() + "}[#5d891b1f]" + "(peer: " + peer.toString() + ", userIds: " + Formatters.formatVector(userIds) + ")";
    }

    /**
     * Tl boxed codec implementation.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDeleteConversationUsers> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1569266463, BareCodec.instance);
        }
    }

    /**
     * Tl codec implementation.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            // Casts to TLDeleteConversationUsers; any other argument throws ClassCastException.
            return measureBody((TLDeleteConversationUsers) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            writeBody(writer, (TLDeleteConversationUsers) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLDeleteConversationUsers readBody(Reader reader) {
            // The peer is read with readType and cast to TLInputPeer before the user vector is
            // decoded, matching writeBody's order.
            return new TLDeleteConversationUsers(
                    (TLInputPeer) TLInputPeer.BoxedCodec.instance.readType(reader),
                    GenericCodec.inputUserVector.decode(reader));
        }

        public void writeBody(Writer writer, TLDeleteConversationUsers instance) throws EncodingException {
            // Reserves the measured size of both fields before writing either one.
            ensureCapacity(writer, measureBody(instance));
            TLInputPeer.BoxedCodec.instance.encode(writer, instance.peer);
            GenericCodec.inputUserVector.encode(writer, instance.userIds);
        }

        public int measureBody(TLDeleteConversationUsers instance) {
            // Sum of the boxed peer size and the encoded user vector size, the same two parts
            // writeBody writes.
            return TLInputPeer.BoxedCodec.instance.size(instance.peer)
                    + GenericCodec.inputUserVector.size(instance.userIds);
        }
    }
}
