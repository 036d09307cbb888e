/*
 * Models a conversation action that holds a list of chat participants and a version number, with
 * TL encoding and decoding. The model's write and size defer to nested codecs chosen by the boxed
 * flag. The bare codec reads and writes the participant vector and then the int32 version. The
 * boxed codec wraps that bare codec with the constructor id. The order of fields in readBody,
 * writeBody and sizeBody must stay in step, or decoding will misread the stream.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * Model from API
 * [#c5f9e51d]
 */
public final class TLMessageActionConversationAddAdmins extends TLMessageAction {

    /**
     * Stored as passed in, with no copy, and handed back as is by getParticipants.
     */
    private List<TLChatParticipant> participants;
    private Integer version;

    public TLMessageActionConversationAddAdmins() {

    }

    public TLMessageActionConversationAddAdmins(List<TLChatParticipant> participants, Integer version) {
        this.participants = participants;
        this.version = version;
    }

    /**
     * @return [#c5f9e51d] hash
     */
    @Override
    public final int bareSize() {
        // Returns the constructor id rather than a size: hex c5f9e51d, read as a signed 32-bit
        // int, is -973,478,627, the value also given to BoxedCodec below.
        return -973478627;
    }

    public final List<TLChatParticipant> getParticipants() {
        return participants;
    }

    public final Integer getVersion() {
        return version;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Bare size comes straight from sizeBody; the boxed size is left to BoxedCodec, which was
        // built from this class's bare codec.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeBody(this);
    }

    @Override
    public String toString() {
        // version is dereferenced directly, so printing needs it non-null.
        return "TLMessageActionConversationAddAdmins{" + this.hashCode() + "}[#c5f9e51d]" + "(participants: " + Formatters.formatVector(participants) + ", version: " + version.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionConversationAddAdmins> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-973478627, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public void encode(Writer writer, Object modelObject) throws EncodingException {
            // Casting to this model type means any other object fails with ClassCastException
            // before writing starts.
            writeBody(writer, (TLMessageActionConversationAddAdmins) modelObject);
        }

        @Override
        public int size(Object modelObject) {
            return sizeBody((TLMessageActionConversationAddAdmins) modelObject);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLMessageActionConversationAddAdmins readBody(Reader reader) {
            // The arguments are evaluated left to right, so the vector is read before the int32,
            // as writeBody writes them.
            return new TLMessageActionConversationAddAdmins(
                    GenericCodec.chatParticipantVector.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLMessageActionConversationAddAdmins model) throws EncodingException {
            // Reserves room for the full body in one step before any field is written.
            ensureCapacity(writer, sizeBody(model));
            GenericCodec.chatParticipantVector.encode(writer, model.participants);

            Int32Codec.INSTANCE.encode(writer, model.version);
        }

        public int sizeBody(TLMessageActionConversationAddAdmins model) {
            int size = 0;

            // The body length is the vector's encoded size plus the int32's size, with nothing
            // else added.
            size += GenericCodec.chatParticipantVector.size(model.participants);
            size += Int32Codec.INSTANCE.size(model.version);

            return size;
        }
    }

}
