/*
 * Represents the accepted invite status. It has no fields, so its bare body is empty, and only its
 * constructor id, registered in TLInviteStatus's codec map, sets it apart from the other statuses.
 * write and size choose the boxed or bare codec from the isBoxed flag.
 */
package com.cyroro.im.java.tl.administration.models.invites;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInviteStatusAccepted extends TLInviteStatus {
    /**
     * TLInviteStatus.BoxedCodec looks up this subtype's bare codec under this key. The id must
     * differ from the other statuses' ids, because a duplicate key would replace an entry in that
     * HashMap.
     */
    public static final int CONSTRUCTOR_ID = 673977300;

    public TLInviteStatusAccepted() {
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    @Override
    public final void write(Writer writer, boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean isBoxed) {
        // The bare size is always 0 because computeBodySize adds nothing.
        return isBoxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
    }

    @Override
    public String toString() {
        return "TLInviteStatusAccepted{" + hashCode() + "}[#282c13d4]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInviteStatusAccepted> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TLInviteStatusAccepted.CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            TLInviteStatusAccepted item = (TLInviteStatusAccepted) object;
            return computeBodySize(item);
        }

        @Override
        public void encode(Writer writer, Object object) {
            TLInviteStatusAccepted item = (TLInviteStatusAccepted) object;
            writeBody(writer, item);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        /**
         * Reads no bytes, so the reader is left where it was.
         */
        public TLInviteStatusAccepted readBody(Reader reader) {
            return new TLInviteStatusAccepted(
            );
        }

        public void writeBody(Writer writer, TLInviteStatusAccepted item) {
            // Only the capacity check runs, with a size of 0, and nothing is written.
            ensureCapacity(writer, computeBodySize(item));
        }

        public int computeBodySize(TLInviteStatusAccepted item) {
            int sum = 0;
            return sum;
        }
    }
}
