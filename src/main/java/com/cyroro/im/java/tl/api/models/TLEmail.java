/*
 * Represents an email entry of a String address and a Boolean confirmed flag. The address goes
 * through StringCodec and the flag through BooleanCodec. The boxed codec prefixes constructor
 * constant 1682783647, and the bare codec's read, write and measure methods all take address
 * before confirmed.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLEmail extends TLTypeCommon implements TLModel {
    private String address;
    private Boolean confirmed;

    /**
     * Leaves both fields null. toString calls confirmed.toString(), so confirmed must be set
     * before printing. address goes through Formatters.formatString instead.
     */
    public TLEmail() {
    }

    public TLEmail(
            String address,
            Boolean confirmed) {
        this.address = address;
        this.confirmed = confirmed;
    }

    @Override
    public final int bareSize() {
        // Returns the constructor constant shared with BoxedCodec, not the encoded length.
        return 1682783647;
    }

    public final String getAddress() {
        return address;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        // boxed=true writes the constructor id first. boxed=false writes only the address and the
        // flag.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.writeEmail(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.measureEmail(this);
    }

    @Override
    public String toString() {
        return "TLEmail{" + this.hashCode() + "}[#644d3d9f](" +
                "address: " + Formatters.formatString(address) +
                ", confirmed: " + confirmed.toString() +
                ")";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return measureEmail((TLEmail) obj);
        }

        @Override
        public void encode(Writer w, Object obj) {
            writeEmail(w, (TLEmail) obj);
        }

        @Override
        public Object decode(Reader r) {
            return readEmail(r);
        }

        /**
         * The string is read first and the boolean second. This follows from left-to-right
         * argument evaluation and matches writeEmail.
         */
        public TLEmail readEmail(Reader r) {
            return new TLEmail(
                    StringCodec.instance.readString(r),
                    BooleanCodec.INSTANCE.readBoolean(r)
            );
        }

        public void writeEmail(Writer w, TLEmail object) {
            // Reserves the measured size, then writes the address before the flag. Reversing
            // either read or write alone would misparse the stream.
            super.ensureCapacity(w, measureEmail(object));
            StringCodec.instance.writeString(w, object.address);
            BooleanCodec.INSTANCE.encode(w, object.confirmed);
        }

        /**
         * Sums the string's variable size and BooleanCodec's size for the flag.
         */
        public int measureEmail(TLEmail object) {
            int sum = 0;
            sum += StringCodec.instance.stringSize(object.address);
            sum += BooleanCodec.INSTANCE.size(object.confirmed);
            return sum;
        }
    }

    /**
     * Ties constant 1682783647 to the bare codec.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEmail> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(1682783647, BareCodec.INSTANCE);
        }
    }
}
