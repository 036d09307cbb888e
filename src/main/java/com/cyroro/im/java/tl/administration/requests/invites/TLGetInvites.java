/*
 * Models a request holding three int32 values, organizationId, offset and limit, that is answered
 * with TLGetInvitesResponse. The bare form writes the three values in that order through
 * BareCodec. The boxed form goes through the BoxedCodec made from TYPE_ID and the bare codec.
 * write and size choose the form with the same flag, and decoding reads three int32 values back in
 * the same order. Because all three fields share one type, a mismatch in order between encoding
 * and decoding would not fail; it would swap values without any error.
 */
package com.cyroro.im.java.tl.administration.requests.invites;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.invites.TLGetInvitesResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetInvites extends TLTypeCommon implements TLRequest, TLCall<TLGetInvitesResponse> {
    public final static int TYPE_ID = 0xe5f371be;

    /**
     * Reply codec for this call, matching the TLGetInvitesResponse type argument of TLCall.
     */
    public static final TLGetInvitesResponse.BoxedCodec responseCodec = TLGetInvitesResponse.BoxedCodec.INSTANCE;

    private Integer organizationId;

    private Integer offset;

    private Integer limit;

    public TLGetInvites() {
    }

    /**
     * The parameter order here is the order decodeBody relies on when it passes three readInt32
     * results in sequence.
     */
    public TLGetInvites(final Integer organizationId, final Integer offset, final Integer limit) {
        this.organizationId = organizationId;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public final int bareSize() {
        return TYPE_ID;
    }

    @Override
    public final void write(final Writer writer, final boolean writeTypeId) throws EncodingException {
        if (writeTypeId) {
            // The boxed route uses BoxedCodec, which carries TYPE_ID; the bare route writes the
            // three int32 values through encodeBody.
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(final boolean includeTypeId) {
        // Uses the same flag rule as write, so the size always describes the form that write
        // emits.
        return includeTypeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // For example TLGetInvites{<hashCode>}[#e5f371be](organizationId: 7, offset: 0, limit:
        // 20); every field's toString is called, so any null field throws.
        return new StringBuilder()
                .append("TLGetInvites{")
                .append(hashCode())
                .append("}[#")
                .append(String.format("%08x", TYPE_ID))
                .append("](")
                .append("organizationId: ")
                .append(organizationId.toString())
                .append(", offset: ")
                .append(offset.toString())
                .append(", limit: ")
                .append(limit.toString())
                .append(")")
                .toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetInvites> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public Object decode(final Reader reader) {
            return decodeBody(reader);
        }

        public TLGetInvites decodeBody(final Reader reader) {
            // The three readInt32 calls are evaluated left to right, so the first value becomes
            // organizationId, the second offset and the third limit; this must match the write
            // order in encodeBody.
            return new TLGetInvites(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        @Override
        public void encode(final Writer writer, final Object object) {
            encodeBody(writer, (TLGetInvites) object);
        }

        public void encodeBody(final Writer writer, final TLGetInvites object) {
            // Capacity for all three int32 values is requested before the first one is written.
            ensureCapacity(writer, sizeOfBody(object));
            // The order organizationId, offset, limit is the wire order that decodeBody reads
            // back.
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            Int32Codec.INSTANCE.encode(writer, object.offset);
            Int32Codec.INSTANCE.encode(writer, object.limit);
        }

        @Override
        public int size(final Object object) {
            return sizeOfBody((TLGetInvites) object);
        }

        public int sizeOfBody(final TLGetInvites object) {
            // The body size is three int32 sizes, each taken from the same codec encodeBody uses
            // for that field.
            return 0
                    + Int32Codec.INSTANCE.size(object.organizationId)
                    + Int32Codec.INSTANCE.size(object.offset)
                    + Int32Codec.INSTANCE.size(object.limit);
        }
    }
}
