/*
 * Bundles four lists (users, chats, channels and external users) into one TL object. write and
 * size dispatch either to BoxedCodec, which wraps the bare codec with the constant 0x5e354f6d, or
 * to the bare body methods. The bare codec processes the lists in the order users, chats,
 * channels, extUsers. That differs from the order the conversation list types use for the same
 * kinds of lists, so the bytes of the two are not laid out alike.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLExternalUser;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

final public class TLGetPeersResponse extends TLTypeCommon implements TLModel {


    /**
     * The four fields are declared in the same order the bare codec reads and writes them.
     */
    private List<TLUser> users;

    private List<TLChat> chats;

    private List<TLChannel> channels;

    private List<TLExternalUser> extUsers;

    public TLGetPeersResponse() {
    }

    /**
     * Keeps the caller's list references as given; nothing is copied or checked for null.
     */
    public TLGetPeersResponse(List<TLUser> users, List<TLChat> chats, List<TLChannel> channels, List<TLExternalUser> extUsers) {
        this.users = users;
        this.chats = chats;
        this.channels = channels;
        this.extUsers = extUsers;
    }

    @Override
    final public int bareSize() {
        return 0x5e354f6d;
    }

    @Override
    final public void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed output goes through BoxedCodec and its base class. Bare output is only the four
        // vectors.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    final public int size(boolean boxed) {
        // Each branch sizes exactly what the matching branch of write produces.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeBodySize(this);
    }

    @Override
    public String toString() {
        // Prints the hex constant and the four lists, in wire order, through
        // Formatters.formatVector.
        return "TLGetPeersResponse{" + this.hashCode() + "}[#"
                + Integer.toHexString(this.bareSize()) + "]" + "(users: " + Formatters.formatVector(this.users) + ", " + "chats: " + Formatters.formatVector(this.chats) + ", " + "channels: " + Formatters.formatVector(this.channels) + ", " + "extUsers: " + Formatters.formatVector(this.extUsers) + ")";
    }

    final public static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetPeersResponse> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();


        public BoxedCodec() {
            super(0x5e354f6d, BareCodec.INSTANCE);
        }
    }

    final public static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        @Override
        public int size(Object value) {
            return computeBodySize((TLGetPeersResponse) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLGetPeersResponse) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public static final BareCodec INSTANCE = new BareCodec();

        /**
         * Decodes users, chats, channels and then extUsers. Swapping any two calls would read one
         * list's bytes as another element type.
         */
        public TLGetPeersResponse readBody(Reader reader) {
            TLGetPeersResponse result = new TLGetPeersResponse();
            result.users = GenericCodec.userVector.decode(reader);
            result.chats = GenericCodec.chatVector.decode(reader);
            result.channels = GenericCodec.channelVector.decode(reader);
            result.extUsers = GenericCodec.externalUserVector.decode(reader);
            return result;
        }

        /**
         * Reserves the full body size first, then writes the four vectors in the order readBody
         * expects.
         */
        public void writeBody(Writer writer, TLGetPeersResponse value) throws EncodingException {
            ensureCapacity(writer, computeBodySize(value));
            GenericCodec.userVector.encode(writer, value.users);
            GenericCodec.chatVector.encode(writer, value.chats);
            GenericCodec.channelVector.encode(writer, value.channels);
            GenericCodec.externalUserVector.encode(writer, value.extUsers);
        }

        /**
         * Sum of the four vector sizes; no constant is added for the bare form.
         */
        public int computeBodySize(TLGetPeersResponse value) {
            int result = 0;
            result += GenericCodec.userVector.size(value.users);
            result += GenericCodec.chatVector.size(value.chats);
            result += GenericCodec.channelVector.size(value.channels);
            result += GenericCodec.externalUserVector.size(value.extUsers);
            return result;
        }

    }

}
