/*
 * Holds a call offer update: organization, user and call ids, an audio-only flag, a text message,
 * a date as an int32 and a TLTurnConfigs object. It converts these to and from binary, either bare
 * as the seven fields in constructor order or boxed through BoxedCodec with the hex id shown in
 * toString. The last field is a nested object that always passes through TLTurnConfigs' boxed
 * codec, which is why the encode paths declare EncodingException. Because the message is
 * variable-length and the turn configs are nested, the body size changes from one instance to
 * another.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.calls.TLTurnConfigs;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLInstantUpdate;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLTransientUpdateOffer extends TLTransientUpdate implements TPLInstantUpdate {

    private Integer organizationId;

    private Integer userId;

    private Integer callId;

    /**
     * A boxed Boolean written with BooleanCodec; toString calls toString() on it, so it must not
     * be null there.
     */
    private Boolean audioOnly;

    private String message;

    private Integer date;

    /**
     * Nested and always carried boxed, with its size and bytes taken from
     * TLTurnConfigs.BoxedCodec.
     */
    private TLTurnConfigs turnConfigs;

    /**
     * Leaves all seven fields null, so toString throws NullPointerException at the first field.
     */
    public TLTransientUpdateOffer() {
    }

    /**
     * Parameter order is the wire order: decodeBody passes its seven reads straight in.
     */
    public TLTransientUpdateOffer(Integer organizationId, Integer userId, Integer callId, Boolean audioOnly, String message, Integer date, TLTurnConfigs turnConfigs) {
        this.organizationId = organizationId;
        this.userId = userId;
        this.callId = callId;
        this.audioOnly = audioOnly;
        this.message = message;
        this.date = date;
        this.turnConfigs = turnConfigs;
    }

    @Override
    public final int bareSize() {
        return 1397606360;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed output goes through BoxedCodec. Bare output writes the seven fields through
        // encodeBody.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Mirrors the branch in write, so size(b) covers exactly the bytes that write(b) produces.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeBodySize(this);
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

    public final Integer getDate() {
        return date;
    }

    public final TLTurnConfigs getTurnConfigs() {
        return turnConfigs;
    }

    @Override
    public String toString() {
        // Integer, Boolean and turnConfigs values are printed with toString(), so null fields
        // throw, while the message is printed through Formatters.formatString.
        return "TLTransientUpdateOffer{"+this.hashCode()+"}[#534dc7d8]" +"(organizationId: " + organizationId.toString() + ", userId: " + userId.toString() + ", callId: " + callId.toString() + ", audioOnly: " + audioOnly.toString() + ", message: " + Formatters.formatString(message) + ", date: " + date.toString() + ", turnConfigs: " + turnConfigs.toString() +")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateOffer> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE makes BareCodec initialize first, so the delegate is
            // ready.
            super(0x534dc7d8, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object parsedType) {
            return computeBodySize((TLTransientUpdateOffer) parsedType);
        }

        @Override
        public void encode(Writer writer, Object parsedType) throws EncodingException {
            // Declares EncodingException because encodeBody ends with the nested TLTurnConfigs
            // encode.
            encodeBody(writer, (TLTransientUpdateOffer) parsedType);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        public TLTransientUpdateOffer decodeBody(Reader reader) {
            // Arguments are evaluated from left to right, so the stream is read as three int32
            // values, a boolean, a string, an int32 and then boxed turn configs. That matches the
            // order in encodeBody.
            return new TLTransientUpdateOffer(Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader),BooleanCodec.INSTANCE.readBoolean(reader),StringCodec.instance.readString(reader),Int32Codec.INSTANCE.readInt32(reader),TLTurnConfigs.BoxedCodec.INSTANCE.decode(reader));
        }

        public void encodeBody(Writer writer, TLTransientUpdateOffer payload) throws EncodingException {
            // The size passed to ensureCapacity already includes the message and the nested turn
            // configs, so the whole body is reserved before the first write.
            ensureCapacity(writer, computeBodySize(payload));
            Int32Codec.INSTANCE.encode(writer,payload.organizationId);
            Int32Codec.INSTANCE.encode(writer,payload.userId);
            Int32Codec.INSTANCE.encode(writer,payload.callId);
            BooleanCodec.INSTANCE.encode(writer,payload.audioOnly);
            // The message sits between the flag and the date. Its variable length means every
            // later field's offset depends on it.
            StringCodec.instance.writeString(writer,payload.message);
            Int32Codec.INSTANCE.encode(writer,payload.date);
            // Written last and boxed, matching the decode call at the end of decodeBody.
            TLTurnConfigs.BoxedCodec.INSTANCE.encode(writer,payload.turnConfigs);
        }

        public int computeBodySize(TLTransientUpdateOffer payload) {
            // The total mixes fixed int32 and boolean sizes with the message's stringSize and the
            // boxed turn config size. Only the last two change from one instance to another.
            return Int32Codec.INSTANCE.size(payload.organizationId)+Int32Codec.INSTANCE.size(payload.userId)+Int32Codec.INSTANCE.size(payload.callId)+BooleanCodec.INSTANCE.size(payload.audioOnly)+StringCodec.instance.stringSize(payload.message)+Int32Codec.INSTANCE.size(payload.date)+TLTurnConfigs.BoxedCodec.INSTANCE.size(payload.turnConfigs);
        }
    }
}
