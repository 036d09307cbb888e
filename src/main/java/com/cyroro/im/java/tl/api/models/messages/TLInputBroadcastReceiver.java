/*
 * Holds a TLInputUser and a 64-bit random id and converts them to and from TL form. In the bare
 * body the user is always written and read in boxed form through TLInputUser's codec, and the id
 * follows as an Int64. write and size use isBoxed to route to the nested codecs. The boxed codec
 * is built from the constant 1715444437 and the bare codec.
 */
package com.cyroro.im.java.tl.api.models.messages;

import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputBroadcastReceiver extends TLTypeCommon implements TLModel {

    private TLInputUser user;

    /**
     * A boxed Long that stays null after the no-argument constructor. toString calls
     * randomId.toString() and so needs it set.
     */
    private Long randomId;

    public TLInputBroadcastReceiver() {
    }

    public TLInputBroadcastReceiver(TLInputUser user, Long randomId) {
        this.user = user;
        this.randomId = randomId;
    }

    @Override
    public final int bareSize() {
        // Returns the constant shared with BoxedCodec, not a size in bytes. toString shows it in
        // hex as #663f9ad5.
        return 1715444437;
    }

    @Override
    public final void write(final Writer w, final boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.encode(w, this);
        }
    }

    @Override
    public final int size(final boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    @Override
    public String toString() {
        // Needs both fields to be non-null, since each is dereferenced directly.
        return "TLInputBroadcastReceiver{" + hashCode() + "}[#663f9ad5]" + "(user: " + user.toString() + ", randomId: " + randomId.toString() + ")";
    }
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputBroadcastReceiver> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec () {
            super(1715444437, com.cyroro.im.java.tl.api.models.messages.TLInputBroadcastReceiver.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLInputBroadcastReceiver) value);
        }

        @Override
        public void encode(Writer w, Object value) throws EncodingException {
            encode(w, (TLInputBroadcastReceiver) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }


        public TLInputBroadcastReceiver read(Reader reader) {
            // Left-to-right evaluation reads the boxed user first and then the 64-bit id. Swapping
            // them here without also swapping encode would misread both fields.
            return new TLInputBroadcastReceiver(
                    (TLInputUser) com.cyroro.im.java.tl.api.models.TLInputUser.BoxedCodec.INSTANCE.decode(reader),
                    Int64Codec.INSTANCE.readInt64(reader)
            );
        }

        public void encode(Writer w, TLInputBroadcastReceiver value) throws EncodingException {
            // Reserves the full bare size before the first write.
            ensureCapacity(w, computeSize(value));
            com.cyroro.im.java.tl.api.models.TLInputUser.BoxedCodec.INSTANCE.encode(w, value.user);

            Int64Codec.INSTANCE.encode(w, value.randomId);

        }

        public int computeSize(TLInputBroadcastReceiver value) {
            // Boxed size of the user plus the Int64 size of the id, mirroring the two writes in
            // encode.
            return 0 + com.cyroro.im.java.tl.api.models.TLInputUser.BoxedCodec.INSTANCE.size(value.user)
                    + Int64Codec.INSTANCE.size(value.randomId);
        }

    }
}
