/*
 * Encodes and decodes an update carrying an organization id, a channel id, a Boolean signatures
 * flag, a version and a seq. The object's write and size choose between two forms: the boxed form,
 * handled by the nested BoxedCodec under the constant 459203969 with BareCodec as its body codec,
 * and the bare form, handled by BareCodec alone. BareCodec keeps the five fields in one order
 * across read, write and computeSize, using BooleanCodec for the flag and Int32Codec for the rest,
 * so a change to one method needs the same change in the other two.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateChannelSignatures extends TLUserUpdate {

    public TLUserUpdateChannelSignatures() {
    }

    @Override
    public final int bareSize() {
        // Same constant as the BoxedCodec id below; this is not a count of bytes.
        return 459203969;
    }



    private Integer organizationId;

    private Integer channelId;

    /**
     * The only field that goes through BooleanCodec instead of Int32Codec; toString calls toString
     * on it, so it must not be null when printed.
     */
    private Boolean signatures;

    private Integer version;

    private Integer seq;

    public TLUserUpdateChannelSignatures(Integer organizationId, Integer channelId, Boolean signatures, Integer version, Integer seq) {
        this.organizationId = organizationId;
        this.channelId = channelId;
        this.signatures = signatures;
        this.version = version;
        this.seq = seq;
    }

    @Override
    public final Integer getOrganizationId() {
        return this.organizationId;
    }

    public final Integer getChannelId() {
        return this.channelId;
    }

    public final Boolean getSignatures() {
        return this.signatures;
    }

    public final Integer getVersion() {
        return this.version;
    }

    @Override
    public final Integer getSeq() {
        return this.seq;
    }

    @Override
    public final void write(Writer writer, boolean isBoxed) throws EncodingException {
        // With isBoxed true, the write goes through BoxedCodec, which holds the constant id; with
        // false, only the five fields are written.
        if (isBoxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean isBoxed) {
        // The bare branch calls computeSize directly, so both branches agree on the body size that
        // BareCodec writes.
        return isBoxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // Every field is dereferenced here, so any null field makes this method throw
        // NullPointerException.
        return "TLUserUpdateChannelSignatures{" + hashCode() + "}[#1b5ee581]"
                + "(organizationId: " + this.organizationId.toString()
                + ", channelId: " + this.channelId.toString()
                + ", signatures: " + this.signatures.toString()
                + ", version: " + this.version.toString()
                + ", seq: " + this.seq.toString()
                + ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateChannelSignatures> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(459203969, BareCodec.instance);
        }

    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            // Casts the untyped argument, so passing any other object type fails with
            // ClassCastException.
            return computeSize((TLUserUpdateChannelSignatures) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            write(writer, (TLUserUpdateChannelSignatures) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLUserUpdateChannelSignatures read(Reader reader) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(reader);
            Integer channelId = Int32Codec.INSTANCE.readInt32(reader);
            // The Boolean is read third, between channelId and version, which matches its place in
            // write and computeSize.
            Boolean signatures = BooleanCodec.INSTANCE.readBoolean(reader);
            Integer version = Int32Codec.INSTANCE.readInt32(reader);
            Integer seq = Int32Codec.INSTANCE.readInt32(reader);
            return new TLUserUpdateChannelSignatures(organizationId, channelId, signatures, version, seq);
        }

        public void write(Writer writer, TLUserUpdateChannelSignatures object) {
            // Capacity is reserved once for all five fields, so computeSize must cover exactly
            // what the following encodes emit.
            ensureCapacity(writer, computeSize(object));
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            Int32Codec.INSTANCE.encode(writer, object.channelId);
            BooleanCodec.INSTANCE.encode(writer, object.signatures);
            Int32Codec.INSTANCE.encode(writer, object.version);
            Int32Codec.INSTANCE.encode(writer, object.seq);
        }

        public int computeSize(TLUserUpdateChannelSignatures object) {
            // Sums two Int32Codec sizes, one BooleanCodec size and two more Int32Codec sizes, in
            // the same order that write uses.
            return 0 + Int32Codec.INSTANCE.size(object.organizationId)
                 + Int32Codec.INSTANCE.size(object.channelId)
                 + BooleanCodec.INSTANCE.size(object.signatures)
                 + Int32Codec.INSTANCE.size(object.version)
                 + Int32Codec.INSTANCE.size(object.seq);
        }
    }
}
