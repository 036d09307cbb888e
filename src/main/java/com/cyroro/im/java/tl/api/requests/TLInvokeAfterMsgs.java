/*
 * Wraps another request together with a list of message ids and serializes the pair: first the ids
 * as a vector of longs, then the nested request in boxed form. It is a TLRequest and a TLCall
 * whose result type is TPLModel. BareCodec holds the field logic. BoxedCodec wraps
 * BareCodec.INSTANCE with the constant that bareSize returns. The nested query is encoded, sized
 * and decoded through TPLRequest.BoxedCodec.instance.
 */
package com.cyroro.im.java.tl.api.requests;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLModel;
import com.cyroro.im.java.tl.tpl.models.TPLRequest;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLInvokeAfterMsgs extends TLTypeCommon implements TLRequest, TLCall<TPLModel> {

    /**
     * Exposes the boxed TPLModel codec, matching the result type named in this class's TLCall
     * parameter.
     */
    public static final TPLModel.BoxedCodec modelCodec = TPLModel.BoxedCodec.instance;

    //msgIds:vector<long>
    private List<Long> msgIds;
    //query:Request
    private TPLRequest query;

    public TLInvokeAfterMsgs() {
    }

    public TLInvokeAfterMsgs(List<Long> msgIds, TPLRequest query) {
        this.msgIds = msgIds;
        this.query = query;
    }

    @Override
    public final int bareSize() {
        return 1493460275;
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
        // query is dereferenced directly, so a null query throws NullPointerException; msgIds goes
        // through Formatters instead.
        return "TLInvokeAfterMsgs{" + hashCode() + "}[#59046533](msgIds: " + Formatters.formatVector(msgIds) + ", query: " + query.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInvokeAfterMsgs> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE initializes BareCodec first, so the delegate is ready
            // when the superclass receives it.
            super(1493460275, BareCodec.INSTANCE);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLInvokeAfterMsgs) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            write(w, (TLInvokeAfterMsgs) o);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        public TLInvokeAfterMsgs read(Reader r) {
            // The ids are decoded before the query because of left-to-right argument evaluation.
            // The decoded query is cast to TPLRequest, and decoding any other type raises
            // ClassCastException.
            return new TLInvokeAfterMsgs(GenericCodec.longVector.decode(r), (TPLRequest) TPLRequest.BoxedCodec.instance.decode(r));
        }

        public void write(Writer w, TLInvokeAfterMsgs item) throws EncodingException {
            // Sizing happens first so that ensureCapacity accounts for both the id vector and the
            // full nested request.
            ensureCapacity(w, computeSize(item));
            GenericCodec.longVector.encode(w, item.msgIds);
            // The nested request is written boxed, matching the boxed decode in read.
            TPLRequest.BoxedCodec.instance.encode(w, item.query);
        }

        public int computeSize(TLInvokeAfterMsgs item) {
            // The total is the vector size plus the boxed query size; for example, three ids
            // sizing to 32 and a query of 20 give 52.
            return GenericCodec.longVector.size(item.msgIds) + TPLRequest.BoxedCodec.instance.size(item.query);
        }

    }

}
