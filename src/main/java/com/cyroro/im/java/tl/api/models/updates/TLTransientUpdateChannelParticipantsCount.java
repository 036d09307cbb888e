/*
 * Holds a channel count update of four integers: an organization id, a channel id, a participant
 * count and a version. It converts them to and from binary either bare, as the four int32 fields
 * alone through BareCodec, or boxed, through BoxedCodec built with the hex id also shown in
 * toString. Decoding, encoding and sizing all walk the fields in constructor parameter order.
 * Unlike several sibling update types, it does not implement TPLInstantUpdate.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTransientUpdateChannelParticipantsCount extends TLTransientUpdate {

    private Integer organizationId;

    private Integer channelId;

    private Integer participantsCount;

    /**
     * Has no getter, so outside this class it is seen only through the codecs and toString. It is
     * always the last int32 of the body.
     */
    private Integer version;

    /**
     * Every field stays null, and toString then throws NullPointerException.
     */
    public TLTransientUpdateChannelParticipantsCount() {
    }

    /**
     * The parameter order matches the wire order: decodeBody passes its four reads straight in,
     * first to last.
     */
    public TLTransientUpdateChannelParticipantsCount(Integer organizationId, Integer channelId, Integer participantsCount, Integer version) {
        this.organizationId = organizationId;
        this.channelId = channelId;
        this.participantsCount = participantsCount;
        this.version = version;
    }

    @Override
    public final int bareSize() {
        return 559235496;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // With boxed set the whole object goes to BoxedCodec. Otherwise only the four int32 fields
        // are written.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Follows the same branch as write so that a size check before a write covers the same
        // bytes.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeBodySize(this);
    }

    public final Integer getChannelId() {
        return channelId;
    }

    public final Integer getParticipantsCount() {
        return participantsCount;
    }

    @Override
    public String toString() {
        // Calls toString() on each field directly, so a null field throws NullPointerException.
        return "TLTransientUpdateChannelParticipantsCount{"+this.hashCode()+"}[#215541a8]" +"(organizationId: " + organizationId.toString() + ", channelId: " + channelId.toString() + ", participantsCount: " + participantsCount.toString() + ", version: " + version.toString() +")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateChannelParticipantsCount> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Touching BareCodec.INSTANCE forces BareCodec to initialize first, so the delegate is
            // never null here.
            super(0x215541a8, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object parsedType) {
            return computeBodySize((TLTransientUpdateChannelParticipantsCount) parsedType);
        }

        @Override
        public void encode(Writer writer, Object parsedType) {
            encodeBody(writer, (TLTransientUpdateChannelParticipantsCount) parsedType);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        public TLTransientUpdateChannelParticipantsCount decodeBody(Reader reader) {
            // The four readInt32 calls run from left to right, so the first int read becomes
            // organizationId and the fourth becomes version.
            return new TLTransientUpdateChannelParticipantsCount(Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader));
        }

        public void encodeBody(Writer writer, TLTransientUpdateChannelParticipantsCount payload) {
            // Reserves the size from computeBodySize up front. Adding a field to the writes
            // without adding it there would make the reservation too small.
            ensureCapacity(writer, computeBodySize(payload));
            Int32Codec.INSTANCE.encode(writer,payload.organizationId);
            Int32Codec.INSTANCE.encode(writer,payload.channelId);
            Int32Codec.INSTANCE.encode(writer,payload.participantsCount);
            Int32Codec.INSTANCE.encode(writer,payload.version);
        }

        public int computeBodySize(TLTransientUpdateChannelParticipantsCount payload) {
            // Sums the four int32 sizes in the same order that encodeBody writes them.
            return Int32Codec.INSTANCE.size(payload.organizationId)+Int32Codec.INSTANCE.size(payload.channelId)+Int32Codec.INSTANCE.size(payload.participantsCount)+Int32Codec.INSTANCE.size(payload.version);
        }
    }
}
