/*
 * Holds a call drop update: organization, user and call ids, a date as an int32 and a
 * TLDropReason. It is encoded bare as those fields in order, or boxed through BoxedCodec with the
 * hex id shown in toString. The reason is the one nested object, and it always goes through
 * TLDropReason's own boxed codec for reading, writing and sizing. For that reason the encode paths
 * here declare EncodingException, so that a failure there reaches the caller of write.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.calls.TLDropReason;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLInstantUpdate;

public final class TLTransientUpdateDrop extends TLTransientUpdate implements TPLInstantUpdate {

    private Integer organizationId;

    private Integer userId;

    private Integer callId;

    private Integer date;

    /**
     * Stored as a TLDropReason and written boxed, so the body carries the reason's own type id
     * ahead of its fields.
     */
    private TLDropReason reason;

    /**
     * Leaves all five fields null, and toString on such an object throws NullPointerException.
     */
    public TLTransientUpdateDrop() {
    }

    public TLTransientUpdateDrop(Integer organizationId, Integer userId, Integer callId, Integer date, TLDropReason reason) {
        this.organizationId = organizationId;
        this.userId = userId;
        this.callId = callId;
        this.date = date;
        this.reason = reason;
    }

    @Override
    public final int bareSize() {
        return -421715600;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed output goes through BoxedCodec and bare output through encodeBody. Either way the
        // nested reason is written boxed.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Picks the codec the same way write does, so the result matches what write(boxed)
        // produces.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeBodySize(this);
    }

    public final Integer getUserId() {
        return userId;
    }

    public final Integer getCallId() {
        return callId;
    }

    public final Integer getDate() {
        return date;
    }

    public final TLDropReason getReason() {
        return reason;
    }

    @Override
    public String toString() {
        // Each field, the reason included, is printed with toString(), so any null field throws
        // NullPointerException.
        return "TLTransientUpdateDrop{"+this.hashCode()+"}[#e6dd2170]" +"(organizationId: " + organizationId.toString() + ", userId: " + userId.toString() + ", callId: " + callId.toString() + ", date: " + date.toString() + ", reason: " + reason.toString() +")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateDrop> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE makes BareCodec initialize before this constructor
            // finishes, so the delegate is set.
            super(0xe6dd2170, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object parsedType) {
            return computeBodySize((TLTransientUpdateDrop) parsedType);
        }

        @Override
        public void encode(Writer writer, Object parsedType) throws EncodingException {
            // Declares EncodingException because encodeBody ends with the nested TLDropReason
            // encode.
            encodeBody(writer, (TLTransientUpdateDrop) parsedType);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        public TLTransientUpdateDrop decodeBody(Reader reader) {
            // The four int32 reads run from left to right in constructor order, and then readType
            // decodes a boxed value. If the stream holds a type other than TLDropReason at that
            // point, the cast throws ClassCastException.
            return new TLTransientUpdateDrop(Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader),(TLDropReason)TLDropReason.BoxedCodec.instance.readType(reader));
        }

        public void encodeBody(Writer writer, TLTransientUpdateDrop payload) throws EncodingException {
            // Passes the full size, including the reason's boxed size, to ensureCapacity before
            // writing any field.
            ensureCapacity(writer, computeBodySize(payload));
            Int32Codec.INSTANCE.encode(writer,payload.organizationId);
            Int32Codec.INSTANCE.encode(writer,payload.userId);
            Int32Codec.INSTANCE.encode(writer,payload.callId);
            Int32Codec.INSTANCE.encode(writer,payload.date);
            // Written last to match decodeBody, which reads the reason after the date.
            TLDropReason.BoxedCodec.instance.encode(writer,payload.reason);
        }

        public int computeBodySize(TLTransientUpdateDrop payload) {
            // The reason adds its boxed size from TLDropReason.BoxedCodec, so the total depends on
            // which reason is stored.
            return Int32Codec.INSTANCE.size(payload.organizationId)+Int32Codec.INSTANCE.size(payload.userId)+Int32Codec.INSTANCE.size(payload.callId)+Int32Codec.INSTANCE.size(payload.date)+TLDropReason.BoxedCodec.instance.size(payload.reason);
        }
    }
}
