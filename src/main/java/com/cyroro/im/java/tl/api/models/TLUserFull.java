/*
 * Pairs a user with its user info and encodes them as two nested values. Each part goes through
 * its own boxed codec. For info, that is TLUserInfo's discriminated codec, which maps each id to a
 * subtype's bare codec. The bare codec writes the user and then the info, decode reads them in
 * that order, and sizeOf adds their boxed sizes.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserFull extends TLTypeCommon implements TLModel {

    private TLUser user;
    private TLUserInfo info;

    public TLUserFull() {
    }

    public TLUserFull(TLUser user, TLUserInfo info) {
        this.user = user;
        this.info = info;
    }

    /**
     * Must match the constant passed to BoxedCodec's base class.
     */
    @Override
    public final int bareSize() {
        return -1151201557;
    }

    public final TLUser getUser() {
        return user;
    }

    public final TLUserInfo getInfo() {
        return info;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.INSTANCE.size(this);
        }

        return BareCodec.INSTANCE.sizeOf(this);
    }

    /**
     * Calls toString on both user and info, so neither may be null.
     */
    @Override
    public String toString() {
        return "TLUserFull{" + hashCode() + "}" + "[#bb620eeb](user: " + user.toString() + ", info: " + info.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserFull> {
        public static final TLUserFull.BoxedCodec INSTANCE = new TLUserFull.BoxedCodec();

        public BoxedCodec() {
            super(-1151201557, TLUserFull.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserFull.BareCodec INSTANCE = new TLUserFull.BareCodec();

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            TLUserFull obj = (TLUserFull) object;
            encode(writer, obj);
        }

        @Override
        public int size(Object object) {
            TLUserFull obj = (TLUserFull) object;
            return sizeOf(obj);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * The user is read before the info, which matches the order encode writes them.
         */
        public TLUserFull decode(Reader reader) {
            return new TLUserFull(
                TLUser.BoxedCodec.INSTANCE.readType(reader),
                TLUserInfo.BoxedCodec.INSTANCE.readType(reader)
            );
        }

        public void encode(Writer writer, TLUserFull entity) throws EncodingException {
            // Reserves the sum of both nested boxed sizes before either part is written.
            ensureCapacity(writer, sizeOf(entity));
            TLUser.BoxedCodec.INSTANCE.encode(writer, entity.user);
            TLUserInfo.BoxedCodec.INSTANCE.encode(writer, entity.info);
        }

        public int sizeOf(TLUserFull entity) {
            return TLUser.BoxedCodec.INSTANCE.size(entity.user)
                + TLUserInfo.BoxedCodec.INSTANCE.size(entity.info);
        }
    }
}
