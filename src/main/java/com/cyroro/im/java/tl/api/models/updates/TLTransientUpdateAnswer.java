/*
 * Holds a transient update made of an organization id, a user id, a call id, an audio-only flag
 * and a text message, and converts it to and from bytes. It belongs to the TLTransientUpdate table
 * under TYPE_ID and also implements TPLInstantUpdate. BareCodec writes the five fields in
 * declaration order: three 32-bit integers, a boolean and a string. BoxedCodec adds TYPE_ID, and
 * write and size choose tagged or bare output by their flag.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLInstantUpdate;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLTransientUpdateAnswer extends TLTransientUpdate implements TPLInstantUpdate {
    /**
     * The same constant is used as this class's key in TLTransientUpdate's discriminator table, so
     * the two cannot drift apart.
     */
    public static final int TYPE_ID = -1549166261;

    private Integer organizationId;
    private Integer userId;
    private Integer callId;
    private Boolean audioOnly;
    /**
     * The only variable-length field, so it alone makes the body size depend on the content.
     */
    private String message;

    public TLTransientUpdateAnswer() {
    }

    public TLTransientUpdateAnswer(Integer organizationId, Integer userId, Integer callId, Boolean audioOnly, String message) {
        this.organizationId = organizationId;
        this.userId = userId;
        this.callId = callId;
        this.audioOnly = audioOnly;
        this.message = message;
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateAnswer> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeBodySize((TLTransientUpdateAnswer) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            encodeBody(writer, (TLTransientUpdateAnswer) value);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        /**
         * Arguments are evaluated left to right, so the reads follow the constructor order:
         * organizationId, userId, callId, audioOnly, then message; the three integers are told
         * apart only by their position.
         */
        public TLTransientUpdateAnswer decodeBody(Reader reader) {
            return new TLTransientUpdateAnswer(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader),
                    StringCodec.instance.readString(reader)
            );
        }

        public void encodeBody(Writer writer, TLTransientUpdateAnswer value) {
            // Reserves the whole body before writing, then writes the fields in exactly the order
            // decodeBody reads them.
            ensureCapacity(writer, computeBodySize(value));
            Int32Codec.INSTANCE.encode(writer, value.organizationId);
            Int32Codec.INSTANCE.encode(writer, value.userId);
            Int32Codec.INSTANCE.encode(writer, value.callId);
            BooleanCodec.INSTANCE.encode(writer, value.audioOnly);
            StringCodec.instance.writeString(writer, value.message);
        }

        /**
         * Four fixed-size parts plus the string's size; for example, if each Int32 took 4 bytes
         * and the boolean 4, a 12-byte encoded message would give 16 + 12 = 28.
         */
        public int computeBodySize(TLTransientUpdateAnswer value) {
            return Int32Codec.INSTANCE.size(value.organizationId)
                    + Int32Codec.INSTANCE.size(value.userId)
                    + Int32Codec.INSTANCE.size(value.callId)
                    + BooleanCodec.INSTANCE.size(value.audioOnly)
                    + StringCodec.instance.size(value.message);
        }
    }

    @Override
    public final int bareSize() {
        return TYPE_ID;
    }

    /**
     * Satisfies TLTransientUpdate's abstract getter with the first field decoded from the body.
     */
    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final Integer getUserId() {
        return userId;
    }

    public final Integer getCallId() {
        return callId;
    }

    public final Boolean getAudioOnly() {
        return audioOnly;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return (boxed
                ? BoxedCodec.instance.size(this)
                : BareCodec.INSTANCE.computeBodySize(this));
    }

    @Override
    public String toString() {
        return "TLTransientUpdateAnswer{" + hashCode() + "}[#a3a9994b]("
                + "organizationId: "
                + organizationId.toString()
                + ", userId: "
                + userId.toString()
                + ", callId: "
                + callId.toString()
                + ", audioOnly: "
                + audioOnly.toString()
                + ", message: "
                + Formatters.formatString(message)
                + ")";
    }
}
