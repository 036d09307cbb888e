/*
 * Holds a list of invites together with a moreAvailable flag, and converts them to and from the
 * wire form. The bare encoding is the invite vector followed by a boolean through BooleanCodec.
 * read, write and computeSize all follow that same order. The boxed form is built from the id
 * -823345496 with this bare codec, so TLModel's table can dispatch to it.
 */
package com.cyroro.im.java.tl.administration.models.invites;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLGetInvitesResponse extends TLTypeCommon implements TLModel {

    private List<TLInvite> invites;

    /**
     * Boxed Boolean, so it can hold null; it is passed straight to BooleanCodec for writing and
     * sizing.
     */
    private Boolean moreAvailable;

    public TLGetInvitesResponse() {
    }

    public TLGetInvitesResponse(final List<TLInvite> invites, final Boolean moreAvailable) {        this.invites = invites;
        this.moreAvailable = moreAvailable;
        
    }

    @Override
    public final int bareSize() {
        return -823345496;
    }

    @Override
    public final void write(final Writer writer, boolean boxed) throws EncodingException {
        if (boxed) BoxedCodec.INSTANCE.encode(writer, this);
        else        BareCodec.INSTANCE.write(writer, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLGetInvitesResponse{" + this.hashCode() + "}[#ceecbea8]" + "(invites: " + Formatters.formatVector(invites)+ ", moreAvailable: " + moreAvailable.toString()+ ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object T) {
            return computeSize((TLGetInvitesResponse) T);
        }

        @Override
        public void encode(Writer writer, Object T) throws EncodingException {
            write(writer, (TLGetInvitesResponse) T);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLGetInvitesResponse read(Reader reader) {
            // Java evaluates constructor arguments left to right, so the vector is read before the
            // boolean, matching the order write uses; swapping the arguments would misread the
            // stream.
            return new TLGetInvitesResponse(GenericCodec.inviteVectorCodec.decode(reader), BooleanCodec.INSTANCE.readBoolean(reader));
        }

        public void write(Writer writer, final TLGetInvitesResponse T) throws EncodingException {
            ensureCapacity(writer, computeSize(T));

            GenericCodec.inviteVectorCodec.encode(writer, T.invites);
            BooleanCodec.INSTANCE.encode(writer, T.moreAvailable);
        }

        public int computeSize(final TLGetInvitesResponse T) {
            // Sum of the vector size and the boolean size, the same two fields write emits, which
            // is what ensureCapacity receives.
            return 0 +
            GenericCodec.inviteVectorCodec.size( T.invites) + BooleanCodec.INSTANCE.size(T.moreAvailable);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetInvitesResponse> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-823345496, BareCodec.INSTANCE);
        }
    }
}
