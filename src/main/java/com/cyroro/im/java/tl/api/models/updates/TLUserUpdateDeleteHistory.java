/*
 * Holds one TLUserUpdate variant made of an organization id, a TLPeer, three further int values
 * and a sequence number, and converts it to and from the wire format. write and size choose
 * between two nested codecs. BoxedCodec is built from CLASS_ID around BareCodec.INSTANCE, and
 * BareCodec does the field-by-field work. BareCodec.decode reads the fields in exactly the order
 * that encode writes them, and sizeOf adds up the same fields, so these three methods must always
 * change together.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateDeleteHistory extends TLUserUpdate {

    public TLUserUpdateDeleteHistory() {
    }

    /**
     * Stores the arguments as given, with no null or range checks. BareCodec.decode builds
     * instances through this constructor, passing the values in wire order.
     */
    public TLUserUpdateDeleteHistory(Integer organizationId, TLPeer peer, Integer deletedUntil, Integer unreadDelta, Integer seq) {
        this.organizationId = organizationId;
        this.peer = peer;
        this.deletedUntil = deletedUntil;
        this.unreadDelta = unreadDelta;
        this.seq = seq;
    }

    /**
     * Passed to BoxedCodec's super constructor and printed by toString. The value is negative, so
     * Integer.toHexString prints its 32-bit two's-complement form: -549592413 appears as df3de2a3.
     */
    public static final int CLASS_ID = -549592413;

    /**
     * Every field stays null after the no-argument constructor. encode, sizeOf and toString read
     * the fields directly, so such an instance must not be written or printed.
     */
    private Integer organizationId;

    private TLPeer peer;

    private Integer deletedUntil;

    private Integer unreadDelta;

    private Integer seq;

    @Override
    public final int bareSize() {
        return CLASS_ID;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final TLPeer getPeer() {
        return peer;
    }

    public final Integer getDeletedUntil() {
        return deletedUntil;
    }

    public final Integer getUnreadDelta() {
        return unreadDelta;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer _writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(_writer, this);
        } else {
            BareCodec.INSTANCE.encode(_writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // The result must match what write produces for the same flag, because BareCodec.encode
        // reserves exactly this many bytes. The bare branch calls the typed sizeOf directly
        // instead of the Object overload.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(128);
        // The header is the simple class name, then hashCode() in braces, then the hex CLASS_ID,
        // giving for example TLUserUpdateDeleteHistory{…}[#df3de2a3].
        sb.append(getClass().getSimpleName())
                .append("{").append(hashCode()).append("}")
                .append("[#").append(Integer.toHexString(CLASS_ID)).append("]");
        sb.append("(");

        sb.append("organizationId").append(": ").append(organizationId.toString()).append(", ");

        sb.append("peer").append(": ").append(peer.toString()).append(", ");

        sb.append("deletedUntil").append(": ").append(deletedUntil.toString()).append(", ");

        sb.append("unreadDelta").append(": ").append(unreadDelta.toString()).append(", ");

        sb.append("seq").append(": ").append(seq.toString());

        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no state of its own, so one INSTANCE is shared by write, by size and by BoxedCodec.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            // Casts the untyped argument; passing an object of any other class throws a
            // ClassCastException.
            return sizeOf((TLUserUpdateDeleteHistory) o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            encode(writer, (TLUserUpdateDeleteHistory) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * Java evaluates constructor arguments from left to right, so the argument order here is
         * the read order: organizationId, boxed peer, deletedUntil, unreadDelta, seq.
         */
        public TLUserUpdateDeleteHistory decode(Reader _reader) {
            return new TLUserUpdateDeleteHistory(
                    Int32Codec.INSTANCE.readInt32(_reader),
                    (TLPeer) TLPeer.BoxedCodec.instance.decode(_reader),
                    Int32Codec.INSTANCE.readInt32(_reader),
                    Int32Codec.INSTANCE.readInt32(_reader),
                    Int32Codec.INSTANCE.readInt32(_reader)
            );
        }

        public void encode(Writer _writer, TLUserUpdateDeleteHistory src) throws EncodingException {
            // Reserves the whole encoded size before any field is written, using the same sizeOf
            // that size(false) reports.
            ensureCapacity(_writer, sizeOf(src));
            Int32Codec.INSTANCE.encode(_writer, src.organizationId);
            // Unlike the int fields, the peer goes through TLPeer's boxed codec, and decode reads
            // it back through the same codec.
            TLPeer.BoxedCodec.instance.encode(_writer, src.peer);
            Int32Codec.INSTANCE.encode(_writer, src.deletedUntil);
            Int32Codec.INSTANCE.encode(_writer, src.unreadDelta);
            Int32Codec.INSTANCE.encode(_writer, src.seq);
        }

        /**
         * Adds up the field sizes in the same order that encode writes them. A new field must be
         * added here, in encode and in decode.
         */
        public int sizeOf(TLUserUpdateDeleteHistory src) {
            return Int32Codec.INSTANCE.size(src.organizationId) +
                    TLPeer.BoxedCodec.instance.size(src.peer) +
                    Int32Codec.INSTANCE.size(src.deletedUntil) +
                    Int32Codec.INSTANCE.size(src.unreadDelta) +
                    Int32Codec.INSTANCE.size(src.seq);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateDeleteHistory> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Binds this class's CLASS_ID to its bare codec so that boxed reads and writes go
            // through one shared pair.
            super(CLASS_ID, BareCodec.INSTANCE);
        }
    }
}
