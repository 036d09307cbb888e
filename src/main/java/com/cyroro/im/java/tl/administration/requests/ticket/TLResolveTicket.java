/*
 * Represents a request carrying a 64-bit ticket id and a nested TLResolution value, with TPLVoidz
 * as its declared result, and handles its size, encoding and decoding. BareCodec writes the id and
 * then the resolution through TLResolution's own boxed codec. BoxedCodec puts a fixed constructor
 * constant around that bare layout. The write and size methods pick bare or boxed by their flag,
 * and every path goes through the shared singleton codecs.
 */
package com.cyroro.im.java.tl.administration.requests.ticket;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.ticket.TLResolution;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLResolveTicket extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {

    /**
     * Shared reference to the boxed codec of the TPLVoidz result declared through TLCall.
     */
    public static final TPLVoidz.BoxedCodec voidCodec = TPLVoidz.BoxedCodec.instance;

    private Long ticketId;
    
    /**
     * Always encoded, decoded and sized through TLResolution.BoxedCodec, never a bare codec, so
     * the three operations agree on its form.
     */
    private TLResolution resolution;

    public TLResolveTicket() {
    }

    public TLResolveTicket(Long ticketId, TLResolution resolution) {
        this.ticketId = ticketId;
        this.resolution = resolution;
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfResolveTicket((TLResolveTicket)o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            writeResolveTicket(writer, (TLResolveTicket)o);
        }

        @Override
        public Object decode(Reader reader) {
            return readResolveTicket(reader);
        }

        public TLResolveTicket readResolveTicket(Reader reader) {
            // Arguments are evaluated left to right, so the id is consumed before the resolution;
            // the resolution's decoder returns Object, hence the cast to TLResolution.
            return new TLResolveTicket(
                Int64Codec.INSTANCE.readInt64(reader),
                (TLResolution) TLResolution.BoxedCodec.INSTANCE.decode(reader)
            );
        }

        public void writeResolveTicket(Writer writer, TLResolveTicket instance) throws EncodingException {
            // Pre-sizes the writer with sizeOfResolveTicket, which counts the resolution with the
            // same boxed codec used to write it here; using a different codec in one place would
            // break that match.
            ensureCapacity(writer, sizeOfResolveTicket(instance));
            Int64Codec.INSTANCE.encode(writer, instance.ticketId);
            TLResolution.BoxedCodec.INSTANCE.encode(writer, instance.resolution);
        }

        public int sizeOfResolveTicket(TLResolveTicket instance) {
            return Int64Codec.INSTANCE.size(instance.ticketId) +
                TLResolution.BoxedCodec.INSTANCE.size(instance.resolution);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLResolveTicket> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1975707756, BareCodec.instance);
        }
    }

    @Override
    public final int bareSize() {
        // Same constant as the one given to BoxedCodec's super constructor.
        return -1975707756;
    }

    @Override
    public final void write(Writer writer, boolean writeCtor) throws EncodingException {
        if (writeCtor) {
            TLResolveTicket.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeResolveTicket(writer, this);
        }
    }

    @Override
    public final int size(boolean withCtor) {
        return withCtor
            ? TLResolveTicket.BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfResolveTicket(this);
    }

    @Override
    public String toString() {
        // Calls toString on both fields, so both must be set; the resolution's own toString output
        // follows "resolution: ".
        return  "TLResolveTicket{" + hashCode() + "}[#8a3d1794]"
                + "(id: " + this.ticketId.toString() + ", "
                + "resolution: " + this.resolution.toString() + ")";
    }
}
