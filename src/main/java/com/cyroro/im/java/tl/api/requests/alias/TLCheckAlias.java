/*
 * Describes a call that carries an alias string and an alias type, and whose reply is read with
 * TLCheckAliasResponse's boxed codec. Callers serialise it through write or size: both pick the
 * boxed codec when withSize is true and the bare codec otherwise. The boxed codec wraps the bare
 * one together with a fixed constant. The bare codec writes alias as a string and then aliasType
 * in its own boxed form. Its decode reads the two fields back in that same order into a fresh
 * instance made by the no-argument constructor.
 */
package com.cyroro.im.java.tl.api.requests.alias;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.alias.TLAliasType;
import com.cyroro.im.java.tl.api.models.alias.TLCheckAliasResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLCheckAlias extends TLTypeCommon implements TLOrganizationRequest,
        TLCall<TLCheckAliasResponse> {

    /**
     * Shared codec for reading the reply to this call; its type matches the TLCall type argument,
     * so a caller can decode the response without knowing the request class.
     */
    public static final TLCheckAliasResponse.BoxedCodec responseCodec = TLCheckAliasResponse
            .BoxedCodec.INSTANCE;
    private String alias;
    private TLAliasType aliasType;

    public TLCheckAlias() {
    }

    public TLCheckAlias(String alias, TLAliasType aliasType) {
        this.alias = alias;
        this.aliasType = aliasType;
    }

    @Override
    public final int bareSize() {
        // Returns a fixed constant, not a value computed from the fields; it is the same constant
        // BoxedCodec hands to its base class, so the two must change together.
        return 721870404;
    }

    @Override
    public final void write(Writer writer, boolean withSize) throws EncodingException {
        if (withSize) {
            // withSize selects the boxed form, which adds the constant around the bare body; false
            // writes only the fields.
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean withSize) {
        return withSize ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLCheckAlias) o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            encode(writer, (TLCheckAlias) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLCheckAlias decode(Reader reader) {
            TLCheckAlias thisObject = new TLCheckAlias();
            // Reads must mirror encode exactly: alias first, then aliasType. Swapping either side
            // shifts every following byte and corrupts the decoded object.
            thisObject.alias = StringCodec.instance.readString(reader);
            // The cast throws ClassCastException if the alias-type codec yields some other type.
            thisObject.aliasType = (TLAliasType) TLAliasType.BoxedCodec.INSTANCE.decode(reader);
            return thisObject;
        }

        public void encode(Writer writer, TLCheckAlias thisObject) throws EncodingException {
            // Reserves room for the whole bare body before any field is written, using the same
            // sum that size reports.
            ensureCapacity(writer, computeSize(thisObject));
            StringCodec.instance.writeString(writer, thisObject.alias);
            TLAliasType.BoxedCodec.INSTANCE.encode(writer, thisObject.aliasType);
        }

        public int computeSize(TLCheckAlias thisObject) {
            int thisSize = 0;
            thisSize += StringCodec.instance.stringSize(thisObject.alias);
            // aliasType is measured with its boxed codec because encode writes it boxed; measuring
            // it bare would under-reserve.
            thisSize += TLAliasType.BoxedCodec.INSTANCE.size(thisObject.aliasType);
            return thisSize;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCheckAlias> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance here makes that nested class initialise first, so the
            // bare singleton exists before this one wraps it.
            super(721870404, BareCodec.instance);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TLCheckAlias{");
        sb.append(hashCode());
        sb.append("}[#2b06de44]");
        sb.append("(");
        sb.append("alias: ").append(Formatters.formatString(alias));
        sb.append(", ");
        // aliasType.toString() is called directly, so toString needs aliasType set; on an instance
        // from the no-argument constructor it throws NullPointerException.
        sb.append("aliasType: ").append(aliasType.toString());
        sb.append(")");
        return sb.toString();
    }
}
