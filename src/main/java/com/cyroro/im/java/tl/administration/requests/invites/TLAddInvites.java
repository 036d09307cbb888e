/*
 * Models a request that adds a list of input invites to an organization id, answered with
 * TLAddInvitesResponse. The bare form is the int32 id followed by the invites vector encoded by
 * GenericCodec.inputInviteVectorCodec. The boxed form goes through the BoxedCodec made from
 * TYPE_ID and the bare codec. write and size use one flag to choose the form, and BareCodec reads
 * the id and then the vector, in the order they are written, into a new instance. The constructor
 * keeps the caller's list reference rather than a copy, so later changes to that list show up in
 * what is encoded.
 */
package com.cyroro.im.java.tl.administration.requests.invites;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.invites.TLAddInvitesResponse;
import com.cyroro.im.java.tl.administration.models.invites.TLInputInvite;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLAddInvites extends TLTypeCommon implements TLRequest, TLCall<TLAddInvitesResponse> {
    public final static int TYPE_ID = 0xa5d537b6;

    /**
     * Codec for the TLAddInvitesResponse reply, the same type as the TLCall type argument.
     */
    public static final TLAddInvitesResponse.BoxedCodec responseCodec = TLAddInvitesResponse.BoxedCodec.INSTANCE;

    private Integer organizationId;

    private List<TLInputInvite> invites;

    public TLAddInvites() {
    }

    public TLAddInvites(final Integer organizationId, final List<TLInputInvite> invites) {
        this.organizationId = organizationId;
        // Stores the same List object the caller passed; no copy is made.
        this.invites = invites;
    }

    @Override
    public final int bareSize() {
        return TYPE_ID;
    }

    @Override
    public final void write(final Writer writer, final boolean writeTypeId) throws EncodingException {
        if (writeTypeId) {
            // Boxed writing uses the BoxedCodec tied to TYPE_ID; bare writing emits only the id
            // and the vector through encodeBody.
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(final boolean includeTypeId) {
        // The same flag as write selects the size, so a caller can size a buffer for exactly what
        // write will emit.
        return includeTypeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // TYPE_ID is a negative int, but %08x prints its bits as unsigned hex, so 0xa5d537b6 shows
        // as [#a5d537b6]. The list is rendered by Formatters.formatVector, and a null
        // organizationId throws here.
        return new StringBuilder()
                .append("TLAddInvites{")
                .append(hashCode())
                .append("}[#")
                .append(String.format("%08x", TYPE_ID))
                .append("](")
                .append("organizationId: ")
                .append(organizationId.toString())
                .append(", invites: ")
                .append(Formatters.formatVector(invites))
                .append(")")
                .toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAddInvites> {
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

        public TLAddInvites decodeBody(final Reader reader) {
            return new TLAddInvites(
                    Int32Codec.INSTANCE.readInt32(reader),
                    GenericCodec.inputInviteVectorCodec.decode(reader)
            );
        }

        @Override
        public void encode(final Writer writer, final Object object) throws EncodingException {
            encodeBody(writer, (TLAddInvites) object);
        }

        public void encodeBody(final Writer writer, final TLAddInvites object) throws EncodingException {
            // Capacity for the whole body, including the variable-length vector, is requested
            // before anything is written, so sizeOfBody must measure the vector with the same
            // codec encodeBody uses.
            ensureCapacity(writer, sizeOfBody(object));
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            GenericCodec.inputInviteVectorCodec.encode(writer, object.invites);
        }

        @Override
        public int size(final Object object) {
            return sizeOfBody((TLAddInvites) object);
        }

        public int sizeOfBody(final TLAddInvites object) {
            // The body size grows with the invites list, since it adds the vector codec's size for
            // the list to the int32 size of the id.
            return 0
                    + Int32Codec.INSTANCE.size(object.organizationId)
                    + GenericCodec.inputInviteVectorCodec.size(object.invites);
        }
    }
}
