/*
 * Describes a call that carries one organization id and whose reply is read with
 * TLCheckRegistrationResponse's boxed codec. Unlike calls that take strings, its bare body is a
 * single 32-bit integer written through Int32Codec. write and size take the boxed path when
 * withSize is true and the bare path otherwise. The boxed codec wraps the bare codec with a fixed
 * constant.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.auth.TLCheckRegistrationResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLCheckRegistration extends TLTypeCommon implements TLRequest,
        TLCall<TLCheckRegistrationResponse> {

    /**
     * Codec for the reply, consistent with the TLCall type argument.
     */
    public static final TLCheckRegistrationResponse.BoxedCodec responseCodec = TLCheckRegistrationResponse
            .BoxedCodec.INSTANCE;
    /**
     * Boxed Integer, encoded and measured through Int32Codec.
     */
    private Integer organizationId;

    public TLCheckRegistration() {
    }

    public TLCheckRegistration(Integer organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    public final int bareSize() {
        // A fixed constant, not a computed size; keep it equal to the one in BoxedCodec's
        // constructor.
        return 1122388551;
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
        // Example: the bare size is only Int32Codec's size for organizationId; the boxed size is
        // what the base codec reports around that.
        return withSize ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLCheckRegistration) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            // Casts and delegates to the typed overload; a wrong type throws ClassCastException.
            encode(writer, (TLCheckRegistration) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLCheckRegistration decode(Reader reader) {
            TLCheckRegistration thisObject = new TLCheckRegistration();
            // The single int read is the whole bare body.
            thisObject.organizationId = Int32Codec.INSTANCE.readInt32(reader);
            return thisObject;
        }

        public void encode(Writer writer, TLCheckRegistration thisObject) {
            // Reserves the int's size before writing it.
            ensureCapacity(writer, computeSize(thisObject));
            Int32Codec.INSTANCE.encode(writer, thisObject.organizationId);
        }

        public int computeSize(TLCheckRegistration thisObject) {
            int thisSize = 0;
            thisSize += Int32Codec.INSTANCE.size(thisObject.organizationId);
            return thisSize;
        }
    }

    public static final class BoxedCodec extends
            com.cyroro.im.java.tl.base.BoxedCodec<TLCheckRegistration> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance here initialises that class first, so the wrapped codec
            // exists.
            super(1122388551, BareCodec.instance);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TLCheckRegistration{");
        sb.append(hashCode());
        sb.append("}[#42e64a47]");
        sb.append("(");
        // organizationId.toString() needs the id set; on an instance from the no-argument
        // constructor it throws NullPointerException.
        sb.append("organizationId: ").append(organizationId.toString());
        sb.append(")");
        return sb.toString();
    }
}
