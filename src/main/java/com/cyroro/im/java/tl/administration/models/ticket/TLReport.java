/*
 * Represents one report record with two int32 fields, created and reporterId, and serializes them
 * as a pair. BareCodec writes created, then reporterId, and reads them back in that order.
 * BoxedCodec is built from the type's constant and the same bare codec, and write and size pick
 * the path from their boxed flag.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLReport extends TLTypeCommon implements TLModel {
    private Integer created;
    private Integer reporterId;

    public TLReport() {
    }

    public TLReport(Integer created, Integer reporterId) {
        this.created = created;
        this.reporterId = reporterId;
    }

    @Override
    public final int bareSize() {
        // Matches the constant passed to BoxedCodec, so both must change together.
        return 1126738865;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLReport.BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            TLReport.BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLReport.BoxedCodec.INSTANCE.size(this):TLReport.BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        // Both fields are dereferenced, so neither may be null.
        return "TLReport{" + this.hashCode() + "}[" + "#4328abb1](" + "created: " + this.created.toString() + ", reporterId: " + this.reporterId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLReport> {
        public static final TLReport.BoxedCodec INSTANCE = new TLReport.BoxedCodec();

        public BoxedCodec() {
            super(1126738865, TLReport.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLReport.BareCodec INSTANCE = new TLReport.BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLReport)obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            this.write(writer, (TLReport)obj);
        }

        @Override
        public Object decode(Reader reader) {
            return this.read(reader);
        }

        public TLReport read(Reader reader) {
            // Left-to-right argument evaluation reads created first and reporterId second. Both
            // are int32 and nothing in the encoding tells them apart, so swapping parameters here
            // without swapping write would silently mix up the two values.
            return new TLReport(Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader));
        }

        public void write(Writer writer, TLReport obj) {
            // The reserved size is the two int32 encodings, as computed by sizeOf.
            this.ensureCapacity(writer, this.sizeOf(obj));
            Int32Codec.INSTANCE.encode(writer, obj.created);
            Int32Codec.INSTANCE.encode(writer, obj.reporterId);
        }

        public int sizeOf(TLReport obj) {
            return Int32Codec.INSTANCE.size(obj.created) + Int32Codec.INSTANCE.size(obj.reporterId);
        }
    }
}
