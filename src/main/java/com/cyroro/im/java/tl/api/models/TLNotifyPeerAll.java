/*
 * Models the field-less notify-peer case "all". Its bare form carries no bytes, so reading
 * produces a new instance without touching the reader. Writing and sizing pick the boxed codec,
 * which pairs CLASS_ID with the bare codec, or the bare codec directly, depending on the boxed
 * flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNotifyPeerAll extends TLNotifyPeer {
    public static final int CLASS_ID = 0x667b7058;

    /**
     * Returns the class id itself, not a byte count; the bare payload length is computeSize, which
     * is 0.
     */
    @Override
    public final int bareSize() {
        return CLASS_ID;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed flag chooses between the id-tagged codec and the bare payload, and
        // size(boolean) mirrors the same choice.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // The hex tag repeats CLASS_ID and must be kept in step with it by hand.
        return "TLNotifyPeerAll{" + hashCode() + "}[#667b7058]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNotifyPeerAll> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(CLASS_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Consumes nothing from the reader because the type has no fields; each decode returns a
         * distinct new object.
         */
        public TLNotifyPeerAll read(Reader reader) {
            return new TLNotifyPeerAll();
        }

        @Override
        public void encode(Writer writer, Object value) {
            write(writer, (TLNotifyPeerAll) value);
        }

        public void write(Writer writer, TLNotifyPeerAll message) {
            // Only reserves computeSize bytes, which is zero, so the bare form writes nothing.
            ensureCapacity(writer, computeSize(message));
        }

        @Override
        public int size(Object value) {
            return computeSize((TLNotifyPeerAll) value);
        }

        public int computeSize(TLNotifyPeerAll message) {
            return 0;
        }
    }
}
