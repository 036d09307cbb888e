/*
 * Represents the geo-location variant of a send-message action and holds no fields. Instance
 * methods hand writing and sizing to nested singleton codecs: BareCodec for the bare form, and
 * BoxedCodec, built from the constant bareSize returns, for the boxed form. The parent
 * TLSendMessageAction.BoxedCodec registers this BareCodec under the same constant. Reading returns
 * a new instance without consuming input, and the bare size is always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSendMessageActionGeoLocation extends TLSendMessageAction {
    /**
     * Returns the constructor constant, which is shared with BoxedCodec's constructor and the
     * parent's map key; all three must agree.
     */
    @Override
    public final int bareSize() {
        return -412895605;
    }

    /**
     * The boxed flag picks the codec; the bare branch calls the typed writeBare directly, so no
     * cast is needed.
     */
    @Override
    public final void write(Writer s, boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(s, this);
        } else {
            BareCodec.instance.writeBare(s, this);
        }
    }

    /**
     * The bare branch returns 0 from computeBareSize; the boxed branch uses the base boxed codec.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBareSize(this);
    }

    @Override
    public String toString() {
        return "TLSendMessageActionGeoLocation{" + hashCode() + "}[#e763b68b]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendMessageActionGeoLocation> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance forces its class to initialize first, so the bare codec
            // passed to the superclass is not null.
            super(-412895605, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return this.computeBareSize((TLSendMessageActionGeoLocation)value);
        }

        @Override
        public void encode(Writer s, Object value) {
            this.writeBare(s, (TLSendMessageActionGeoLocation)value);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * No input is consumed; a fieldless type is rebuilt by construction alone.
         */
        public TLSendMessageActionGeoLocation read(Reader r) {
            return new TLSendMessageActionGeoLocation();
        }

        public void writeBare(Writer s, TLSendMessageActionGeoLocation value) {
            // Requests capacity for computeBareSize's result, 0, and writes nothing else.
            this.ensureCapacity(s, this.computeBareSize(value));
        }

        public int computeBareSize(TLSendMessageActionGeoLocation value) {
            // Stays 0 since there are no fields to count; the byte widens to int on return.
            byte size = 0;
            return size;
        }
    }
}
