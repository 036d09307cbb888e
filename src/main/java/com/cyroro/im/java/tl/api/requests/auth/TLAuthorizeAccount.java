/*
 * Describes a call that carries a phone number, a phone code hash and a phone code, and whose
 * reply is read with TLAuthorization's boxed codec. write and size pick the boxed codec when
 * withSize is true and the bare codec otherwise. The boxed codec wraps the bare one with a fixed
 * constant. The bare codec writes the three strings in a fixed order, and decode reads them back
 * in that order into an instance made by the no-argument constructor.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.models.TLAuthorizationRequest;
import com.cyroro.im.java.tl.api.models.auth.TLAuthorization;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLAuthorizeAccount extends TLTypeCommon implements TLAuthorizationRequest,
        TLCall<TLAuthorization> {

    /**
     * Reply codec for this call, matching the TLCall type argument.
     */
    public static final TLAuthorization.BoxedCodec responseCodec = TLAuthorization.BoxedCodec
            .INSTANCE;
    private String phoneNumber;
    private String phoneCodeHash;
    /**
     * All three fields are strings, so the wire format carries no type to tell them apart; only
     * their position does.
     */
    private String phoneCode;

    public TLAuthorizeAccount() {
    }

    public TLAuthorizeAccount(String phoneNumber, String phoneCodeHash, String phoneCode) {
        this.phoneNumber = phoneNumber;
        this.phoneCodeHash = phoneCodeHash;
        this.phoneCode = phoneCode;
    }

    @Override
    public final int bareSize() {
        // A fixed constant, not a size; it must equal the one in BoxedCodec's constructor.
        return -188961127;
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
        // Example: the bare size is the sum of three string sizes, one each for phoneNumber,
        // phoneCodeHash and phoneCode; boxed adds what the base codec reports.
        return withSize ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLAuthorizeAccount) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            // Casts and delegates to the typed overload; a wrong argument type throws
            // ClassCastException.
            encode(writer, (TLAuthorizeAccount) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLAuthorizeAccount decode(Reader reader) {
            TLAuthorizeAccount thisObject = new TLAuthorizeAccount();
            // Order is phoneNumber, phoneCodeHash, phoneCode, exactly as encode writes. Because
            // the three are all strings, a swap would not fail; it would silently put values in
            // the wrong fields.
            thisObject.phoneNumber = StringCodec.instance.readString(reader);
            thisObject.phoneCodeHash = StringCodec.instance.readString(reader);
            thisObject.phoneCode = StringCodec.instance.readString(reader);
            return thisObject;
        }

        public void encode(Writer writer, TLAuthorizeAccount thisObject) {
            // The whole bare body is reserved up front so the three writes do not each need to
            // grow the buffer.
            ensureCapacity(writer, computeSize(thisObject));
            StringCodec.instance.writeString(writer, thisObject.phoneNumber);
            StringCodec.instance.writeString(writer, thisObject.phoneCodeHash);
            StringCodec.instance.writeString(writer, thisObject.phoneCode);
        }

        public int computeSize(TLAuthorizeAccount thisObject) {
            int thisSize = 0;
            thisSize += StringCodec.instance.stringSize(thisObject.phoneNumber);
            thisSize += StringCodec.instance.stringSize(thisObject.phoneCodeHash);
            // Must list the same fields as encode; leaving one out would reserve too little.
            thisSize += StringCodec.instance.stringSize(thisObject.phoneCode);
            return thisSize;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAuthorizeAccount> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance here forces that class to initialise first, so the
            // wrapped codec exists.
            super(-188961127, BareCodec.instance);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TLAuthorizeAccount{");
        sb.append(hashCode());
        sb.append("}[#f4bcae99]");
        sb.append("(");
        // Every field goes through Formatters.formatString, so the string output depends on that
        // formatter.
        sb.append("phoneNumber: ").append(Formatters.formatString(phoneNumber));
        sb.append(", ");
        sb.append("phoneCodeHash: ").append(Formatters.formatString(phoneCodeHash));
        sb.append(", ");
        sb.append("phoneCode: ").append(Formatters.formatString(phoneCode));
        sb.append(")");
        return sb.toString();
    }
}
