/*
 * Encodes and decodes a request that carries an organization id, a new name and a new description;
 * its reply type is TPLVoidz. Writing and sizing dispatch on the boxed flag. The nested BareCodec
 * writes the integer and then the two strings. The nested BoxedCodec wraps that bare codec under
 * the constant that bareSize returns. Decoding goes through BareCodec.read, which must consume the
 * strings in the order they were written.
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
 * Request from client to administration to update organization info.
 */
public final class TLUpdateOrganizationInfo extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {

    /**
     * Codec for the TPLVoidz reply declared by TLCall.
     */
    public static final TPLVoidz.BoxedCodec boxedCodec = TPLVoidz.BoxedCodec.instance;
    private Integer organizationId;
    private String newName;
    private String newDescription;

    /**
     * All three fields start null. toString dereferences organizationId, so at least that field
     * must be set before it is called.
     */
    public TLUpdateOrganizationInfo() {
    }

    public TLUpdateOrganizationInfo(
            Integer organizationId, String newName, String newDescription) {
        this.organizationId = organizationId;
        this.newName = newName;
        this.newDescription = newDescription;
    }

    @Override
    public final int bareSize() {
        // Same constant the BoxedCodec constructor passes upward. Keep both in step.
        return 997264766;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLUpdateOrganizationInfo.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Boxed size comes from BoxedCodec. Bare size is the sum of the three field sizes.
        return boxed ? TLUpdateOrganizationInfo.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Both strings pass through Formatters.formatString, but organizationId is dereferenced
        // directly and must be non-null.
        return "TLUpdateOrganizationInfo{" + hashCode() + "}[#3b710d7e]" +
                "(organizationId: " + organizationId.toString() +
                ", newName: " + Formatters.formatString(newName) +
                ", newDescription: " + Formatters.formatString(newDescription) + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLUpdateOrganizationInfo.BareCodec instance = new TLUpdateOrganizationInfo.BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLUpdateOrganizationInfo) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            write(writer, (TLUpdateOrganizationInfo) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLUpdateOrganizationInfo read(Reader reader) {

            final Integer _organizationId = Int32Codec.INSTANCE.readInt32(reader);
            // Name is read before description, the same order write uses. Both are strings, so a
            // swapped order would not fail: writing name "A" and description "B" but reading them
            // reversed would silently give name "B".
            final String _newName = StringCodec.instance.readString(reader);
            final String _newDescription = StringCodec.instance.readString(reader);

            return new TLUpdateOrganizationInfo(
                    _organizationId, _newName, _newDescription);
        }

        public void write(Writer writer, TLUpdateOrganizationInfo value) {
            // Capacity for all three fields is requested before any is written.
            ensureCapacity(writer, sizeOf(value));

            Int32Codec.INSTANCE.encode(writer, value.organizationId);
            StringCodec.instance.writeString(writer, value.newName);
            StringCodec.instance.writeString(writer, value.newDescription);
        }

        public int sizeOf(TLUpdateOrganizationInfo value) {
            int __r = 0;

            // Lists the same three fields with the same codecs as write, so the total matches the
            // bytes emitted.
            __r += Int32Codec.INSTANCE.size(value.organizationId);
            __r += StringCodec.instance.stringSize(value.newName);
            __r += StringCodec.instance.stringSize(value.newDescription);

            return __r;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateOrganizationInfo> {

        public static final TLUpdateOrganizationInfo.BoxedCodec instance = new TLUpdateOrganizationInfo.BoxedCodec();

        public BoxedCodec() {
            super(997264766, BareCodec.instance);
        }
    }
}
