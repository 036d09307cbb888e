/*
 * Represents a ticket state carrying one assignee id and converts it to and from bytes. The body
 * is a single int, so encode, decode and sizeOf each handle only that value, and the boxed codec
 * pairs the body with this state's tag.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTicketStateAssigned extends TLTicketState {
    /**
     * Stored as an Integer, so it is null until set by the constructor or by decoding.
     */
    private  Integer assignee;

    public TLTicketStateAssigned() {
    }

    public TLTicketStateAssigned(Integer assignee) {
        this.assignee = assignee;
    }

    @Override
    public final int bareSize() {
        // Returns the state tag used by the boxed codec and TLTicketState's map, not a size.
        return -82052251;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // assignee must be set. The no-arg constructor leaves it null, and toString would then
        // throw NullPointerException.
        return ("TLTicketStateAssigned{" + (int)hashCode() + "}") + "[#" + Integer.toHexString(bareSize()) + "]" + "(assignee: " + assignee.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTicketStateAssigned> {
        public static final TLTicketStateAssigned.BoxedCodec instance = new TLTicketStateAssigned.BoxedCodec();

        public BoxedCodec() {
            super(-82052251, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLTicketStateAssigned) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            encode(writer, (TLTicketStateAssigned) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLTicketStateAssigned decode(Reader reader) {
            // Reads exactly one int, because nothing else follows it in this state's body.
            return new TLTicketStateAssigned(
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void encode(Writer writer, TLTicketStateAssigned instance) {
            // Passes the body size from sizeOf before the assignee is written.
            ensureCapacity(writer, sizeOf(instance));

            Int32Codec.INSTANCE.encode(writer, instance.assignee);
        }

        public int sizeOf(TLTicketStateAssigned instance) {
            // Whatever Int32Codec reports for the assignee is the whole body size.
            return Int32Codec.INSTANCE.size(instance.assignee);
        }
    }
}
