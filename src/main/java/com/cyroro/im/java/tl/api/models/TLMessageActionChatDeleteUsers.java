/*
 * Models a chat action that holds a list of chat participants and a version number, and converts
 * it to and from the TL wire form. The model's write and size choose between two nested codecs by
 * the boxed flag. The bare codec handles only the body: the participant vector, then the int32
 * version. The boxed codec is built from the constructor id and the bare codec, so both forms
 * share one body layout.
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
 * [#a875356f]
 */
public final class TLMessageActionChatDeleteUsers extends TLMessageAction {

    /**
     * Held by reference: the constructor stores the list it is given and the getter returns that
     * same list, so changing it later changes what gets encoded.
     */
    private List<TLChatParticipant> participants;
    private Integer version;

    public TLMessageActionChatDeleteUsers() {

    }

    public TLMessageActionChatDeleteUsers(List<TLChatParticipant> participants, Integer version) {
        this.participants = participants;
        this.version = version;
    }

    /**
     * @return [#a875356f] hash
     */
    @Override
    public final int bareSize() {
        // Returns the constructor id, not a byte count: hex a875356f is 2,826,253,679 unsigned,
        // which wraps past 2^31 to 2,826,253,679 - 4,294,967,296 = -1,468,713,617, the same value
        // given to BoxedCodec.
        return -1468713617;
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
        // The boxed path asks BoxedCodec for its size, while the bare path goes straight to
        // sizeBody, which counts the body fields only.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeBody(this);
    }

    @Override
    public String toString() {
        // version must be non-null here, because its toString is called directly.
        return "TLMessageActionChatDeleteUsers{" + this.hashCode() + "}[#a875356f]" + "(participants: " + Formatters.formatVector(participants) + ", version: " + version.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionChatDeleteUsers> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1468713617, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public void encode(Writer writer, Object modelObject) throws EncodingException {
            writeBody(writer, (TLMessageActionChatDeleteUsers) modelObject);
        }

        @Override
        public int size(Object modelObject) {
            return sizeBody((TLMessageActionChatDeleteUsers) modelObject);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLMessageActionChatDeleteUsers readBody(Reader reader) {
            // Java evaluates constructor arguments left to right, so the vector is read before the
            // int32, matching the order writeBody writes them.
            return new TLMessageActionChatDeleteUsers(
                    GenericCodec.chatParticipantVector.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLMessageActionChatDeleteUsers model) throws EncodingException {
            // Reserves room for the whole body before any field is written, so sizeBody must cover
            // exactly the fields written below or the reservation will not match the bytes.
            ensureCapacity(writer, sizeBody(model));
            GenericCodec.chatParticipantVector.encode(writer, model.participants);

            Int32Codec.INSTANCE.encode(writer, model.version);
        }

        public int sizeBody(TLMessageActionChatDeleteUsers model) {
            int size = 0;

            size += GenericCodec.chatParticipantVector.size(model.participants);
            size += Int32Codec.INSTANCE.size(model.version);

            return size;
        }
    }

}
