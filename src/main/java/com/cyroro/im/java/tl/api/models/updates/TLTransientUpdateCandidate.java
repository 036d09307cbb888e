/*
 * Holds one update made of an organization id, a user id, a call id and a text message, and turns
 * it into or out of binary. write and size take either the boxed path through BoxedCodec, which is
 * built with the hex id also printed by toString, or the bare path through BareCodec, which
 * handles only the four fields. The constructor's parameter order, decodeBody, encodeBody and
 * computeBodySize all follow one field order, and they must be kept in step.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLInstantUpdate;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLTransientUpdateCandidate extends TLTransientUpdate implements TPLInstantUpdate {

    private Integer organizationId;

    private Integer userId;

    private Integer callId;

    private String message;

    /**
     * Leaves every field null, so calling toString on such an instance throws NullPointerException
     * at organizationId.toString().
     */
    public TLTransientUpdateCandidate() {
    }

    public TLTransientUpdateCandidate(Integer organizationId, Integer userId, Integer callId, String message) {
        this.organizationId = organizationId;
        this.userId = userId;
        this.callId = callId;
        this.message = message;
    }

    @Override
    public final int bareSize() {
        return 81225593;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // True hands the whole object to BoxedCodec, and false writes only the field body through
        // encodeBody.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Uses the same boolean-to-codec choice as write, so size(b) measures exactly what
        // write(b) emits.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeBodySize(this);
    }

    public final Integer getUserId() {
        return userId;
    }

    public final Integer getCallId() {
        return callId;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Integer fields are printed with toString(), so any null field throws here, while the
        // message goes through Formatters.formatString.
        return "TLTransientUpdateCandidate{"+this.hashCode()+"}[#04d76779]" +"(organizationId: " + organizationId.toString() + ", userId: " + userId.toString() + ", callId: " + callId.toString() + ", message: " + Formatters.formatString(message) +")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateCandidate> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here starts BareCodec's class initialization first, so
            // the delegate is already built when BoxedCodec.INSTANCE is created.
            super(0x04d76779, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object parsedType) {
            return computeBodySize((TLTransientUpdateCandidate) parsedType);
        }

        @Override
        public void encode(Writer writer, Object parsedType) {
            encodeBody(writer, (TLTransientUpdateCandidate) parsedType);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        public TLTransientUpdateCandidate decodeBody(Reader reader) {
            // Java evaluates arguments from left to right, so the three int32 reads and then the
            // string read take bytes from the stream in constructor parameter order.
            return new TLTransientUpdateCandidate(Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader),StringCodec.instance.readString(reader));
        }

        public void encodeBody(Writer writer, TLTransientUpdateCandidate payload) {
            // Reserves the whole body size before the first field is written, so computeBodySize
            // must count the same fields that follow.
            ensureCapacity(writer, computeBodySize(payload));
            Int32Codec.INSTANCE.encode(writer,payload.organizationId);
            Int32Codec.INSTANCE.encode(writer,payload.userId);
            Int32Codec.INSTANCE.encode(writer,payload.callId);
            StringCodec.instance.writeString(writer,payload.message);
        }

        public int computeBodySize(TLTransientUpdateCandidate payload) {
            // The string's share comes from StringCodec.stringSize, so the total grows with the
            // message.
            return Int32Codec.INSTANCE.size(payload.organizationId)+Int32Codec.INSTANCE.size(payload.userId)+Int32Codec.INSTANCE.size(payload.callId)+StringCodec.instance.stringSize(payload.message);
        }
    }
}
