/*
 * Peer variant identified by a String id rather than a number. BareCodec moves that string through
 * StringCodec's readString, writeString and stringSize. BoxedCodec ties the bare codec to the
 * discriminator 0xdaadd47e. The instance write and size methods choose boxed or bare form by flag,
 * and toString formats the id through Formatters.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLPeerEmail extends TLPeer {
    /**
     * Null after the no-arg constructor until read or the one-argument constructor sets it; its
     * encoded length depends on the string, unlike the int-based peers.
     */
    private String id;

    public TLPeerEmail() {

    }

    public TLPeerEmail(String id) {
        this.id = id;
    }

    /**
     * Returns the discriminator 0xdaadd47e, which as an int is negative because its high bit is
     * set; the same value keys this variant in TLPeer's map.
     */
    @Override
    public final int bareSize() {
        return 0xdaadd47e;
    }

    public final String getId() {
        return id;
    }


    /**
     * Chooses BoxedCodec when boxed is true; otherwise writes only the string through the bare
     * codec.
     */
    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    /**
     * Bare size comes from computeSize, which asks StringCodec for the string's size, so the
     * result changes with the id.
     */
    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    @Override
    public String toString() {
        // Unlike the int-based peers, the id goes through Formatters.formatString rather than a
        // direct toString call on the field.
        return "TLPeerEmail{" + hashCode() + "}[#daadd47e](" + "id: " + Formatters.formatString(id) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPeerEmail> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xdaadd47e, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        /**
         * Reads exactly one string and stores it; this read must stay in step with write, which
         * emits the same single string.
         */
        public TLPeerEmail read(Reader reader) {
            final TLPeerEmail result = new TLPeerEmail();

            final String id = StringCodec.instance.readString(reader);
            result.id = id;

            return result;
        }

        /**
         * Works out the string's encoded length before writing, so ensureCapacity is called with
         * the full size ahead of writeString.
         */
        public void write(Writer writer, TLPeerEmail value) {
            final int length = computeSize(value);
            ensureCapacity(writer, length);

            final String id = value.id;
            StringCodec.instance.writeString(writer, id);
        }

        @Override
        public int size(Object value) {
            return computeSize((TLPeerEmail) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        @Override
        public void encode(Writer writer, Object object) {
            write(writer, (TLPeerEmail) object);
        }

        /**
         * The total is StringCodec.stringSize of the id alone, so a longer id yields a larger bare
         * size.
         */
        public int computeSize(TLPeerEmail value) {

            int size = 0;

            final String id = value.id;
            size += StringCodec.instance.stringSize(id);

            return size;
        }
    }
}
