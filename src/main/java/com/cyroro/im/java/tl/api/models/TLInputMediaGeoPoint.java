/*
 * Wraps a single location value as media. The nested value is read, written and measured only
 * through the boxed codec of TLInputGeoPoint. write and size pick either the boxed form of this
 * wrapper, via BoxedCodec and its fixed constant, or the bare form, which holds only the nested
 * value. readBody, writeBody and bodySize must use the same nested codec, or the reserved and
 * reported lengths would not match what is written.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaGeoPoint extends TLInputMedia {

    /**
     * toString calls toString on this field directly, so printing needs a value here.
     */
    private TLInputGeoPoint geoPoint;

    public TLInputMediaGeoPoint() {
    }

    public TLInputMediaGeoPoint(
            TLInputGeoPoint geoPoint
    ) {

        this.geoPoint = geoPoint;
    }

    @Override
    public final int bareSize() {
        // The same constant that the BoxedCodec constructor gets; it is not derived from the
        // nested value.
        return -788781242;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    @Override
    public String toString() {
        return "TLInputMediaGeoPoint{" +
                hashCode() +
                "}[#d0fc2746]" +
                "(" +
                "geoPoint: " + geoPoint.toString() +
                ')';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaGeoPoint> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-788781242, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return bodySize((TLInputMediaGeoPoint) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            // Declares EncodingException because writing the nested value through its codec can
            // throw it.
            writeBody(writer, (TLInputMediaGeoPoint) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaGeoPoint readBody(Reader reader) {

            return new TLInputMediaGeoPoint(
                    (TLInputGeoPoint) TLInputGeoPoint.BoxedCodec.instance.decode(reader)
            );
        }

        public void writeBody(Writer writer, TLInputMediaGeoPoint model) throws EncodingException {
            // Reserves room for the full nested size before encoding it.
            ensureCapacity(writer, bodySize(model));
            TLInputGeoPoint.BoxedCodec.instance.encode(writer, model.geoPoint);
        }

        public int bodySize(TLInputMediaGeoPoint model) {
            // The body size is exactly the nested boxed size, and this wrapper adds no bytes of
            // its own to it.
            return
                    TLInputGeoPoint.BoxedCodec.instance.size(model.geoPoint);
        }
    }
}
