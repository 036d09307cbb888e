/*
 * Describes a call that carries a phone number and a phone code hash, and whose reply is read with
 * TPLVoidz's boxed codec. write and size choose the boxed codec when withSize is true and the bare
 * codec otherwise. The boxed codec pairs a fixed constant with the bare codec. The bare codec
 * writes phoneNumber and then phoneCodeHash, and decode reads them in that order into an empty
 * instance.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.models.TLUnauthorizedRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLCancelCodeDelivery extends TLTypeCommon implements TLUnauthorizedRequest,
        TLCall<TPLVoidz> {

    /**
     * Codec for the reply; it agrees with the TPLVoidz type argument on TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;
    private String phoneNumber;
    /**
     * Like phoneNumber this is a plain string on the wire, so only field order separates the two.
     */
    private String phoneCodeHash;

    public TLCancelCodeDelivery() {
    }

    public TLCancelCodeDelivery(String phoneNumber, String phoneCodeHash) {
        this.phoneNumber = phoneNumber;
        this.phoneCodeHash = phoneCodeHash;
    }

    @Override
    public final int bareSize() {
        // A fixed constant, not derived from the fields; it is the same value BoxedCodec passes to
        // its base class.
        return -523462943;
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
        // Example: the bare size is stringSize(phoneNumber) plus stringSize(phoneCodeHash); the
        // boxed size is the base codec's figure around that body.
        return withSize ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLCancelCodeDelivery) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            // Casts and delegates to the typed overload; a different type throws
            // ClassCastException.
            encode(writer, (TLCancelCodeDelivery) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLCancelCodeDelivery decode(Reader reader) {
            TLCancelCodeDelivery thisObject = new TLCancelCodeDelivery();
            // Reads phoneNumber before phoneCodeHash to mirror encode. Swapping them would not
            // raise an error, only exchange the two values.
            thisObject.phoneNumber = StringCodec.instance.readString(reader);
            thisObject.phoneCodeHash = StringCodec.instance.readString(reader);
            return thisObject;
        }

        public void encode(Writer writer, TLCancelCodeDelivery thisObject) {
            // Reserves the full bare size before writing so both strings fit.
            ensureCapacity(writer, computeSize(thisObject));
            StringCodec.instance.writeString(writer, thisObject.phoneNumber);
            StringCodec.instance.writeString(writer, thisObject.phoneCodeHash);
        }

        public int computeSize(TLCancelCodeDelivery thisObject) {
            int thisSize = 0;
            thisSize += StringCodec.instance.stringSize(thisObject.phoneNumber);
            // Each term pairs with one write in encode; the two lists must stay in step.
            thisSize += StringCodec.instance.stringSize(thisObject.phoneCodeHash);
            return thisSize;
        }
    }

    public static final class BoxedCodec extends
            com.cyroro.im.java.tl.base.BoxedCodec<TLCancelCodeDelivery> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Touching BareCodec.instance makes it initialise before this singleton wraps it.
            super(-523462943, BareCodec.instance);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TLCancelCodeDelivery{");
        sb.append(hashCode());
        sb.append("}[#e0cc96e1]");
        sb.append("(");
        sb.append("phoneNumber: ").append(Formatters.formatString(phoneNumber));
        sb.append(", ");
        // Both fields are shown through Formatters.formatString after the class name and hashCode
        // value.
        sb.append("phoneCodeHash: ").append(Formatters.formatString(phoneCodeHash));
        sb.append(")");
        return sb.toString();
    }
}
