/*
 * Represents user info with no content. Its bare form has zero fields, so it carries nothing
 * beyond what the boxed codec adds for the type id. It is one of the subtypes registered in
 * TLUserInfo's discriminated codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserInfoEmpty extends TLUserInfo {

    /**
     * Matches the BoxedCodec constant and the key this type is registered under in TLUserInfo's
     * codec map.
     */
    @Override
    public final int bareSize() {
        return 1495435724;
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

    @Override
    public String toString() {
        return "TLUserInfoEmpty{" + hashCode() + "}" + "[#592289cc]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserInfoEmpty> {
        public static final TLUserInfoEmpty.BoxedCodec INSTANCE = new TLUserInfoEmpty.BoxedCodec();

        public BoxedCodec() {
            super(1495435724, TLUserInfoEmpty.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserInfoEmpty.BareCodec INSTANCE = new TLUserInfoEmpty.BareCodec();

        @Override
        public void encode(Writer writer, Object object) {
            TLUserInfoEmpty obj = (TLUserInfoEmpty) object;
            encode(writer, obj);
        }

        @Override
        public int size(Object object) {
            TLUserInfoEmpty obj = (TLUserInfoEmpty) object;
            return sizeOf(obj);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * Reads nothing from the reader, so the stream position is left wherever the caller's
         * codec put it.
         */
        public TLUserInfoEmpty decode(Reader reader) {
            return new TLUserInfoEmpty(
            );
        }

        public void encode(Writer writer, TLUserInfoEmpty entity) {
            // ensureCapacity receives the 0 from sizeOf, and nothing is written after it.
            ensureCapacity(writer, sizeOf(entity));
        }

        public int sizeOf(TLUserInfoEmpty entity) {
            // Zero, because decode reads no bytes and encode writes none.
            return 0;
        }
    }
}
