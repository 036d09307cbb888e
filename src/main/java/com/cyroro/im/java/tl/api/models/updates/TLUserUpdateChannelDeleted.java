/*
 * Moves an update made of three Int32 values (organization id, channel id and seq) to and from the
 * wire. The object's write and size choose by isBoxed: the boxed path goes through the nested
 * BoxedCodec, which is built on the constant 2005628355 with BareCodec as its body codec, and the
 * bare path goes straight to BareCodec. BareCodec's read, write and computeSize each handle the
 * three fields in the same fixed order, so a field that is added or moved must change in all
 * three.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateChannelDeleted extends TLUserUpdate {

    /**
     * Leaves all three fields null, and toString dereferences each of them, so calling toString on
     * an instance built this way throws NullPointerException.
     */
    public TLUserUpdateChannelDeleted() {
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec passes to its superclass, not the byte count
        // that BareCodec.computeSize works out.
        return 2005628355;
    }



    private Integer organizationId;

    private Integer channelId;

    private Integer seq;

    public TLUserUpdateChannelDeleted(Integer organizationId, Integer channelId, Integer seq) {
        this.organizationId = organizationId;
        this.channelId = channelId;
        this.seq = seq;
    }

    @Override
    public final Integer getOrganizationId() {
        return this.organizationId;
    }

    public final Integer getChannelId() {
        return this.channelId;
    }

    @Override
    public final Integer getSeq() {
        return this.seq;
    }

    @Override
    public final void write(Writer writer, boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean isBoxed) {
        // The boxed size is whatever the shared BoxedCodec base reports for this object; the bare
        // size is the sum of three Int32Codec sizes.
        return isBoxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLUserUpdateChannelDeleted{" + hashCode() + "}[#778b75c3]"
                + "(organizationId: " + this.organizationId.toString()
                + ", channelId: " + this.channelId.toString()
                + ", seq: " + this.seq.toString()
                + ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateChannelDeleted> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec is a separate nested class, so accessing BareCodec.instance here
            // initializes it first, and the value passed in is non-null.
            super(2005628355, BareCodec.instance);
        }

    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            // Casts the untyped argument, so any object of another type fails here with
            // ClassCastException.
            return computeSize((TLUserUpdateChannelDeleted) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            write(writer, (TLUserUpdateChannelDeleted) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLUserUpdateChannelDeleted read(Reader reader) {
            // The read order must match write (organizationId, channelId, seq), because all three
            // use the same codec and a swap would go undetected while exchanging the values.
            Integer organizationId = Int32Codec.INSTANCE.readInt32(reader);
            Integer channelId = Int32Codec.INSTANCE.readInt32(reader);
            Integer seq = Int32Codec.INSTANCE.readInt32(reader);
            return new TLUserUpdateChannelDeleted(organizationId, channelId, seq);
        }

        public void write(Writer writer, TLUserUpdateChannelDeleted object) {
            // Reserves room for the whole bare body once, before the three encodes, using the same
            // sum that computeSize returns.
            ensureCapacity(writer, computeSize(object));
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            Int32Codec.INSTANCE.encode(writer, object.channelId);
            Int32Codec.INSTANCE.encode(writer, object.seq);
        }

        public int computeSize(TLUserUpdateChannelDeleted object) {
            return 0 + Int32Codec.INSTANCE.size(object.organizationId)
                 + Int32Codec.INSTANCE.size(object.channelId)
                 + Int32Codec.INSTANCE.size(object.seq);
        }
    }
}
