/*
 * Models the field-less notify-peer case "channels", with the same structure as TLNotifyPeerAll
 * but its own id. The bare codec reads and writes no bytes, and reading returns a fresh instance.
 * The boxed codec pairs CLASS_ID with that bare codec, and write and size dispatch on the boxed
 * flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLNotifyPeerChannels extends TLNotifyPeer {
    /**
     * As an int this hex literal is negative, since its top bit is set; this is the same form as
     * the negative literal keys in TLNotifyPeer's map.
     */
    public static final int CLASS_ID = 0xd24be0d1;

    @Override
    public final int bareSize() {
        // Returns CLASS_ID, not a length; the bare size from computeSize is 0.
        return CLASS_ID;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // size(false) is 0, while size(true) comes from the boxed codec, which pairs CLASS_ID with
        // this bare codec.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // The hex tag must be kept equal to CLASS_ID by hand.
        return "TLNotifyPeerChannels{" + hashCode() + "}[#d24be0d1]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNotifyPeerChannels> {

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

        public TLNotifyPeerChannels read(Reader reader) {
            // No fields to read, so the reader is left untouched and a new instance is returned on
            // every call.
            return new TLNotifyPeerChannels();
        }

        @Override
        public void encode(Writer writer, Object value) {
            write(writer, (TLNotifyPeerChannels) value);
        }

        public void write(Writer writer, TLNotifyPeerChannels message) {
            // Reserves zero bytes and writes nothing, matching computeSize.
            ensureCapacity(writer, computeSize(message));
        }

        @Override
        public int size(Object value) {
            return computeSize((TLNotifyPeerChannels) value);
        }

        public int computeSize(TLNotifyPeerChannels message) {
            return 0;
        }
    }
}
