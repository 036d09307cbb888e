/*
 * Describes a ticket search request whose declared result, through TLCall, is TLFoundTickets, and
 * handles its size, encoding and decoding. Two optional filters come first, encoded with the
 * option codecs from GenericCodec, followed by the offset and the limit as 32-bit integers.
 * BareCodec owns that layout and BoxedCodec wraps it with a fixed constructor constant. The write
 * and size methods choose between the two by their flag.
 */
package com.cyroro.im.java.tl.administration.requests.ticket;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.ticket.TLFoundTickets;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.TPLOption;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSearchTickets extends TLTypeCommon implements TLRequest, TLCall<TLFoundTickets> {

    /**
     * Shared reference to the boxed codec for the TLFoundTickets result declared through TLCall.
     */
    public static final TLFoundTickets.BoxedCodec foundTicketsCodec = TLFoundTickets.BoxedCodec.INSTANCE;

    /**
     * Held as a TPLOption, so whether the filter is present is expressed by the option value and
     * handled by GenericCodec.optionalIntCodec.
     */
    private TPLOption<Integer> assigneeFilter;
    
    /**
     * Optional boolean filter, carried the same way through GenericCodec.optionalBooleanCodec.
     */
    private TPLOption<Boolean> unassignedFilter;
    
    /**
     * Offset comes before limit in the constructor and on the wire here, the reverse of the order
     * in TLSearchUsers.
     */
    private Integer offset;
    
    private Integer limit;

    public TLSearchTickets() {
    }

    public TLSearchTickets(TPLOption<Integer> assigneeFilter, TPLOption<Boolean> unassignedFilter, Integer offset, Integer limit) {
        this.assigneeFilter = assigneeFilter;
        this.unassignedFilter = unassignedFilter;
        this.offset = offset;
        this.limit = limit;
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfSearchTickets((TLSearchTickets)o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            writeSearchTickets(writer, (TLSearchTickets)o);
        }

        @Override
        public Object decode(Reader reader) {
            return readSearchTickets(reader);
        }

        public TLSearchTickets readSearchTickets(Reader reader) {
            // Reads in declared order: the integer option, the boolean option, then offset and
            // limit; both trailing values are plain 32-bit integers, so only their position tells
            // them apart.
            return new TLSearchTickets(
                GenericCodec.optionalIntCodec.readOption(reader),
                GenericCodec.optionalBooleanCodec.readOption(reader),
                Int32Codec.INSTANCE.readInt32(reader),
                Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeSearchTickets(Writer writer, TLSearchTickets instance) throws EncodingException {
            // Reserves the sum of all four field sizes before writing, so sizeOfSearchTickets must
            // stay in step with the four writes below.
            ensureCapacity(writer, sizeOfSearchTickets(instance));
            GenericCodec.optionalIntCodec.encode(writer, instance.assigneeFilter);
            GenericCodec.optionalBooleanCodec.encode(writer, instance.unassignedFilter);
            Int32Codec.INSTANCE.encode(writer, instance.offset);
            Int32Codec.INSTANCE.encode(writer, instance.limit);
        }

        public int sizeOfSearchTickets(TLSearchTickets instance) {
            // Each option codec reports the size of its option as given, so the total follows
            // whichever filters are present.
            return GenericCodec.optionalIntCodec.size(instance.assigneeFilter) +
                GenericCodec.optionalBooleanCodec.size(instance.unassignedFilter) +
                Int32Codec.INSTANCE.size(instance.offset) +
                Int32Codec.INSTANCE.size(instance.limit);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSearchTickets> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1586466165, BareCodec.instance);
        }
    }

    @Override
    public final int bareSize() {
        // Matches the constant passed to BoxedCodec's super constructor.
        return -1586466165;
    }

    @Override
    public final void write(Writer writer, boolean writeCtor) throws EncodingException {
        if (writeCtor) {
            TLSearchTickets.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeSearchTickets(writer, this);
        }
    }

    @Override
    public final int size(boolean withCtor) {
        return withCtor
            ? TLSearchTickets.BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfSearchTickets(this);
    }

    @Override
    public String toString() {
        // Calls toString on all four fields, the option wrappers included, so each must be
        // non-null; a filter is printed through its TPLOption's own toString.
        return  "TLSearchTickets{" + hashCode() + "}[#a170728b]"
                + "(assignee: " + this.assigneeFilter.toString() + ", "
                + "unassigned: " + this.unassignedFilter.toString() + ", "
                + "offset: " + this.offset.toString() + ", "
                + "limit: " + this.limit.toString() + ")";
    }
}
