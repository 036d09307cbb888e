/*
 * Represents a one-field organization request carrying a 32-bit user id, whose declared result
 * through TLCall is TLUserAdminFullView. BareCodec sizes, writes and reads that integer, and
 * BoxedCodec joins it with a fixed constructor constant. The write and size methods choose between
 * them by their flag, so the bare layout is defined in one place.
 */
package com.cyroro.im.java.tl.administration.requests.user;

import com.cyroro.im.java.tl.administration.models.user.TLUserAdminFullView;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetUserInfo extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLUserAdminFullView> {

    /**
     * Shared reference to the boxed codec of the TLUserAdminFullView result declared through
     * TLCall.
     */
    public static final TLUserAdminFullView.BoxedCodec userInfoCodec = TLUserAdminFullView.BoxedCodec.instance;

    private Integer userId;

    public TLGetUserInfo() {
    }

    public TLGetUserInfo(Integer userId) {
        this.userId = userId;
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfUserInfo((TLGetUserInfo)o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            writeUserInfo(writer, (TLGetUserInfo)o);
        }

        @Override
        public Object decode(Reader reader) {
            return readUserInfo(reader);
        }

        /**
         * Builds a TLGetUserInfo from a single 32-bit integer; no other data is consumed.
         */
        public TLGetUserInfo readUserInfo(Reader reader) {
            return new TLGetUserInfo(
                Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeUserInfo(Writer writer, TLGetUserInfo instance) {
            // Pre-sizes the writer with sizeOfUserInfo, so the size method and this write must use
            // the same integer codec for userId.
            ensureCapacity(writer, sizeOfUserInfo(instance));
            Int32Codec.INSTANCE.encode(writer, instance.userId);
        }

        public int sizeOfUserInfo(TLGetUserInfo instance) {
            return Int32Codec.INSTANCE.size(instance.userId);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetUserInfo> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Passes this request's constant and bare codec to the base BoxedCodec; bareSize below
            // returns the same constant.
            super(1946083692, BareCodec.instance);
        }
    }

    @Override
    public final int bareSize() {
        return 1946083692;
    }

    @Override
    public final void write(Writer writer, boolean writeCtor) throws EncodingException {
        if (writeCtor) {
            TLGetUserInfo.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeUserInfo(writer, this);
        }
    }

    @Override
    public final int size(boolean withCtor) {
        // With the flag set, the size comes from the boxed codec; without it, it is just the
        // integer's size.
        return withCtor
            ? TLGetUserInfo.BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfUserInfo(this);
    }

    @Override
    public String toString() {
        // Calls toString on userId, so it must be non-null; for id 7 the text ends "(userId: 7)".
        return  "TLGetUserInfo{" + hashCode() + "}[#73fee16c]"
                + "(userId: " + this.userId.toString() + ")";
    }
}
