/*
 * Pairs a TLChat with a list of TLChatParticipant and serializes both. The chat is read, written
 * and sized with TLChat.BoxedCodec rather than a bare codec, while the participants use the shared
 * GenericCodec vector codec. write and size choose between BoxedCodec (constant 0x3a3394f4 around
 * the bare codec) and the bare body methods, which keep the order chat, then participants.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLChatParticipant;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

final public class TLCreateChatResponse extends TLTypeCommon implements TLModel {


    /**
     * Always handled in boxed form. readBody, writeBody and computeBodySize must all use
     * TLChat.BoxedCodec, or the byte stream falls out of step.
     */
    private TLChat chat;

    private List<TLChatParticipant> participants;

    public TLCreateChatResponse() {
    }

    /**
     * Stores both references as given; the list is not copied.
     */
    public TLCreateChatResponse(TLChat chat, List<TLChatParticipant> participants) {
        this.chat = chat;
        this.participants = participants;
    }

    @Override
    final public int bareSize() {
        return 0x3a3394f4;
    }

    final public TLChat getChat() {
        return chat;
    }

    @Override
    final public void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed branch goes through BoxedCodec. The bare branch writes the boxed chat followed
        // by the participant vector.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    final public int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeBodySize(this);
    }

    @Override
    public String toString() {
        // Dereferences chat directly, so chat must be non-null. Participants are rendered by
        // Formatters.formatVector.
        return "TLCreateChatResponse{" + this.hashCode() + "}[#"
                + Integer.toHexString(this.bareSize()) + "]" + "(chat: " + this.chat.toString() + ", " + "participants: " + Formatters.formatVector(this.participants) + ")";
    }

    final public static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCreateChatResponse> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();


        public BoxedCodec() {
            super(0x3a3394f4, BareCodec.INSTANCE);
        }
    }

    final public static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        @Override
        public int size(Object value) {
            return computeBodySize((TLCreateChatResponse) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLCreateChatResponse) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public static final BareCodec INSTANCE = new BareCodec();

        /**
         * Decodes the chat first, then the participants; writeBody and computeBodySize follow the
         * same order.
         */
        public TLCreateChatResponse readBody(Reader reader) {
            TLCreateChatResponse result = new TLCreateChatResponse();
            result.chat = TLChat.BoxedCodec.INSTANCE.decode(reader);
            result.participants = GenericCodec.chatParticipantVector.decode(reader);
            return result;
        }

        public void writeBody(Writer writer, TLCreateChatResponse value) throws EncodingException {
            // Reserves the full body size, including the boxed chat, before encoding either field.
            ensureCapacity(writer, computeBodySize(value));
            TLChat.BoxedCodec.INSTANCE.encode(writer, value.chat);
            GenericCodec.chatParticipantVector.encode(writer, value.participants);
        }

        /**
         * Counts the boxed chat size, not a bare one, matching what writeBody emits.
         */
        public int computeBodySize(TLCreateChatResponse value) {
            int result = 0;
            result += TLChat.BoxedCodec.INSTANCE.size(value.chat);
            result += GenericCodec.chatParticipantVector.size(value.participants);
            return result;
        }

    }

}
