/*
 * Represents a channel known only by its 32-bit id. The bare form is that single int. write and
 * size pick between BoxedCodec, which adds the constructor constant that TLChannel.BoxedCodec
 * dispatches on, and the bare methods. The read, write and size methods each touch only id, so
 * they stay consistent as long as all three change together.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLChannelEmpty extends TLChannel {
    /**
     * The only field, read by TLChannel callers through the getId override.
     */
    private Integer id;

    
    /**
     * Leaves id null; toString then throws NullPointerException.
     */
    public TLChannelEmpty() {
    }

    
    
    public TLChannelEmpty(Integer id) {
        
        this.id = id;
    }

    /**
     * Returns the constant also registered in TLChannel's map and passed to BoxedCodec.
     */
    @Override
    public final int bareSize() {
        return 0x0988c293;
    }

    @Override
    public final Integer getId() {
        return id;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.writeChannelEmpty(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfChannelEmpty(this);
    }

    /**
     * Dereferences id directly, so id must be non-null.
     */
    @Override
    public String toString() {
        return "TLChannelEmpty{" + hashCode() + "}" +
            "[#0988c293]" +
            "(" +
            "id: " + id.toString() +
            ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLChannelEmpty> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x0988c293, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object v) {
            return sizeOfChannelEmpty((TLChannelEmpty) v);
        }

        @Override
        public void encode(Writer w, Object v) {
            writeChannelEmpty(w, (TLChannelEmpty) v);
        }

        @Override
        public Object decode(Reader r) {
            return readChannelEmpty(r);
        }

        /**
         * Consumes exactly one 32-bit value from r.
         */
        public TLChannelEmpty readChannelEmpty(Reader r) {
            return new TLChannelEmpty(
                    Int32Codec.INSTANCE.readInt32(r)
                );
        }

        public void writeChannelEmpty(Writer w, TLChannelEmpty v) {
            // Reserves the single int's size before writing it.
            ensureCapacity(w, sizeOfChannelEmpty(v));
            Int32Codec.INSTANCE.encode(w, v.id);
        }

        /**
         * Equals Int32Codec's size for id, since id is the only field.
         */
        public int sizeOfChannelEmpty(TLChannelEmpty v) {
            int size = 0;
            size += Int32Codec.INSTANCE.size(v.id);
            return size;
        }
    }
}
