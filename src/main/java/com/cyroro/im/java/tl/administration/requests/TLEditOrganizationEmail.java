/*
 * Encodes and decodes a request that carries an organization id and a new email address; its reply
 * type is TPLVoidz. Writing and sizing are dispatched on the boxed flag: the nested BareCodec
 * emits the integer and then the string, and the nested BoxedCodec reuses that bare codec under
 * the constant that bareSize reports. Decoding builds a new instance through BareCodec.read, which
 * consumes the fields in the order they were written.
 */
package com.cyroro.im.java.tl.administration.requests;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * Request from client to administration to edit organization email.
 */
public final class TLEditOrganizationEmail extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {

    /**
     * Codec for the TPLVoidz reply declared by TLCall, kept here so the response to this call can
     * be decoded.
     */
    public static final TPLVoidz.BoxedCodec boxedCodec = TPLVoidz.BoxedCodec.instance;
    private Integer organizationId;
    private String newEmail;

    /**
     * All fields stay null until set. The full constructor below is the one read uses.
     */
    public TLEditOrganizationEmail() {
    }

    public TLEditOrganizationEmail(
            Integer organizationId, String newEmail) {
        this.organizationId = organizationId;
        this.newEmail = newEmail;
    }

    @Override
    public final int bareSize() {
        // Must equal the value handed to the BoxedCodec constructor at the end of this class,
        // since both stand for this request's constructor id.
        return -57867526;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLEditOrganizationEmail.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // The boxed branch delegates to the superclass of BoxedCodec. The bare branch sums the
        // field sizes directly.
        return boxed ? TLEditOrganizationEmail.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // The string is passed through Formatters.formatString, but organizationId is dereferenced
        // directly, so it must be non-null here.
        return "TLEditOrganizationEmail{" + hashCode() + "}[#fc8d02fa]" +
                "(organizationId: " + organizationId.toString() +
                ", newEmail: " + Formatters.formatString(newEmail) + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLEditOrganizationEmail.BareCodec instance = new TLEditOrganizationEmail.BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLEditOrganizationEmail) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            write(writer, (TLEditOrganizationEmail) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLEditOrganizationEmail read(Reader reader) {

            // Read order, integer then string, mirrors write exactly. The string read depends on
            // the integer having been consumed first.
            final Integer _organizationId = Int32Codec.INSTANCE.readInt32(reader);
            final String _newEmail = StringCodec.instance.readString(reader);

            return new TLEditOrganizationEmail(
                    _organizationId, _newEmail);
        }

        public void write(Writer writer, TLEditOrganizationEmail value) {
            // Capacity is sized once from sizeOf, so sizeOf and write must list the same fields.
            ensureCapacity(writer, sizeOf(value));

            Int32Codec.INSTANCE.encode(writer, value.organizationId);
            StringCodec.instance.writeString(writer, value.newEmail);
        }

        public int sizeOf(TLEditOrganizationEmail value) {
            int __r = 0;

            // Each term uses the same codec that write uses for that field, so the total equals
            // the bytes write emits.
            __r += Int32Codec.INSTANCE.size(value.organizationId);
            __r += StringCodec.instance.stringSize(value.newEmail);

            return __r;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditOrganizationEmail> {

        public static final TLEditOrganizationEmail.BoxedCodec instance = new TLEditOrganizationEmail.BoxedCodec();

        public BoxedCodec() {
            super(-57867526, BareCodec.instance);
        }
    }
}
