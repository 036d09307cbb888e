/*
 * Holds a list of blocked-user entries and converts it to and from the wire through two nested
 * codecs. BareCodec writes and reads only the list, handing each element to
 * GenericCodec.blockedUserVector. BoxedCodec is built from BareCodec.INSTANCE and the same
 * constant that bareSize returns. The instance methods write and size choose between the two
 * codecs by their boxed flag.
 */
package com.cyroro.im.java.tl.api.models.users;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLBlocked extends TLTypeCommon implements TLModel {

    //users:vector<blockedUser>
    private List<TLBlockedUser> users;

    public TLBlocked() {
    }

    public TLBlocked(List<TLBlockedUser> users) {
        this.users = users;
    }

    /**
     * Returns the same constant that BoxedCodec's constructor passes to its superclass.
     */
    @Override
    public final int bareSize() {
        return -1618677337;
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
        // The boxed size comes from the inherited BoxedCodec.size, while the bare size is
        // computeSize alone.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLBlocked{" + hashCode() + "}[#9f84f1a7](users: " + Formatters.formatVector(users) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLBlocked> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Reading BareCodec.INSTANCE here triggers BareCodec's class initialization first, so the
         * delegate passed up is already built and never null.
         */
        public BoxedCodec() {
            super(-1618677337, BareCodec.INSTANCE);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLBlocked) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            write(w, (TLBlocked) o);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * The list is the only field, so decoding is a single vector read from the reader's
         * current position.
         */
        public TLBlocked read(Reader r) {
            return new TLBlocked(GenericCodec.blockedUserVector.decode(r));
        }

        public void write(Writer w, TLBlocked item) throws EncodingException {
            // computeSize is handed to ensureCapacity before encoding, so it must count exactly
            // what the next line writes.
            ensureCapacity(w, computeSize(item));
            GenericCodec.blockedUserVector.encode(w, item.users);
        }

        public int computeSize(TLBlocked item) {
            return GenericCodec.blockedUserVector.size(item.users);
        }

    }

}
