/*
 * Represents a not-found error for a user, holding a single composite user ID. BareCodec reads and
 * writes that ID through the boxed codec of TLCompositeUserId, so the nested value keeps its own
 * type identifier on the wire. write and size choose the outer boxed form, with this type's ID
 * placed in front by the BoxedCodec base, or the bare form; decodeBody, writeBody and
 * computeBodySize must handle the field in the same way for round trips to match.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundUser extends TLErrorNotFound {

    /**
     * Set only through the constructor or by decoding; the codecs read this field directly.
     */
    private TLCompositeUserId userId;

    public TLErrorNotFoundUser() {
    }

    public TLErrorNotFoundUser(TLCompositeUserId userId) {

        this.userId = userId;
    }

    @Override
    public final int bareSize() {
        // Returns the constructor ID that BoxedCodec also uses, not a length in bytes.
        return -1439373420;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.writeBody(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeBodySize(this);
        }
    }

    @Override
    public String toString() {
        return "TLErrorNotFoundUser{" +
                hashCode() + "}" +
                "[#aa34e794](" +
                "userId: " + userId.toString() +
                ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }

        /**
         * Decodes the field as a boxed TLCompositeUserId, so that codec reads and checks the
         * nested type's own identifier before the value.
         */
        public TLErrorNotFoundUser decodeBody(Reader r) {
            return new TLErrorNotFoundUser(
                    (TLCompositeUserId)
                            TLCompositeUserId.BoxedCodec.INSTANCE.decode(r));
        }

        @Override
        public void encode(Writer w, Object src) throws EncodingException {
            writeBody(w, (TLErrorNotFoundUser) src);
        }

        public void writeBody(Writer w, TLErrorNotFoundUser v) throws EncodingException {
            // The size covers the boxed user ID, so the room reserved matches what the following
            // encode writes.
            int len = computeBodySize(v);
            ensureCapacity(w, len);
            // Written boxed to mirror decodeBody; writing it bare would make it unreadable by
            // decodeBody.
            TLCompositeUserId.BoxedCodec.INSTANCE.encode(w, v.userId);
        }

        @Override
        public int size(Object v) {
            return computeBodySize((TLErrorNotFoundUser) v);
        }

        public int computeBodySize(TLErrorNotFoundUser v) {
            int len = 0;
            // The body length is the boxed size of the user ID alone, since that is the only
            // field.
            len += TLCompositeUserId.BoxedCodec.INSTANCE.size(v.userId);
            return len;
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundUser> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1439373420, BareCodec.instance);
        }
    }
}
