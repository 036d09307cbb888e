/*
 * Models a ticket as an int64 id, a state, created and updated int32 values, and a content
 * payload, and serializes them in that fixed order. BareCodec encodes and decodes the state and
 * content through the boxed codecs of TLTicketState and TLTicketContent, then casts the decoded
 * objects back. BoxedCodec pairs BareCodec with the type's constant, and write and size choose
 * between the two by the boxed flag. Tickets also appear inside TLFoundTickets through its vector
 * codec.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTicket extends TLTypeCommon implements TLModel {
    private Long id;
    /**
     * Written in boxed form, not bare, through TLTicketState.BoxedCodec.instance.
     */
    private TLTicketState state;
    private Integer created;
    private Integer updated;
    private TLTicketContent content;

    public TLTicket() {
    }

    public TLTicket(Long id, TLTicketState state, Integer created, Integer updated, TLTicketContent content) {
        this.id = id;
        this.state = state;
        this.created = created;
        this.updated = updated;
        this.content = content;
    }

    @Override
    public final int bareSize() {
        // Matches the constant given to BoxedCodec below, so both must change together.
        return 1772045182;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLTicket.BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            TLTicket.BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLTicket.BoxedCodec.INSTANCE.size(this):TLTicket.BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        // Every field, including state and content, is dereferenced, so all five must be non-null.
        return "TLTicket{" + this.hashCode() + "}[" + "#699f437e](" + "id: " + this.id.toString() + ", state: " + this.state.toString() + ", created: " + this.created.toString() + ", updated: " + this.updated.toString() + ", content: " + this.content.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTicket> {
        public static final TLTicket.BoxedCodec INSTANCE = new TLTicket.BoxedCodec();

        public BoxedCodec() {
            super(1772045182, TLTicket.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLTicket.BareCodec INSTANCE = new TLTicket.BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLTicket)obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            this.write(writer, (TLTicket)obj);
        }

        @Override
        public Object decode(Reader reader) {
            return this.read(reader);
        }

        public TLTicket read(Reader reader) {
            // Arguments run left to right, id, state, created, updated, content, which is the same
            // order write uses; the two decoded objects are cast to their declared types.
            return new TLTicket(Int64Codec.INSTANCE.readInt64(reader), (TLTicketState)TLTicketState.BoxedCodec.instance.decode(reader), Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader), (TLTicketContent)TLTicketContent.BoxedCodec.instance.decode(reader));
        }

        public void write(Writer writer, TLTicket obj) throws EncodingException {
            // Capacity for the full body, including both boxed members, is requested before the
            // first field is written.
            this.ensureCapacity(writer, this.sizeOf(obj));
            Int64Codec.INSTANCE.encode(writer, obj.id);
            TLTicketState.BoxedCodec.instance.encode(writer, obj.state);
            Int32Codec.INSTANCE.encode(writer, obj.created);
            Int32Codec.INSTANCE.encode(writer, obj.updated);
            TLTicketContent.BoxedCodec.instance.encode(writer, obj.content);
        }

        public int sizeOf(TLTicket obj) {
            // Uses the same boxed codecs as write for state and content, so their sizes include
            // whatever the boxed form adds.
            return Int64Codec.INSTANCE.size(obj.id) + TLTicketState.BoxedCodec.instance.size(obj.state) + Int32Codec.INSTANCE.size(obj.created) + Int32Codec.INSTANCE.size(obj.updated) + TLTicketContent.BoxedCodec.instance.size(obj.content);
        }
    }
}
