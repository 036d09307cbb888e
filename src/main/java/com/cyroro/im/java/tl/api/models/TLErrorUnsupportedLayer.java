/*
 * Models an error with no fields that implements TLError directly instead of extending an abstract
 * error parent. write and size switch on the boxed flag between the boxed codec and the bare
 * codec. The boxed codec is built from CONSTRUCTOR and the bare codec. The bare codec's size is
 * zero, and its read builds a new instance without consuming input.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorUnsupportedLayer extends TLTypeCommon implements TLError{

    /**
     * 0xdf615e35
     */
    public static final int CONSTRUCTOR = -547267019;

    /**
     * Constructor for TLErrorUnsupportedLayer
     */
    public TLErrorUnsupportedLayer(){}

    /**
     * Constructor id of this type
     * @return CONSTRUCTOR
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed){
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // The bare branch always yields zero, since computeSize below returns a constant.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString(){
        return "TLErrorUnsupportedLayer{" + hashCode() + "}[#df615e35]";
    }

    /**
     * Boxed codec for TLErrorUnsupportedLayer
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorUnsupportedLayer> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // The bare codec's class is initialized on first access, so INSTANCE is set before it
            // is handed over with CONSTRUCTOR.
            super(CONSTRUCTOR, BareCodec.INSTANCE);
        }

    }

    /**
     * Bare codec for TLErrorUnsupportedLayer
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLErrorUnsupportedLayer) value);
        }

        @Override
        public void encode(Writer w, Object value) {
            write(w, (TLErrorUnsupportedLayer) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Read TLErrorUnsupportedLayer
         * @param r reader
         * @return TLErrorUnsupportedLayer
         */
        public TLErrorUnsupportedLayer read(Reader r){
            // No input is consumed, so the reader position is unchanged after a bare decode, and
            // every call returns a distinct object.
            return new TLErrorUnsupportedLayer();
        }

        /**
         * Write TLErrorUnsupportedLayer
         * @param w writer
         * @param value value of TLErrorUnsupportedLayer
         */
        public void write(Writer w, TLErrorUnsupportedLayer value){
            // Capacity is requested for the zero-sized payload, and nothing follows it.
            ensureCapacity(w, computeSize(value));
        }

        /**
         * Compute size TLErrorUnsupportedLayer
         * @param value value of TLErrorUnsupportedLayer
         * @return TLErrorUnsupportedLayer size
         */
        public int computeSize(TLErrorUnsupportedLayer value){
            // The type has no fields, so the payload is empty. Adding a field means updating read
            // and write in the same order.
            return 0;
        }
    }
}
