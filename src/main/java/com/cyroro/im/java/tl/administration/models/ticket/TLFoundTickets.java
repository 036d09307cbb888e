/*
 * Carries a page of ticket search results: a list of TLTicket plus a flag saying whether more
 * results exist. BareCodec encodes the list through the shared GenericCodec.ticketVectorCodec and
 * then the flag through BooleanCodec, in that order. BoxedCodec pairs BareCodec with the type's
 * constant. write and size choose the boxed or bare path from their flag, and BareCodec's encode
 * and write declare EncodingException along with write, unlike the stats codecs.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLFoundTickets extends TLTypeCommon implements TLModel {
    /**
     * The list is encoded as one vector by GenericCodec.ticketVectorCodec, so each element goes
     * through that codec rather than through a per-field codec here.
     */
    private List<TLTicket> tickets;
    private Boolean moreAvailable;

    public TLFoundTickets() {
    }

    public TLFoundTickets(List<TLTicket> tickets, Boolean moreAvailable) {
        this.tickets = tickets;
        this.moreAvailable = moreAvailable;
    }

    @Override
    public final int bareSize() {
        return 709545796;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLFoundTickets.BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            TLFoundTickets.BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLFoundTickets.BoxedCodec.INSTANCE.size(this):TLFoundTickets.BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        // The list is formatted with Formatters.formatVector, but moreAvailable has toString
        // called on it directly, so that flag must be non-null.
        return "TLFoundTickets{" + this.hashCode() + "}[" + "#2a4acf44](" + "tickets: " + Formatters.formatVector(this.tickets) + ", moreAvailable: " + this.moreAvailable.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFoundTickets> {
        public static final TLFoundTickets.BoxedCodec INSTANCE = new TLFoundTickets.BoxedCodec();

        public BoxedCodec() {
            super(709545796, TLFoundTickets.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLFoundTickets.BareCodec INSTANCE = new TLFoundTickets.BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLFoundTickets)obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            this.write(writer, (TLFoundTickets)obj);
        }

        @Override
        public Object decode(Reader reader) {
            return this.read(reader);
        }

        public TLFoundTickets read(Reader reader) {
            // The vector is read before the boolean, matching the order in which write emits them.
            return new TLFoundTickets(GenericCodec.ticketVectorCodec.decode(reader), BooleanCodec.INSTANCE.readBoolean(reader));
        }

        public void write(Writer writer, TLFoundTickets obj) throws EncodingException {
            this.ensureCapacity(writer, this.sizeOf(obj));
            GenericCodec.ticketVectorCodec.encode(writer, obj.tickets);
            BooleanCodec.INSTANCE.encode(writer, obj.moreAvailable);
        }

        public int sizeOf(TLFoundTickets obj) {
            // Returns the vector size plus the boolean size; write reserves this total before
            // encoding, so it must cover both.
            return GenericCodec.ticketVectorCodec.size(obj.tickets) + BooleanCodec.INSTANCE.size(obj.moreAvailable);
        }
    }
}
