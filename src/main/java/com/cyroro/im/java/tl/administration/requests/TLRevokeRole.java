/*
 * Encodes and decodes a request that revokes a role from an account in a given role context; the
 * reply type is TPLVoidz. It has the same three fields, in the same order, as TLGrantRole, and
 * only its numeric constant differs. The account id is written as a plain integer. The role and
 * the context go through their own boxed codecs. This class's BareCodec handles the fields, and
 * its BoxedCodec wraps that codec under the constant that bareSize returns.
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
 * Client request for revoke role to administration
 */
public final class TLRevokeRole extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {

    /**
     * Codec for the TPLVoidz reply declared by TLCall.
     */
    public static final TPLVoidz.BoxedCodec boxedCodec = TPLVoidz.BoxedCodec.instance;
    private Integer accountId;
    private TLRole role;
    private TLRoleContext roleContext;

    /**
     * Fields stay null until set. toString needs all three to be non-null.
     */
    public TLRevokeRole() {
    }

    public TLRevokeRole(
            Integer accountId, TLRole role, TLRoleContext roleContext) {
        this.accountId = accountId;
        this.role = role;
        this.roleContext = roleContext;
    }

    @Override
    public final int bareSize() {
        // Paired with the constant in BoxedCodec's constructor below. A mismatch would make
        // bareSize disagree with what the boxed codec is built with.
        return -1694986249;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLRevokeRole.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Boxed size comes from BoxedCodec. Bare size is the sum from sizeOf.
        return boxed ? TLRevokeRole.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Each field's toString is called directly, so a null field throws NullPointerException
        // here.
        return "TLRevokeRole{" + hashCode() + "}[#9af88ff7]" +
                "(accountId: " + accountId.toString() +
                ", role: " + role.toString() +
                ", roleContext: " + roleContext.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLRevokeRole.BareCodec instance = new TLRevokeRole.BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLRevokeRole) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            write(writer, (TLRevokeRole) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLRevokeRole read(Reader reader) {

            // Fields are consumed in write's order: integer, role, then context.
            final Integer _accountId = Int32Codec.INSTANCE.readInt32(reader);
            // decode returns Object. The cast fixes the static type, and a different runtime type
            // fails with ClassCastException.
            final TLRole _role = (TLRole) TLRole.BoxedCodec.instance.decode(reader);
            final TLRoleContext _roleContext = (TLRoleContext) TLRoleContext.BoxedCodec.instance.decode(reader);

            return new TLRevokeRole(
                    _accountId, _role, _roleContext);
        }

        public void write(Writer writer, TLRevokeRole value) throws EncodingException {
            // Capacity for the full bare body is requested before any field is written.
            ensureCapacity(writer, sizeOf(value));

            Int32Codec.INSTANCE.encode(writer, value.accountId);
            TLRole.BoxedCodec.instance.encode(writer, value.role);
            TLRoleContext.BoxedCodec.instance.encode(writer, value.roleContext);
        }

        public int sizeOf(TLRevokeRole value) {
            int __r = 0;

            // Role and context are counted at boxed size, matching the boxed encode calls in
            // write.
            __r += Int32Codec.INSTANCE.size(value.accountId);
            __r += TLRole.BoxedCodec.instance.size(value.role);
            __r += TLRoleContext.BoxedCodec.instance.size(value.roleContext);

            return __r;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRevokeRole> {

        public static final TLRevokeRole.BoxedCodec instance = new TLRevokeRole.BoxedCodec();

        public BoxedCodec() {
            super(-1694986249, BareCodec.instance);
        }
    }
}
