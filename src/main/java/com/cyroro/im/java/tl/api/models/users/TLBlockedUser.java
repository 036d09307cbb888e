/*
 * Pairs a TLUser with an Integer blockedAt and serializes them in that fixed order: the user in
 * boxed form, then the int. BareCodec holds the field logic, and BoxedCodec wraps it with the
 * constant that bareSize returns. TLBlocked's list elements are encoded and decoded through this
 * type.
 */
package com.cyroro.im.java.tl.api.models.users;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLBlockedUser extends TLTypeCommon implements TLModel {

    //user:User
    private TLUser user;
    //blockedAt:int
    private Integer blockedAt;

    public TLBlockedUser() {
    }

    public TLBlockedUser(TLUser user, Integer blockedAt) {
        this.user = user;
        this.blockedAt = blockedAt;
    }

    @Override
    public final int bareSize() {
        return 173384645;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Both fields are dereferenced directly, so this throws NullPointerException when either
        // is null, for example after the no-argument constructor.
        return "TLBlockedUser{" + hashCode() + "}[#0a55a3c5](user: " + user.toString() + ", blockedAt: " + blockedAt.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLBlockedUser> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(173384645, BareCodec.INSTANCE);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLBlockedUser) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            write(w, (TLBlockedUser) o);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        public TLBlockedUser read(Reader r) {
            // Java evaluates arguments left to right, so the user is decoded before the int,
            // matching the order write emits them.
            return new TLBlockedUser(TLUser.BoxedCodec.INSTANCE.decode(r), Int32Codec.INSTANCE.readInt32(r));
        }

        public void write(Writer w, TLBlockedUser item) throws EncodingException {
            // computeSize is passed in before any field is written, so it must cover both writes
            // below.
            ensureCapacity(w, computeSize(item));
            // The user is written boxed, the same form read decodes through TLUser.BoxedCodec.
            TLUser.BoxedCodec.INSTANCE.encode(w, item.user);
            Int32Codec.INSTANCE.encode(w, item.blockedAt);
        }

        public int computeSize(TLBlockedUser item) {
            // Size is the sum of both parts; for example, a user sizing to 40 and an int sizing to
            // 4 give 44.
            return TLUser.BoxedCodec.INSTANCE.size(item.user) + Int32Codec.INSTANCE.size(item.blockedAt);
        }

    }

}
