/*
 * Holds system-wide counters with the same shape as the organization stats, plus an
 * organizationsCount int32 placed third, between messagesCount and channelsCount. write and size
 * dispatch on the boxed flag either to BoxedCodec, which pairs the type's constant with BareCodec,
 * or to BareCodec directly. BareCodec reads and writes the seven fields in one fixed order, and
 * sizeOf totals their encoded sizes for the capacity check at the start of write.
 */
package com.cyroro.im.java.tl.administration.models.stats;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLStatsTotal extends TLStats {
    private Integer usersCount;
    private Long messagesCount;
    /**
     * This is the second int32 of the layout. Moving it would shift every later field on the wire,
     * so read, write and sizeOf all keep it in third place.
     */
    private Integer organizationsCount;
    private Long channelsCount;
    private Long chatsCount;
    private Long filesCount;
    private Long storageSize;

    public TLStatsTotal() {
    }

    public TLStatsTotal(Integer usersCount, Long messagesCount, Integer organizationsCount, Long channelsCount, Long chatsCount, Long filesCount, Long storageSize) {
        this.usersCount = usersCount;
        this.messagesCount = messagesCount;
        this.organizationsCount = organizationsCount;
        this.channelsCount = channelsCount;
        this.chatsCount = chatsCount;
        this.filesCount = filesCount;
        this.storageSize = storageSize;
    }

    @Override
    public final int bareSize() {
        // Must equal the constant given to BoxedCodec below and the key under which
        // TLStats.BoxedCodec registers BareCodec.
        return -1933358249;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            // Boxed output goes through BoxedCodec, which was built with the same constant
            // bareSize returns and with this type's BareCodec.
            TLStatsTotal.BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            TLStatsTotal.BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLStatsTotal.BoxedCodec.INSTANCE.size(this):TLStatsTotal.BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        // Every field is dereferenced, so all seven must be set, as they are after read or after
        // the full constructor.
        return "TLStatsTotal{" + this.hashCode() + "}[" + "#8cc34b57](" + "usersCount: " + this.usersCount.toString() + ", messagesCount: " + this.messagesCount.toString() + ", organizationsCount: " + this.organizationsCount.toString() + ", channelsCount: " + this.channelsCount.toString() + ", chatsCount: " + this.chatsCount.toString() + ", filesCount: " + this.filesCount.toString() + ", storageSize: " + this.storageSize.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLStatsTotal> {
        public static final TLStatsTotal.BoxedCodec INSTANCE = new TLStatsTotal.BoxedCodec();

        public BoxedCodec() {
            super(-1933358249, TLStatsTotal.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLStatsTotal.BareCodec INSTANCE = new TLStatsTotal.BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLStatsTotal)obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            this.write(writer, (TLStatsTotal)obj);
        }

        @Override
        public Object decode(Reader reader) {
            return this.read(reader);
        }

        public TLStatsTotal read(Reader reader) {
            // Arguments are evaluated left to right, giving the read order int32, int64, int32,
            // then four int64, which mirrors write.
            return new TLStatsTotal(Int32Codec.INSTANCE.readInt32(reader), Int64Codec.INSTANCE.readInt64(reader), Int32Codec.INSTANCE.readInt32(reader), Int64Codec.INSTANCE.readInt64(reader), Int64Codec.INSTANCE.readInt64(reader), Int64Codec.INSTANCE.readInt64(reader), Int64Codec.INSTANCE.readInt64(reader));
        }

        public void write(Writer writer, TLStatsTotal obj) {
            // Capacity for the whole body is requested once, using sizeOf, before the first field
            // is encoded.
            this.ensureCapacity(writer, this.sizeOf(obj));
            Int32Codec.INSTANCE.encode(writer, obj.usersCount);
            Int64Codec.INSTANCE.encode(writer, obj.messagesCount);
            Int32Codec.INSTANCE.encode(writer, obj.organizationsCount);
            Int64Codec.INSTANCE.encode(writer, obj.channelsCount);
            Int64Codec.INSTANCE.encode(writer, obj.chatsCount);
            Int64Codec.INSTANCE.encode(writer, obj.filesCount);
            Int64Codec.INSTANCE.encode(writer, obj.storageSize);
        }

        public int sizeOf(TLStatsTotal obj) {
            // Sums each field's size using the same codec that write uses for it, so the two stay
            // consistent if a field's type changes.
            return Int32Codec.INSTANCE.size(obj.usersCount) + Int64Codec.INSTANCE.size(obj.messagesCount) + Int32Codec.INSTANCE.size(obj.organizationsCount) + Int64Codec.INSTANCE.size(obj.channelsCount) + Int64Codec.INSTANCE.size(obj.chatsCount) + Int64Codec.INSTANCE.size(obj.filesCount) + Int64Codec.INSTANCE.size(obj.storageSize);
        }
    }
}
