/*
 * A call object holding two byte strings, request and meta, whose declared result type is
 * TPLVoidz. write and size pick a codec from the boxed flag: the boxed codec is built with the id
 * 0x20b489c5 around the bare codec, and the bare codec handles only the two fields. The bare body
 * is request and then meta, each in ByteStringCodec form, and decode reads them back in that same
 * order.
 */
package com.cyroro.im.java.tl.mt.requests;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.models.MTRequest;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class MTTracedRequest extends TLTypeCommon
        implements TLCall<TPLVoidz>, MTRequest
{

    /**
     * Codec for the result type TPLVoidz, so callers can decode this call's reply.
     */
    public static final TPLVoidz.BoxedCodec boxedVoidzCodec = TPLVoidz.BoxedCodec.instance;

    public MTTracedRequest() {
    }
    /**
     * Both fields stay null when the no-argument constructor is used. Only the two-argument
     * constructor or BareCodec.decode sets them.
     */
    private Bytes request;
    private Bytes meta;

    public MTTracedRequest(Bytes request, Bytes meta) {
        this.request = request;
        this.meta = meta;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec is built with and that toString prints. The
        // encoded length comes from size(boolean).
        return 0x20b489c5;
    }

    @Override
    public final void write(Writer w, boolean boxed)
            throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.size(this);
    }

    @Override
    public String toString() {
        return "MTTracedRequest{" +
        "" + hashCode() + "}[#20b489c5](" +
            "request: " + request.toString() +
            ", meta: " + meta.toString() +
        ")";
    }
        public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTTracedRequest> {
            public static final MTTracedRequest.BoxedCodec instance
                = new MTTracedRequest.BoxedCodec();

            public BoxedCodec() {
                super(0x20b489c5, BareCodec.instance);
            }
        }

        public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
            public static final BareCodec instance = new BareCodec();

            @Override
            public int size(Object o) {
                return size((MTTracedRequest) o);
            }

            @Override
            public void encode(Writer w, Object o) {
                write(w, (MTTracedRequest) o);
            }

            public Object read(Reader reader) {
                return decode(reader);
            }

            public MTTracedRequest decode(Reader reader) {
                // Java evaluates arguments left to right, so request is read before meta, which
                // matches the order used by write.
                return new MTTracedRequest(ByteStringCodec.INSTANCE.readBytes(reader), ByteStringCodec.INSTANCE.readBytes(reader));
            }

            public void write(Writer w, MTTracedRequest _v) {
                // Space for both strings is reserved once, using the full bare size, before either
                // one is encoded.
                ensureCapacity(w, size(_v));
                ByteStringCodec.INSTANCE.encode(w, _v.request);
                ByteStringCodec.INSTANCE.encode(w, _v.meta);
            }

            public int size(MTTracedRequest _v) {
                 // The bare size is the sum of the two encoded byte strings, and the result does
                 // not depend on the boxed flag.
                 return ByteStringCodec.INSTANCE.size(_v.request) + ByteStringCodec.INSTANCE.size(_v.meta);
            }
        }
}
