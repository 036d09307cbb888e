/*
 * Holds per-organization counters, one 32-bit user count and five 64-bit totals, and serializes
 * them in a fixed order. Callers use write and size with a boxed flag. The boxed path goes through
 * BoxedCodec, which is built from the type's constant and BareCodec, while the bare path goes
 * straight to BareCodec. BareCodec.read rebuilds an instance in the same field order that write
 * emits, and sizeOf sums the per-field codec sizes, which write reserves before emitting anything.
 */
package com.cyroro.im.java.tl.administration.models.stats;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLStatsOrganization extends TLStats {
    /**
     * This is the only 32-bit field; the other five are 64-bit, and write, read and sizeOf must
     * all keep the same width for each field.
     */
    private Integer usersCount;
    private Long messagesCount;
    private Long channelsCount;
    private Long chatsCount;
    private Long filesCount;
    private Long storageSize;

    public TLStatsOrganization() {
    }

    public TLStatsOrganization(Integer usersCount, Long messagesCount, Long channelsCount, Long chatsCount, Long filesCount, Long storageSize) {
        this.usersCount = usersCount;
        this.messagesCount = messagesCount;
        this.channelsCount = channelsCount;
        this.chatsCount = chatsCount;
        this.filesCount = filesCount;
        this.storageSize = storageSize;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec is built with and that TLStats.BoxedCodec maps
        // to BareCodec, so the three must change together.
        return 466544130;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLStatsOrganization.BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            TLStatsOrganization.BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLStatsOrganization.BoxedCodec.INSTANCE.size(this):TLStatsOrganization.BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        // Dereferences every field, so it throws NullPointerException on an instance made with the
        // no-arg constructor.
        return "TLStatsOrganization{" + this.hashCode() + "}[" + "#1bcee602](" + "usersCount: " + this.usersCount.toString() + ", messagesCount: " + this.messagesCount.toString() + ", channelsCount: " + this.channelsCount.toString() + ", chatsCount: " + this.chatsCount.toString() + ", filesCount: " + this.filesCount.toString() + ", storageSize: " + this.storageSize.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLStatsOrganization> {
        public static final TLStatsOrganization.BoxedCodec INSTANCE = new TLStatsOrganization.BoxedCodec();

        public BoxedCodec() {
            super(466544130, TLStatsOrganization.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLStatsOrganization.BareCodec INSTANCE = new TLStatsOrganization.BareCodec();

        public BareCodec() {
        }

        /**
         * These untyped entry points are used through the base codec; each casts and delegates, so
         * passing another type throws ClassCastException.
         */
        @Override
        public int size(Object obj) {
            return this.sizeOf((TLStatsOrganization)obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            this.write(writer, (TLStatsOrganization)obj);
        }

        @Override
        public Object decode(Reader reader) {
            return this.read(reader);
        }

        public TLStatsOrganization read(Reader reader) {
            // Java evaluates constructor arguments left to right, so the reads happen in parameter
            // order, which must match the write order below: one int32, then five int64.
            return new TLStatsOrganization(Int32Codec.INSTANCE.readInt32(reader), Int64Codec.INSTANCE.readInt64(reader), Int64Codec.INSTANCE.readInt64(reader), Int64Codec.INSTANCE.readInt64(reader), Int64Codec.INSTANCE.readInt64(reader), Int64Codec.INSTANCE.readInt64(reader));
        }

        public void write(Writer writer, TLStatsOrganization obj) {
            // Reserves the full size before any field goes out, so sizeOf must account for every
            // field written here.
            this.ensureCapacity(writer, this.sizeOf(obj));
            Int32Codec.INSTANCE.encode(writer, obj.usersCount);
            Int64Codec.INSTANCE.encode(writer, obj.messagesCount);
            Int64Codec.INSTANCE.encode(writer, obj.channelsCount);
            Int64Codec.INSTANCE.encode(writer, obj.chatsCount);
            Int64Codec.INSTANCE.encode(writer, obj.filesCount);
            Int64Codec.INSTANCE.encode(writer, obj.storageSize);
        }

        public int sizeOf(TLStatsOrganization obj) {
            return Int32Codec.INSTANCE.size(obj.usersCount) + Int64Codec.INSTANCE.size(obj.messagesCount) + Int64Codec.INSTANCE.size(obj.channelsCount) + Int64Codec.INSTANCE.size(obj.chatsCount) + Int64Codec.INSTANCE.size(obj.filesCount) + Int64Codec.INSTANCE.size(obj.storageSize);
        }
    }
}
