package com.cyroro.im.java.tl.api.models.auth;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLLogoutResponse;

/**
 * Response with no fields. On the wire it is only constructor id 0xa362e844, which the boxed form
 * carries.
 */
public final class TLLogoutResponse extends TLTypeCommon implements TPLLogoutResponse {
    // TL constructor id
    @Override
    public final int bareSize() {
        return 0xa362e844;
    }

    @Override
    public final void write(Writer writer, boolean writeHeader) throws EncodingException {
        if (writeHeader) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean writeHeader) {
        return writeHeader ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLLogoutResponse{" + this.hashCode() + "}[#a362e844]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLLogoutResponse> {

        public static final TLLogoutResponse.BoxedCodec INSTANCE = new TLLogoutResponse.BoxedCodec();

        public BoxedCodec() {
            // Same id as bareSize and the toString tag. The bare codec adds nothing after it.
            super(0xa362e844, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLLogoutResponse.BareCodec INSTANCE = new TLLogoutResponse.BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLLogoutResponse) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            write(writer, (TLLogoutResponse) o);
        }

        /**
         * Deserialize the TLLogoutResponse
         *
         * @param reader  the reader to read bytes from
         * @return the read TLLogoutResponse
         */
        @Override
        public Object decode(Reader reader) {
            return decodeLogoutResponse(reader);
        }

        public TLLogoutResponse decodeLogoutResponse(Reader reader) {
            // Reads no bytes because the type has no fields. Each call returns a new instance.
            return new TLLogoutResponse();
        }

        /**
         * Serialize the TLLogoutResponse
         *
         * @param writer  the writer to write to
         * @param _type the TLLogoutResponse to write
         */
        public void write(Writer writer, TLLogoutResponse _type) {
            // With no fields, the bare body is only what writeSize emits for a size of zero.
            ensureCapacity(writer, computeSize(_type));
        }

        /**
         * Compute the size of the TLLogoutResponse
         *
         * @param _type the TLLogoutResponse to compute the size for
         * @return the size of the object in bytes
         */
        public int computeSize(TLLogoutResponse _type) {
            // Zero because there are no fields. Any field added must add its encoded size here and
            // be written in write.
            return 0;
        }
    }
}
