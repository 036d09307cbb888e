/*
 * Models a conversation action that holds a pinned message id and a version number, and converts
 * it to and from TL form. Both fields are int32, so the bare body is two int32 values: the pinned
 * id first, then the version. The bare codec reads, writes and sizes them in that order. The boxed
 * codec joins the constructor id to that bare codec. The model's write and size choose between the
 * two by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Model from API
 * [#3002b6a6]
 */
public final class TLMessageActionConversationEditPinnedMessage extends TLMessageAction {

    /**
     * Boxed Integer; it stays null on the no-arg constructor, and toString needs it set.
     */
    private Integer pinnedMsgId;
    private Integer version;

    public TLMessageActionConversationEditPinnedMessage() {

    }

    public TLMessageActionConversationEditPinnedMessage(Integer pinnedMsgId, Integer version) {
        this.pinnedMsgId = pinnedMsgId;
        this.version = version;
    }

    /**
     * @return [#3002b6a6] hash
     */
    @Override
    public final int bareSize() {
        // Constructor id, not a size: hex 3002b6a6 is 805,484,198, which fits in a positive int
        // and is the same value given to BoxedCodec.
        return 805484198;
    }

    public final Integer getPinnedMsgId() {
        return pinnedMsgId;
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
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeBody(this);
    }

    @Override
    public String toString() {
        // Both Integer fields are dereferenced directly, so neither may be null when printing.
        return "TLMessageActionConversationEditPinnedMessage{" + this.hashCode() + "}[#3002b6a6]" + "(pinnedMsgId: " + pinnedMsgId.toString() + ", version: " + version.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionConversationEditPinnedMessage> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(805484198, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public void encode(Writer writer, Object modelObject) {
            // Any other model type fails at the cast with ClassCastException.
            writeBody(writer, (TLMessageActionConversationEditPinnedMessage) modelObject);
        }

        @Override
        public int size(Object modelObject) {
            return sizeBody((TLMessageActionConversationEditPinnedMessage) modelObject);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLMessageActionConversationEditPinnedMessage readBody(Reader reader) {
            return new TLMessageActionConversationEditPinnedMessage(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLMessageActionConversationEditPinnedMessage model) {
            // Reserves room for both int32 values before either is written.
            ensureCapacity(writer, sizeBody(model));
            Int32Codec.INSTANCE.encode(writer, model.pinnedMsgId);

            Int32Codec.INSTANCE.encode(writer, model.version);
        }

        public int sizeBody(TLMessageActionConversationEditPinnedMessage model) {
            int size = 0;

            // The body length is two int32 sizes, one for each field.
            size += Int32Codec.INSTANCE.size(model.pinnedMsgId);
            size += Int32Codec.INSTANCE.size(model.version);

            return size;
        }
    }

}
