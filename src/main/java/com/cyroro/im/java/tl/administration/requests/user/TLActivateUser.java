/*
 * Represents a single-field request carrying a 32-bit user id, typed as an organization request
 * whose declared result is TPLVoidz. BareCodec reads, writes and sizes that one integer, and
 * BoxedCodec combines it with a fixed constructor constant. The write and size methods delegate to
 * one or the other by their flag, so both encodings share the same field routine.
 */
package com.cyroro.im.java.tl.administration.requests.user;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLActivateUser extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {

    /**
     * Shared reference to the boxed codec for the TPLVoidz result declared through TLCall.
     */
    public static final TPLVoidz.BoxedCodec voidCodec = TPLVoidz.BoxedCodec.instance;

    private Integer userId;

    public TLActivateUser() {
    }

    public TLActivateUser(Integer userId) {
        this.userId = userId;
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfActivateUser((TLActivateUser)o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            writeActivateUser(writer, (TLActivateUser)o);
        }

        @Override
        public Object decode(Reader reader) {
            return readActivateUser(reader);
        }

        public TLActivateUser readActivateUser(Reader reader) {
            // The bare body is just the one integer, so decoding consumes only what Int32Codec
            // reads.
            return new TLActivateUser(
                Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeActivateUser(Writer writer, TLActivateUser instance) {
            // Reserves the size reported by sizeOfActivateUser before writing, so room exists for
            // the id before it is written.
            ensureCapacity(writer, sizeOfActivateUser(instance));
            Int32Codec.INSTANCE.encode(writer, instance.userId);
        }

        public int sizeOfActivateUser(TLActivateUser instance) {
            return Int32Codec.INSTANCE.size(instance.userId);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLActivateUser> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // This constant is what separates the boxed form from TLDeactivateUser's, whose bare
            // body has the same single-integer layout.
            super(-518895117, BareCodec.instance);
        }
    }

    @Override
    public final int bareSize() {
        return -518895117;
    }

    @Override
    public final void write(Writer writer, boolean writeCtor) throws EncodingException {
        if (writeCtor) {
            TLActivateUser.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeActivateUser(writer, this);
        }
    }

    @Override
    public final int size(boolean withCtor) {
        return withCtor
            ? TLActivateUser.BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfActivateUser(this);
    }

    @Override
    public String toString() {
        // userId must be set, since toString is called on it; for id 42 the text ends "(userId:
        // 42)".
        return  "TLActivateUser{" + hashCode() + "}[#e11249f3]"
                + "(userId: " + this.userId.toString() + ")";
    }
}
