/*
 * Represents a closed ticket state holding an assignee id and a resolution, and converts it to and
 * from bytes. The bare codec writes the id and then the resolution through the resolution's boxed
 * codec, and decode reads them back in that order. The boxed codec pairs this body with the
 * state's tag.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTicketStateClosed extends TLTicketState {
    private  Integer assignee;

    private  TLResolution resolution;

    public TLTicketStateClosed() {
    }

    public TLTicketStateClosed(Integer assignee, TLResolution resolution) {
        this.assignee = assignee;
        this.resolution = resolution;
    }

    @Override
    public final int bareSize() {
        // Returns the state tag shared with the boxed codec and TLTicketState's map.
        return 162697747;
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
        // The bracketed tag text is a fixed string, not built from bareSize, so it does not follow
        // a change to the tag. assignee and resolution must both be non-null here.
        return ("TLTicketStateClosed{" + (int)hashCode() + "}") + "[#09b29213]" + "(assignee: " + assignee.toString() + ", " + "resolution: " + resolution.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTicketStateClosed> {
        public static final TLTicketStateClosed.BoxedCodec instance = new TLTicketStateClosed.BoxedCodec();

        public BoxedCodec() {
            super(162697747, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLTicketStateClosed) o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            encode(writer, (TLTicketStateClosed) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLTicketStateClosed decode(Reader reader) {
            return new TLTicketStateClosed(
                    Int32Codec.INSTANCE.readInt32(reader),
                    (TLResolution) TLResolution.BoxedCodec.INSTANCE.readType(reader)
            );
        }

        public void encode(Writer writer, TLTicketStateClosed instance) throws EncodingException {
            // Passes the whole body size before either field is written.
            ensureCapacity(writer, sizeOf(instance));

            Int32Codec.INSTANCE.encode(writer, instance.assignee);
            TLResolution.BoxedCodec.INSTANCE.encode(writer, instance.resolution);
        }

        public int sizeOf(TLTicketStateClosed instance) {
            // The resolution is counted with its boxed codec, matching how encode writes it.
            return Int32Codec.INSTANCE.size(instance.assignee)
                    + TLResolution.BoxedCodec.INSTANCE.size(instance.resolution);
        }
    }
}
