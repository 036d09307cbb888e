/*
 * Describes a call that carries a channel id and a new alias; its reply is read with TPLVoidz's
 * boxed codec. write and size choose the boxed codec for withSize true and the bare codec for
 * false. The boxed codec wraps the bare one with a fixed constant. On the wire the bare body is
 * the 32-bit channelId followed by the newAlias string. decode reads in that same order into an
 * instance built by the no-argument constructor.
 */
package com.cyroro.im.java.tl.api.requests.alias;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLUpdateChannelAlias extends TLTypeCommon implements TLOrganizationRequest,
        TLCall<TPLVoidz> {

    /**
     * Reply codec for this call; the TPLVoidz type argument on TLCall says the same.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;
    /**
     * Held as a boxed Integer and written through Int32Codec.
     */
    private Integer channelId;
    private String newAlias;

    public TLUpdateChannelAlias() {
    }

    public TLUpdateChannelAlias(Integer channelId, String newAlias) {
        this.channelId = channelId;
        this.newAlias = newAlias;
    }

    @Override
    public final int bareSize() {
        // A fixed constant, unrelated to field sizes; keep it equal to the one passed in
        // BoxedCodec's constructor.
        return -1904606838;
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
        // Example: the bare size is Int32Codec's size for channelId plus StringCodec's size for
        // newAlias, and the boxed size is what the base codec reports around that body.
        return withSize ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLUpdateChannelAlias) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            encode(writer, (TLUpdateChannelAlias) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLUpdateChannelAlias decode(Reader reader) {
            TLUpdateChannelAlias thisObject = new TLUpdateChannelAlias();
            // The int must be read before the string, because encode writes channelId first;
            // swapping the order misreads both fields.
            thisObject.channelId = Int32Codec.INSTANCE.readInt32(reader);
            thisObject.newAlias = StringCodec.instance.readString(reader);
            return thisObject;
        }

        public void encode(Writer writer, TLUpdateChannelAlias thisObject) {
            // The full bare size is reserved first so the two writes that follow fit.
            ensureCapacity(writer, computeSize(thisObject));
            Int32Codec.INSTANCE.encode(writer, thisObject.channelId);
            StringCodec.instance.writeString(writer, thisObject.newAlias);
        }

        public int computeSize(TLUpdateChannelAlias thisObject) {
            int thisSize = 0;
            // Each term mirrors one write in encode; adding a field means adding it to decode,
            // encode and here in the same place.
            thisSize += Int32Codec.INSTANCE.size(thisObject.channelId);
            thisSize += StringCodec.instance.stringSize(thisObject.newAlias);
            return thisSize;
        }
    }

    public static final class BoxedCodec extends
            com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateChannelAlias> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance here makes that class initialise first, so the wrapped
            // codec is not null.
            super(-1904606838, BareCodec.instance);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TLUpdateChannelAlias{");
        sb.append(hashCode());
        sb.append("}[#8e7a018a]");
        sb.append("(");
        // channelId.toString() needs channelId set; a null id throws NullPointerException here.
        sb.append("channelId: ").append(channelId.toString());
        sb.append(", ");
        sb.append("newAlias: ").append(Formatters.formatString(newAlias));
        sb.append(")");
        return sb.toString();
    }
}
