/*
 * Models a request that holds one 32-bit user id, an organization request with TPLVoidz as its
 * declared result. Its bare layout is the same single integer as TLActivateUser's, and only the
 * constructor constant given to BoxedCodec differs. A bare body alone therefore cannot tell the
 * two requests apart. The write and size methods pick the bare or boxed routine by their flag.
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

public final class TLDeactivateUser extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {

    /**
     * Shared reference to the boxed codec for the TPLVoidz result declared through TLCall.
     */
    public static final TPLVoidz.BoxedCodec voidCodec = TPLVoidz.BoxedCodec.instance;

    private Integer userId;

    public TLDeactivateUser() {
    }

    public TLDeactivateUser(Integer userId) {
        this.userId = userId;
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfDeactivateUser((TLDeactivateUser)o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            writeDeactivateUser(writer, (TLDeactivateUser)o);
        }

        @Override
        public Object decode(Reader reader) {
            return readDeactivateUser(reader);
        }

        public TLDeactivateUser readDeactivateUser(Reader reader) {
            // Consumes exactly one 32-bit integer from the reader and nothing more.
            return new TLDeactivateUser(
                Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeDeactivateUser(Writer writer, TLDeactivateUser instance) {
            // The writer gets room for the reported size before the id is encoded, so this size
            // method and the write must keep using the same codec.
            ensureCapacity(writer, sizeOfDeactivateUser(instance));
            Int32Codec.INSTANCE.encode(writer, instance.userId);
        }

        public int sizeOfDeactivateUser(TLDeactivateUser instance) {
            return Int32Codec.INSTANCE.size(instance.userId);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDeactivateUser> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Passes this request's constructor constant and its bare codec to the base
            // BoxedCodec, which builds the boxed form from them.
            super(1208584439, BareCodec.instance);
        }
    }

    @Override
    public final int bareSize() {
        return 1208584439;
    }

    @Override
    public final void write(Writer writer, boolean writeCtor) throws EncodingException {
        if (writeCtor) {
            TLDeactivateUser.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeDeactivateUser(writer, this);
        }
    }

    @Override
    public final int size(boolean withCtor) {
        return withCtor
            ? TLDeactivateUser.BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfDeactivateUser(this);
    }

    @Override
    public String toString() {
        // Calls toString on userId, which therefore must be set; for id 42 the text ends "(userId:
        // 42)".
        return  "TLDeactivateUser{" + hashCode() + "}[#480988f7]"
                + "(userId: " + this.userId.toString() + ")";
    }
}
