/*
 * Carries a geographic point as message media, with all encoding delegated to TLGeoPoint's boxed
 * codec. write and size select either BoxedCodec, made from CONSTRUCTOR_ID and the bare codec, or
 * BareCodec, whose bytes are exactly the boxed geo point. deserialize casts the nested codec's
 * decode result to TLGeoPoint, while serialize and computeSize pass the geo field straight
 * through. All three must use the same nested codec so that sizes and bytes agree.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMessageMediaGeo extends TLMessageMedia {

    /**
     * Tag passed to BoxedCodec; the bracketed hex in toString repeats it, so update both together.
     */
    private static final int CONSTRUCTOR_ID = 0xe43ca8cc;
    private TLGeoPoint geo;

    public TLMessageMediaGeo() {
    }

    public TLMessageMediaGeo(TLGeoPoint geo) {
        this.geo = geo;
    }

    /**
     * Gives back the constructor ID constant that BoxedCodec is also built with.
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    public final TLGeoPoint getGeo() {
        return geo;
    }

    /**
     * A true flag adds this type's tag through BoxedCodec; a false flag writes only the boxed geo
     * point.
     */
    @Override
    public final void write(Writer writer, boolean useBoxed) throws EncodingException {
        if (useBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.serialize(writer, this);
        }
    }

    /**
     * Chooses the codec per flag exactly as write does, keeping size and written bytes in step.
     */
    @Override
    public final int size(boolean useBoxed) {
        return useBoxed ? BoxedCodec.INSTANCE.size(this) :
                BareCodec.INSTANCE.computeSize(this);
    }

    /**
     * Delegates to the geo point's toString inside the type name and tag.
     */
    @Override
    public String toString() {
        return "TLMessageMediaGeo" +
                "{" + hashCode() + "}" +
                "[#e43ca8cc]" +
                "(geo: " + geo.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageMediaGeo> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSize((TLMessageMediaGeo) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            serialize(writer, (TLMessageMediaGeo) object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }

        /**
         * The decode result is cast to TLGeoPoint before it is stored.
         */
        public TLMessageMediaGeo deserialize(Reader reader) {
            return new TLMessageMediaGeo(
                (com.cyroro.im.java.tl.api.models.TLGeoPoint) com.cyroro.im.java.tl.api.models.TLGeoPoint.BoxedCodec.INSTANCE.decode(reader)
            );
        }

        /**
         * Reserves the nested point's full size, then encodes it.
         */
        public void serialize(Writer writer, TLMessageMediaGeo object) throws EncodingException {
            ensureCapacity(writer, computeSize(object));

            com.cyroro.im.java.tl.api.models.TLGeoPoint.BoxedCodec.INSTANCE.encode(writer, object.geo);
        }

        /**
         * No extra bytes beyond the boxed geo point.
         */
        public int computeSize(TLMessageMediaGeo object) {
            return com.cyroro.im.java.tl.api.models.TLGeoPoint.BoxedCodec.INSTANCE.size(object.geo);
        }
    }
}
