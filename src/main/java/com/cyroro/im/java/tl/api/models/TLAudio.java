/*
 * Carries seven scalar fields (two 64-bit values, four 32-bit values and one string) and encodes
 * them as a flat record. write and size choose between BoxedCodec, which pairs the constructor
 * constant with BareCodec, and the bare methods. readAudio, writeAudio and sizeOfAudio all walk
 * the fields in one fixed order. A change to that order, or a new field, must be made in all three
 * places, or bytes written by one side will be misread by the other.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLAudio extends TLTypeCommon implements TLModel {
    /**
     * All fields are boxed wrappers, so a default-constructed instance holds nulls until they are
     * set through the other constructor.
     */
    private Long id;
    private Long accessHash;
    private Integer date;
    private Integer duration;
    private String mimeType;
    private Integer size;
    private Integer dcId;

    
    public TLAudio() {
    }

    
    
    /**
     * Parameter order matches wire order, which lets readAudio pass decoded values straight
     * through.
     */
    public TLAudio(Long id, Long accessHash, Integer date, Integer duration,
        String mimeType, Integer size, Integer dcId) {
        
        this.id = id;
        this.accessHash = accessHash;
        this.date = date;
        this.duration = duration;
        this.mimeType = mimeType;
        this.size = size;
        this.dcId = dcId;
    }

    /**
     * Returns the constructor constant shared with BoxedCodec and toString rather than a size in
     * bytes.
     */
    @Override
    public final int bareSize() {
        return 0xd2f6b484;
    }

    public final Long getId() {
        return id;
    }

    public final Long getAccessHash() {
        return accessHash;
    }

    public final Integer getDate() {
        return date;
    }

    public final Integer getDuration() {
        return duration;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final Integer getSize() {
        return size;
    }

    public final Integer getDcId() {
        return dcId;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.writeAudio(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfAudio(this);
    }

    /**
     * Calls toString on every field except mimeType, so each of the six non-string fields must be
     * non-null; mimeType goes through Formatters.formatString instead.
     */
    @Override
    public String toString() {
        return "TLAudio{" + hashCode() + "}" +
            "[#d2f6b484]" +
            "(" +
            "id: " + id.toString() +
            ", accessHash: " + accessHash.toString() +
            ", date: " + date.toString() +
            ", duration: " + duration.toString() +
            ", mimeType: " + Formatters.formatString(mimeType) +
            ", size: " + size.toString() +
            ", dcId: " + dcId.toString() +
            ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAudio> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xd2f6b484, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object v) {
            return sizeOfAudio((TLAudio) v);
        }

        @Override
        public void encode(Writer w, Object v) {
            writeAudio(w, (TLAudio) v);
        }

        @Override
        public Object decode(Reader r) {
            return readAudio(r);
        }

        /**
         * Java evaluates constructor arguments left to right, so the reads run in the order id,
         * accessHash, date, duration, mimeType, size, dcId, mirroring writeAudio.
         */
        public TLAudio readAudio(Reader r) {
            return new TLAudio(
                    Int64Codec.INSTANCE.readInt64(r),
                    Int64Codec.INSTANCE.readInt64(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    StringCodec.instance.readString(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    Int32Codec.INSTANCE.readInt32(r)
                );
        }

        public void writeAudio(Writer w, TLAudio v) {
            // Reserves the exact total from sizeOfAudio first, so the seven following writes need
            // no further capacity checks.
            ensureCapacity(w, sizeOfAudio(v));
            Int64Codec.INSTANCE.encode(w, v.id);
            Int64Codec.INSTANCE.encode(w, v.accessHash);
            Int32Codec.INSTANCE.encode(w, v.date);
            Int32Codec.INSTANCE.encode(w, v.duration);
            StringCodec.instance.writeString(w, v.mimeType);
            Int32Codec.INSTANCE.encode(w, v.size);
            Int32Codec.INSTANCE.encode(w, v.dcId);
        }

        /**
         * The total is the sum of two Int64Codec sizes, four Int32Codec sizes and one StringCodec
         * size, taken in the same order as the writes.
         */
        public int sizeOfAudio(TLAudio v) {
            int size = 0;
            size += Int64Codec.INSTANCE.size(v.id);
            size += Int64Codec.INSTANCE.size(v.accessHash);
            size += Int32Codec.INSTANCE.size(v.date);
            size += Int32Codec.INSTANCE.size(v.duration);
            size += StringCodec.instance.stringSize(v.mimeType);
            size += Int32Codec.INSTANCE.size(v.size);
            size += Int32Codec.INSTANCE.size(v.dcId);
            return size;
        }
    }
}
