/*
 * Holds a single integer chat id as one navigation state variant and serializes it. write and size
 * take either the boxed path through BoxedCodec, which pairs the constructor id with BareCodec, or
 * call BareCodec's body methods directly. The body is only the int32 chat id, read and written
 * through Int32Codec. The parent TLNavigationState codec reaches this class's BareCodec through
 * its id map.
 */
package com.cyroro.im.java.tl.api.models.account;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNavigationStateChatInfo extends TLNavigationState {

    public TLNavigationStateChatInfo() {
    }

    /**
     * The id is held as an Integer; toString calls chatId.toString(), so a null id, as the no-arg
     * constructor leaves it, throws there.
     */
    public TLNavigationStateChatInfo(Integer chatId) {
        this.chatId = chatId;
    }

    private Integer chatId;

    // TL constructor id of this type
    @Override
    public final int bareSize() {
        return -900803207;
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
        return "TLNavigationStateChatInfo{" + hashCode() + "}[#ca4ed579]"
                + "(chatId: " + chatId.toString()
                + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNavigationStateChatInfo> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Uses the same id as bareSize and as this variant's key in the parent navigation
            // state map.
            super(-900803207, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeBody((TLNavigationStateChatInfo) obj);
        }

        @Override
        public void encode(Writer result, Object obj) {
            writeBody(result, (TLNavigationStateChatInfo) obj);
        }

        @Override
        public Object decode(Reader source) {
            return readBody(source);
        }

        public TLNavigationStateChatInfo readBody(Reader source) {
            // Reads exactly one int32 from the source and wraps it; no other bytes are consumed.
            return new TLNavigationStateChatInfo(
                    Int32Codec.INSTANCE.readInt32(source));
        }

        public void writeBody(Writer result, TLNavigationStateChatInfo obj) {
            // Reserves exactly the int32 size before writing the id.
            ensureCapacity(result, sizeBody(obj));

            Int32Codec.INSTANCE.encode(result, obj.chatId);

            return;
        }

        public int sizeBody(TLNavigationStateChatInfo obj) {
            int res = 0;
            // The body size is just the size Int32Codec reports for the one id.
            res += Int32Codec.INSTANCE.size(obj.chatId);

            return res;
        }
    }
}
