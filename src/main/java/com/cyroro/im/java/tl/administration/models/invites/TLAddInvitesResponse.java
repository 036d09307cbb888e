/*
 * Holds a single list of invites and converts it to and from the wire form. The bare form is only
 * the invite vector, written and read through GenericCodec.inviteVectorCodec. The boxed form is
 * built from the id -1055611473 and this bare codec, and TLModel's table reaches this type through
 * that boxed codec's toMap().
 */
package com.cyroro.im.java.tl.administration.models.invites;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLAddInvitesResponse extends TLTypeCommon implements TLModel {

    private List<TLInvite> invites;

    public TLAddInvitesResponse() {
    }

    public TLAddInvitesResponse(final List<TLInvite> invites) {        this.invites = invites;
        
    }

    @Override
    public final int bareSize() {
        // Returns -1055611473, the same integer passed to this type's BoxedCodec; byte lengths
        // come from size(boolean).
        return -1055611473;
    }

    @Override
    public final void write(final Writer writer, boolean boxed) throws EncodingException {
        // Boxed writing goes through the BoxedCodec built with the type id; unboxed writing emits
        // only the fields.
        if (boxed) BoxedCodec.INSTANCE.encode(writer, this);
        else        BareCodec.INSTANCE.write(writer, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLAddInvitesResponse{" + this.hashCode() + "}[#c114a5af]" + "(invites: " + Formatters.formatVector(invites)+ ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object T) {
            return computeSize((TLAddInvitesResponse) T);
        }

        @Override
        public void encode(Writer writer, Object T) throws EncodingException {
            write(writer, (TLAddInvitesResponse) T);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLAddInvitesResponse read(Reader reader) {
            return new TLAddInvitesResponse(GenericCodec.inviteVectorCodec.decode(reader));
        }

        public void write(Writer writer, final TLAddInvitesResponse T) throws EncodingException {
            // The full size is computed and passed to ensureCapacity so the writer is prepared for
            // the whole object before the vector is written.
            ensureCapacity(writer, computeSize(T));

            GenericCodec.inviteVectorCodec.encode(writer, T.invites);
        }

        public int computeSize(final TLAddInvitesResponse T) {
            // The leading 0 leaves the sum as just the vector's size, the only field write emits.
            return 0 +
            GenericCodec.inviteVectorCodec.size( T.invites);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAddInvitesResponse> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1055611473, BareCodec.INSTANCE);
        }
    }
}
