/*
 * Pairs a list of TLChat with a list of TLUser and serialises them as two consecutive vectors
 * through the shared vector codecs in GenericCodec. write and size use isBoxed to pick the boxed
 * or bare codec. The boxed codec wraps the bare one with the constant -527275252, which bareSize
 * also returns.
 */
package com.cyroro.im.java.tl.api.models.messages;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLChats extends TLTypeCommon implements TLModel {

    private List<TLChat> chats;

    private List<TLUser> users;

    /**
     * Leaves both lists null.
     */
    public TLChats() {
    }

    public TLChats(List<TLChat> chats, List<TLUser> users) {
        this.chats = chats;
        this.users = users;
    }

    @Override
    public final int bareSize() {
        // Returns the constant shared with the BoxedCodec, not a byte count. toString shows it in
        // hex as #e0926b0c.
        return -527275252;
    }

    @Override
    public final void write(final Writer w, final boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.encode(w, this);
        }
    }

    @Override
    public final int size(final boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    @Override
    public String toString() {
        // Both lists are rendered through Formatters.formatVector rather than their own toString.
        return "TLChats{" + hashCode() + "}[#e0926b0c]" + "(chats: " + Formatters.formatVector(chats) + ", users: " + Formatters.formatVector(users) + ")";
    }
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLChats> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec () {
            super(-527275252, com.cyroro.im.java.tl.api.models.messages.TLChats.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLChats) value);
        }

        @Override
        public void encode(Writer w, Object value) throws EncodingException {
            encode(w, (TLChats) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }


        public TLChats read(Reader reader) {
            // Arguments are evaluated left to right, so the chat vector is read before the user
            // vector. This matches the write order in encode.
            return new TLChats(
                    GenericCodec.chatVector.decode(reader),
                    GenericCodec.userVector.decode(reader)
            );
        }

        public void encode(Writer w, TLChats value) throws EncodingException {
            // Capacity for both vectors is ensured once, up front, from computeSize. The two
            // vector writes below rely on that reservation.
            ensureCapacity(w, computeSize(value));
            GenericCodec.chatVector.encode(w, value.chats);

            GenericCodec.userVector.encode(w, value.users);

        }

        public int computeSize(TLChats value) {
            // Sum of the two encoded vector sizes. It must cover exactly what encode writes, or
            // ensureCapacity reserves the wrong amount.
            return 0 + GenericCodec.chatVector.size(value.chats)
                    + GenericCodec.userVector.size(value.users);
        }

    }
}
