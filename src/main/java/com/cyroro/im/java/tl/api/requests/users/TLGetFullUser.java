/*
 * Request object for a get-full-user call carrying one TLInputUser, with the reply decoded as
 * TLUserFull through responseCodec. The instance methods write and size choose by the boxed flag
 * between the boxed codec and the bare codec. The boxed codec is built from CONSTRUCTOR_ID and the
 * bare codec. The bare body is the user field encoded through TLInputUser.BoxedCodec.INSTANCE, and
 * read, write and computeSize all use that codec so they stay symmetric.
 */
package com.cyroro.im.java.tl.api.requests.users;

import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.TLUserFull;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetFullUser extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLUserFull> {

    public static final int CONSTRUCTOR_ID = 0x6d5a2db0; // 1834626480
    public static final TLUserFull.BoxedCodec responseCodec = TLUserFull.BoxedCodec.INSTANCE;

    /**
     * Target of the call; toString labels it id.
     */
    private TLInputUser user;

    public TLGetFullUser() {
    }

    public TLGetFullUser(TLInputUser user) {
        this.user = user;
    }

    @Override
    public final int bareSize() {
        return 0x6d5a2db0; // 1834626480
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path uses the codec built with CONSTRUCTOR_ID; the bare path writes only the
        // user field.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Makes the same choice as write, so the size matches what write emits for the same flag.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLGetFullUser{" +
                this.hashCode() +
                "}[#6d5a2db0](id: " +
                this.user.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetFullUser> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();
        @Override
        public int size(Object object) {
            return computeSize((TLGetFullUser) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            write(writer, (TLGetFullUser) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * The cast narrows the decoder's result to TLInputUser before it becomes the user field.
         */
        public TLGetFullUser read(Reader reader) {
            return new TLGetFullUser(
                    (TLInputUser) TLInputUser.BoxedCodec.INSTANCE.decode(reader)
            );

        }

        public void write(Writer writer, TLGetFullUser object) throws EncodingException {
            // Reserves the full body size before encoding user.
            ensureCapacity(writer, computeSize(object));
            TLInputUser.BoxedCodec.INSTANCE.encode(writer, object.user);

        }

        public int computeSize(TLGetFullUser object) {
            // The bare size equals user's boxed size, since user is the only field.
            return TLInputUser.BoxedCodec.INSTANCE.size(object.user);

        }

    }
}
