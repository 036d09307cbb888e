/*
 * Encodes and decodes a request that grants a role to an account in a given role context; the
 * reply type is TPLVoidz. The account id is a plain integer. The role and the context are nested
 * objects written through their own boxed codecs. The outer write and size choose this class's
 * BareCodec or BoxedCodec by the boxed flag. BoxedCodec wraps the bare codec under the constant
 * that bareSize returns.
 */
package com.cyroro.im.java.tl.administration.requests;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.api.models.administration.TLRole;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContext;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

/**
 * Client request for grant role to administration
 */
public final class TLGrantRole extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {

    /**
     * Codec for the TPLVoidz reply declared by TLCall.
     */
    public static final TPLVoidz.BoxedCodec boxedCodec = TPLVoidz.BoxedCodec.instance;
    private Integer accountId;
    private TLRole role;
    private TLRoleContext roleContext;

    /**
     * All three fields start null. toString dereferences each one, so they must be set before it
     * is called.
     */
    public TLGrantRole() {
    }

    public TLGrantRole(
            Integer accountId, TLRole role, TLRoleContext roleContext) {
        this.accountId = accountId;
        this.role = role;
        this.roleContext = roleContext;
    }

    @Override
    public final int bareSize() {
        // Same value the BoxedCodec constructor passes upward. Keep the two identical.
        return -1537415614;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLGrantRole.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Boxed size goes through BoxedCodec. Bare size is the sum computed in sizeOf.
        return boxed ? TLGrantRole.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // accountId, role and roleContext are each dereferenced here, so a null in any of them
        // throws NullPointerException.
        return "TLGrantRole{" + hashCode() + "}[#a45ce642]" +
                "(accountId: " + accountId.toString() +
                ", role: " + role.toString() +
                ", roleContext: " + roleContext.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLGrantRole.BareCodec instance = new TLGrantRole.BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLGrantRole) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            write(writer, (TLGrantRole) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLGrantRole read(Reader reader) {

            // Read order is account id, role, then context, mirroring write. The two nested reads
            // depend on the integer being consumed first.
            final Integer _accountId = Int32Codec.INSTANCE.readInt32(reader);
            // The boxed decoder returns Object, so the result is cast to the expected type.
            final TLRole _role = (TLRole) TLRole.BoxedCodec.instance.decode(reader);
            final TLRoleContext _roleContext = (TLRoleContext) TLRoleContext.BoxedCodec.instance.decode(reader);

            return new TLGrantRole(
                    _accountId, _role, _roleContext);
        }

        public void write(Writer writer, TLGrantRole value) throws EncodingException {
            // Room for the whole bare body is requested up front, using the same sizeOf that size
            // reports.
            ensureCapacity(writer, sizeOf(value));

            Int32Codec.INSTANCE.encode(writer, value.accountId);
            TLRole.BoxedCodec.instance.encode(writer, value.role);
            TLRoleContext.BoxedCodec.instance.encode(writer, value.roleContext);
        }

        public int sizeOf(TLGrantRole value) {
            int __r = 0;

            // Nested objects are counted at their boxed size because write encodes them boxed.
            __r += Int32Codec.INSTANCE.size(value.accountId);
            __r += TLRole.BoxedCodec.instance.size(value.role);
            __r += TLRoleContext.BoxedCodec.instance.size(value.roleContext);

            return __r;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGrantRole> {

        public static final TLGrantRole.BoxedCodec instance = new TLGrantRole.BoxedCodec();

        public BoxedCodec() {
            super(-1537415614, BareCodec.instance);
        }
    }
}
