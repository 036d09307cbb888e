/*
 * Describes a call that carries a single alias string and whose reply is read with
 * TLResolveAliasResponse's boxed codec. write and size both route to the boxed codec when withSize
 * is true, and to the bare codec otherwise. The boxed codec pairs a fixed constant with the bare
 * codec, and the bare codec handles only the alias field. Decoding builds an empty instance and
 * fills alias straight into its private field.
 */
package com.cyroro.im.java.tl.api.requests.alias;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.alias.TLResolveAliasResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLResolveAlias extends TLTypeCommon implements TLOrganizationRequest,
        TLCall<TLResolveAliasResponse> {

    /**
     * Codec for the reply, matching the TLCall type argument.
     */
    public static final TLResolveAliasResponse.BoxedCodec responseCodec = TLResolveAliasResponse
            .BoxedCodec.INSTANCE;
    private String alias;

    public TLResolveAlias() {
    }

    public TLResolveAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public final int bareSize() {
        // A fixed constant rather than a size derived from alias; it must stay equal to the value
        // given to BoxedCodec's base class.
        return -1433237873;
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
        // Bare size is just the string size of alias; the boxed size is computed by the base
        // BoxedCodec around that.
        return withSize ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLResolveAlias) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            // The cast throws ClassCastException if anything but a TLResolveAlias is passed in.
            encode(writer, (TLResolveAlias) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLResolveAlias decode(Reader reader) {
            TLResolveAlias thisObject = new TLResolveAlias();
            // Reads the one string field; a nested codec may set the private field because it is
            // inside the same outer class.
            thisObject.alias = StringCodec.instance.readString(reader);
            return thisObject;
        }

        public void encode(Writer writer, TLResolveAlias thisObject) {
            // Capacity is reserved before writing so the string lands in a buffer already sized
            // for it.
            ensureCapacity(writer, computeSize(thisObject));
            StringCodec.instance.writeString(writer, thisObject.alias);
        }

        public int computeSize(TLResolveAlias thisObject) {
            int thisSize = 0;
            thisSize += StringCodec.instance.stringSize(thisObject.alias);
            return thisSize;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLResolveAlias> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Ties the fixed constant to the bare codec; touching BareCodec.instance initialises
            // that class first.
            super(-1433237873, BareCodec.instance);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TLResolveAlias{");
        sb.append(hashCode());
        sb.append("}[#aa92868f]");
        sb.append("(");
        // Only alias is shown, prefixed by the class name and hashCode value.
        sb.append("alias: ").append(Formatters.formatString(alias));
        sb.append(")");
        return sb.toString();
    }
}
