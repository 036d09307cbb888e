/*
 * Carries a country string and two integer data-center numbers and converts them to and from a
 * wire form. The bare body is the string followed by the two ints, in constructor order.
 * BoxedCodec wraps that body with CONSTRUCTOR_ID, and write and size select boxed or bare by the
 * flag. The class has no getters, so only the nested codec, which reads the fields directly, and
 * toString make use of them.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLNearestDc extends TLTypeCommon implements TLModel {

    public static final int CONSTRUCTOR_ID = 0xecf0313a;

    /**
     * The order of fields here, in the constructor, and in read, encode and computeSize is the
     * wire order: country, thisDc, nearestDc.
     */
    private String country;

    private Integer thisDc;

    private Integer nearestDc;

    public TLNearestDc() {
    }

    public TLNearestDc(String country, Integer thisDc, Integer nearestDc) {
        this.country = country;
        this.thisDc = thisDc;
        this.nearestDc = nearestDc;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // thisDc and nearestDc are dereferenced and must be non-null; country is formatted by
        // Formatters.formatString.
        return "TLNearestDc{" + hashCode() + "}" + "[#" + Integer.toHexString(CONSTRUCTOR_ID) + "]" +
                "(" +
                    "country: " + Formatters.formatString(country) + ", " +
                    "thisDc: " + thisDc.toString() + ", " +
                    "nearestDc: " + nearestDc.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNearestDc> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            TLNearestDc value = (TLNearestDc) object;
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, Object object) {
            TLNearestDc value = (TLNearestDc) object;
            encode(writer, value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLNearestDc read(Reader reader) {
            // Left-to-right argument evaluation reads the string first; the first int becomes
            // thisDc and the second nearestDc, so swapping the constructor's int parameters would
            // swap them on decode.
            return new TLNearestDc(
                    StringCodec.instance.readString(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader));
        }

        public void encode(Writer writer, TLNearestDc object) {
            // Reserves the total from computeSize once, then writes the three fields in the order
            // read expects.
            ensureCapacity(writer, computeSize(object));
            StringCodec.instance.writeString(writer, object.country);
            Int32Codec.INSTANCE.encode(writer, object.thisDc);
            Int32Codec.INSTANCE.encode(writer, object.nearestDc);
        }

        public int computeSize(TLNearestDc object) {
            // Sums the string size and two int sizes, one term for each field written by encode.
            return 0 +
                    + StringCodec.instance.stringSize(object.country)
                    + Int32Codec.INSTANCE.size(object.thisDc)
                    + Int32Codec.INSTANCE.size(object.nearestDc);
        }

    }

}
