/*
 * Describes a call that carries one phone number string and whose reply is read with
 * TLCheckedPhone's boxed codec. write and size use the boxed codec when withSize is true and the
 * bare codec otherwise. The boxed codec wraps the bare one with a fixed constant. The bare codec
 * reads and writes just phoneNumber.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.models.TLUnauthorizedRequest;
import com.cyroro.im.java.tl.api.models.auth.TLCheckedPhone;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLCheckPhone extends TLTypeCommon implements TLUnauthorizedRequest,
        TLCall<TLCheckedPhone> {

    /**
     * Reply codec, matching the TLCall type argument.
     */
    public static final TLCheckedPhone.BoxedCodec responseCodec = TLCheckedPhone.BoxedCodec
            .INSTANCE;
    private String phoneNumber;

    public TLCheckPhone() {
    }

    public TLCheckPhone(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final int bareSize() {
        // Returns a fixed constant rather than a size; it must equal the value passed to
        // BoxedCodec's base constructor.
        return 178566555;
    }

    @Override
    public final void write(Writer writer, boolean withSize) throws EncodingException {
        if (withSize) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean withSize) {
        // Bare size is the string size of phoneNumber; the boxed size comes from the base codec.
        return withSize ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLCheckPhone) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            // Casts and delegates to the typed overload; any other type throws ClassCastException.
            encode(writer, (TLCheckPhone) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLCheckPhone decode(Reader reader) {
            TLCheckPhone thisObject = new TLCheckPhone();
            // The no-argument constructor leaves phoneNumber null until this read sets it.
            thisObject.phoneNumber = StringCodec.instance.readString(reader);
            return thisObject;
        }

        public void encode(Writer writer, TLCheckPhone thisObject) {
            // Reserves the exact bare size before the one write.
            ensureCapacity(writer, computeSize(thisObject));
            StringCodec.instance.writeString(writer, thisObject.phoneNumber);
        }

        public int computeSize(TLCheckPhone thisObject) {
            int thisSize = 0;
            // Must match what encode writes, or the reserved space will be wrong.
            thisSize += StringCodec.instance.stringSize(thisObject.phoneNumber);
            return thisSize;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCheckPhone> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec initialises first because its instance is read here, so the pairing never
            // sees null.
            super(178566555, BareCodec.instance);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TLCheckPhone{");
        sb.append(hashCode());
        sb.append("}[#0aa4b59b]");
        sb.append("(");
        // Output is the class name, the hashCode value and the formatted phone number.
        sb.append("phoneNumber: ").append(Formatters.formatString(phoneNumber));
        sb.append(")");
        return sb.toString();
    }
}
