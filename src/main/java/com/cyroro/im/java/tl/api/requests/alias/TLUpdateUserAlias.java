/*
 * Describes a call that carries only a new alias string; its reply is read with TPLVoidz's boxed
 * codec. write and size go through the boxed codec when withSize is true and the bare codec
 * otherwise. The boxed codec pairs a fixed constant with the bare codec. The bare codec reads and
 * writes the one string field.
 */
package com.cyroro.im.java.tl.api.requests.alias;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLUpdateUserAlias extends TLTypeCommon implements TLOrganizationRequest,
        TLCall<TPLVoidz> {

    /**
     * Codec for the reply, consistent with the TLCall type argument.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;
    private String newAlias;

    public TLUpdateUserAlias() {
    }

    public TLUpdateUserAlias(String newAlias) {
        this.newAlias = newAlias;
    }

    @Override
    public final int bareSize() {
        // Returns a fixed constant, not a computed size; it must match the value passed to
        // BoxedCodec's base constructor.
        return -788792666;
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
        // Bare size equals StringCodec's size for newAlias; boxed size comes from the base codec
        // wrapping that.
        return withSize ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLUpdateUserAlias) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            // Casts and delegates to the typed overload; passing another type throws
            // ClassCastException.
            encode(writer, (TLUpdateUserAlias) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLUpdateUserAlias decode(Reader reader) {
            TLUpdateUserAlias thisObject = new TLUpdateUserAlias();
            // The no-argument constructor leaves newAlias null until this read fills it.
            thisObject.newAlias = StringCodec.instance.readString(reader);
            return thisObject;
        }

        public void encode(Writer writer, TLUpdateUserAlias thisObject) {
            // Reserves the exact bare size before the single string write.
            ensureCapacity(writer, computeSize(thisObject));
            StringCodec.instance.writeString(writer, thisObject.newAlias);
        }

        public int computeSize(TLUpdateUserAlias thisObject) {
            int thisSize = 0;
            thisSize += StringCodec.instance.stringSize(thisObject.newAlias);
            return thisSize;
        }
    }

    public static final class BoxedCodec extends
            com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateUserAlias> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // The constant given here together with the bare codec forms the boxed encoding;
            // BareCodec initialises first because its instance is read.
            super(-788792666, BareCodec.instance);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TLUpdateUserAlias{");
        sb.append(hashCode());
        sb.append("}[#d0fbfaa6]");
        sb.append("(");
        // Output holds the class name, the hashCode value and the formatted alias.
        sb.append("newAlias: ").append(Formatters.formatString(newAlias));
        sb.append(")");
        return sb.toString();
    }
}
