/*
 * Builds, sizes, encodes and decodes a request carrying a 64-bit ticket id and a 32-bit assignee
 * id, whose declared result type is TPLVoidz. The nested BareCodec holds the field layout, and
 * BoxedCodec pairs that bare codec with a fixed constructor constant; both are shared singletons.
 * The write and size methods choose one codec or the other by their flag, so bare and boxed output
 * come from the same field routines.
 */
package com.cyroro.im.java.tl.administration.requests.ticket;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLAssignTicket extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {

    /**
     * Shared reference to the boxed codec of the TPLVoidz result this class declares through
     * TLCall.
     */
    public static final TPLVoidz.BoxedCodec voidCodec = TPLVoidz.BoxedCodec.instance;

    private Long ticketId;
    
    private Integer assigneeId;

    public TLAssignTicket() {
    }

    public TLAssignTicket(Long ticketId, Integer assigneeId) {
        this.ticketId = ticketId;
        this.assigneeId = assigneeId;
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfAssignTicket((TLAssignTicket)o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            writeAssignTicket(writer, (TLAssignTicket)o);
        }

        @Override
        public Object decode(Reader reader) {
            return readAssignTicket(reader);
        }

        public TLAssignTicket readAssignTicket(Reader reader) {
            // Java evaluates constructor arguments left to right, so the 64-bit id is read before
            // the 32-bit assignee, matching the write order below; swapping either side would
            // misread both fields.
            return new TLAssignTicket(
                Int64Codec.INSTANCE.readInt64(reader),
                Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeAssignTicket(Writer writer, TLAssignTicket instance) {
            // Reserves the total from sizeOfAssignTicket before any field is written, so that
            // method and these writes must name the same fields with the same codecs.
            ensureCapacity(writer, sizeOfAssignTicket(instance));
            Int64Codec.INSTANCE.encode(writer, instance.ticketId);
            Int32Codec.INSTANCE.encode(writer, instance.assigneeId);
        }

        public int sizeOfAssignTicket(TLAssignTicket instance) {
            return Int64Codec.INSTANCE.size(instance.ticketId) +
                Int32Codec.INSTANCE.size(instance.assigneeId);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAssignTicket> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-281735960, BareCodec.instance);
        }
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec passes to its super constructor.
        return -281735960;
    }

    @Override
    public final void write(Writer writer, boolean writeCtor) throws EncodingException {
        if (writeCtor) {
            TLAssignTicket.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeAssignTicket(writer, this);
        }
    }

    @Override
    public final int size(boolean withCtor) {
        return withCtor
            ? TLAssignTicket.BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfAssignTicket(this);
    }

    @Override
    public String toString() {
        // Calls toString on both fields, so an instance made with the no-argument constructor
        // needs them set first; for ticketId 5 and assigneeId 7 the text ends "(id: 5, assignee:
        // 7)".
        return  "TLAssignTicket{" + hashCode() + "}[#ef350ce8]"
                + "(id: " + this.ticketId.toString() + ", "
                + "assignee: " + this.assigneeId.toString() + ")";
    }
}
