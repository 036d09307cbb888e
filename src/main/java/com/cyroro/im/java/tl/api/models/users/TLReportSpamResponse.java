/*
 * Carries a single Long ticketId and serializes it as one 64-bit value. BareCodec reads and writes
 * just that field, while BoxedCodec wraps BareCodec.INSTANCE with the constant that bareSize
 * returns. write and size pick a codec by their boxed flag.
 */
package com.cyroro.im.java.tl.api.models.users;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLReportSpamResponse extends TLTypeCommon implements TLModel {

    //ticketId:long
    private Long ticketId;

    public TLReportSpamResponse() {
    }

    public TLReportSpamResponse(Long ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public final int bareSize() {
        return -1856613305;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Calls toString on ticketId directly, so a null ticketId, as left by the no-argument
        // constructor, throws NullPointerException.
        return "TLReportSpamResponse{" + hashCode() + "}[#91565447](ticketId: " + ticketId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLReportSpamResponse> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec.INSTANCE is initialized by the time this constructor reads it, because
            // accessing it runs BareCodec's static initializer first.
            super(-1856613305, BareCodec.INSTANCE);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLReportSpamResponse) o);
        }

        @Override
        public void encode(Writer w, Object o) {
            write(w, (TLReportSpamResponse) o);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        public TLReportSpamResponse read(Reader r) {
            // The object is rebuilt from one 64-bit read; nothing precedes or follows it in the
            // bare body.
            return new TLReportSpamResponse(Int64Codec.INSTANCE.readInt64(r));
        }

        public void write(Writer w, TLReportSpamResponse item) {
            // Capacity is requested for exactly computeSize's result, which here is just the one
            // long's size.
            ensureCapacity(w, computeSize(item));
            Int64Codec.INSTANCE.encode(w, item.ticketId);
        }

        public int computeSize(TLReportSpamResponse item) {
            // The size is that of the single Int64 field, so computeSize and write always cover
            // the same bytes.
            return Int64Codec.INSTANCE.size(item.ticketId);
        }

    }

}
