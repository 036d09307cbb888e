/*
 * Holds one user reference as a navigation state variant and serializes it. write and size take
 * either the boxed path through BoxedCodec, which pairs the constructor id with BareCodec, or call
 * BareCodec's body methods directly. The body is the user value, read, written and sized through
 * TLInputUser's boxed codec, so the nested value keeps its own boxed form. The parent
 * TLNavigationState codec reaches this class through its id map.
 */
package com.cyroro.im.java.tl.api.models.account;

import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNavigationStateUserInfo extends TLNavigationState {

    public TLNavigationStateUserInfo() {
    }

    /**
     * Stores the reference as given; toString later calls user.toString(), so it throws on the
     * null left by the no-arg constructor.
     */
    public TLNavigationStateUserInfo(TLInputUser user) {
        this.user = user;
    }

    private TLInputUser user;

    // TL constructor id of this type
    @Override
    public final int bareSize() {
        return -1158247611;
    }

    @Override
    public final void write(Writer dest, boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.INSTANCE.encode(dest, this);
        } else {
            BareCodec.INSTANCE.writeBody(dest, this);
        }
    }

    @Override
    public final int size(boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.INSTANCE.size(this);
        } else {
            return BareCodec.INSTANCE.sizeBody(this);
        }
    }

    @Override
    public String toString() {
        return "TLNavigationStateUserInfo{" + hashCode() + "}[#baf68b45]"
                + "(user: " + user.toString()
                + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNavigationStateUserInfo> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Same id as bareSize and as this variant's key in the parent map.
            super(-1158247611, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeBody((TLNavigationStateUserInfo) obj);
        }

        @Override
        public void encode(Writer result, Object obj) throws EncodingException {
            writeBody(result, (TLNavigationStateUserInfo) obj);
        }

        @Override
        public Object decode(Reader source) {
            return readBody(source);
        }

        public TLNavigationStateUserInfo readBody(Reader source) {
            // Reads the user with the boxed codec's readType, matching the boxed encode in
            // writeBody, so both sides agree on the nested form.
            return new TLNavigationStateUserInfo(
                    TLInputUser.BoxedCodec.INSTANCE.readType(source));
        }

        public void writeBody(Writer result, TLNavigationStateUserInfo obj) throws EncodingException {
            // Reserves the user's full boxed size before encoding it.
            ensureCapacity(result, sizeBody(obj));

            TLInputUser.BoxedCodec.INSTANCE.encode(result, obj.user);

            return;
        }

        public int sizeBody(TLNavigationStateUserInfo obj) {
            int res = 0;
            // The body size is just the boxed size of the single user value.
            res += TLInputUser.BoxedCodec.INSTANCE.size(obj.user);

            return res;
        }
    }
}
